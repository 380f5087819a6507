package video.music.megatv.gui;

import android.support.v4.app.Fragment;

import video.music.megatv.widget.SwipeRefreshLayout;

/**
 * A screen of the media browser; its title shows while it is resumed.
 */
public abstract class BrowserFragment extends Fragment {
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected abstract String getTitle();

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to a screen puts back its title after another
        // screen's.
        MainActivity.setActionBarTitle(getTitle());
    }
}
