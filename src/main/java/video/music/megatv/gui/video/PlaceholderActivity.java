/*
 * Declares an activity subclass with no behaviour beyond the platform Activity.
 */
package video.music.megatv.gui.video;

import android.app.Activity;

public class PlaceholderActivity extends Activity {

}
