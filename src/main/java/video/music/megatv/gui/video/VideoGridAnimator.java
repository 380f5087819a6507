package video.music.megatv.gui.video;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;

/**
 * A short entrance animation of the grid: the cards fade in one after another.
 */
public class VideoGridAnimator {
    private final GridView mGridView;

    public VideoGridAnimator(GridView gridView) {
        mGridView = gridView;
    }

    public void animate() {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(250);
        // Each card starts its 250 ms fade a tenth of that duration after the one before, so the
        // cards start 25 ms apart.
        mGridView.setLayoutAnimation(new LayoutAnimationController(fadeIn, 0.1f));
        // The animation runs at the grid's next layout, not at once.
        mGridView.scheduleLayoutAnimation();
    }
}
