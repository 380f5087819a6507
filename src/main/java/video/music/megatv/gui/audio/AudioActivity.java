/*
 * Declares an Android Activity subclass that adds no fields or overridden methods of its own.
 */
package video.music.megatv.gui.audio;

import android.app.Activity;

public class AudioActivity extends Activity {}
