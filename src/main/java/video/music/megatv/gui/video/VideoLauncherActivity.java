/*
 * An Activity subclass that declares no members and keeps all inherited behavior.
 */
package video.music.megatv.gui.video;

import android.app.Activity;

public class VideoLauncherActivity extends Activity {
}
