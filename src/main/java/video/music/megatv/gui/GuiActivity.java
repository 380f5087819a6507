/*
 * Declares an Activity subclass that adds no behaviour of its own.
 */
package video.music.megatv.gui;

import android.app.Activity;

public class GuiActivity extends Activity {
}
