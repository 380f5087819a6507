/*
 * Declares one callback for passing a MotionEvent to an implementer.
 */
package video.music.megatv.gui.video;

import android.view.MotionEvent;

public interface TouchInterface {
    public abstract void getTouch(MotionEvent mEvent);
}
