/*
 * Sets up the toolbar, the drawer and the video grid as the first screen, then asks MediaLibrary
 * for a scan without restart. Drawer picks swap the screen in the placeholder, the search box
 * turns typed text into suggestions from MediaLibrary.searchMedia, and sort and refresh go to
 * whichever screen is shown. showProgressBar, hideProgressBar and sendTextInfo post their changes
 * with runOnUiThread, so they can be called from a worker thread. The static toolbar lets
 * fragments set the title through setActionBarTitle without holding this activity.
 */
package video.music.megatv.gui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import video.music.megatv.MediaLibrary;
import video.music.megatv.R;
import video.music.megatv.audio.AudioServiceController;
import video.music.megatv.gui.video.VideoEqualizerFragment;
import video.music.megatv.gui.video.VideoGridFragment;
import video.music.megatv.gui.video.VideoListAdapter;
import video.music.megatv.interfaces.ISortable;

/**
 * The start: a toolbar, the drawer and the screen it picks (the video grid first), the search and
 * sort menu, and the progress of the scan and of the thumbnails.
 */
public class MainActivity extends FragmentActivity implements FragmentDrawer.FragmentDrawerListener,
        SearchSuggestionsAdapter.SuggestionDisplay {
    /**
     * Holds the toolbar of the last created activity; onDestroy clears it only if it is still this
     * one's, so an older activity going away doesn't drop a newer one's toolbar.
     */
    private static Toolbar sToolbar;

    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    /**
     * Kept so drawer position 0, refresh and back reuse and compare against the same grid instead
     * of a new one.
     */
    private VideoGridFragment mVideoGridFragment;
    private SearchView mSearchView;
    private SearchSuggestionsAdapter mSuggestionsAdapter;
    private View mInfoLayout;
    private TextView mInfoText;
    private ProgressBar mInfoProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_jtn);
        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setActionBar(mToolbar);
        sToolbar = mToolbar;
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mInfoLayout = findViewById(R.id.main_progress);
        mInfoText = (TextView) findViewById(R.id.main_info);
        mInfoProgress = (ProgressBar) findViewById(R.id.main_info_progress);

        FragmentDrawer drawerFragment = new FragmentDrawer();
        mVideoGridFragment = new VideoGridFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_navigation_drawer, drawerFragment)
                .add(R.id.fragment_placeholder, mVideoGridFragment)
                .commit();
        drawerFragment.setUp(R.id.fragment_navigation_drawer, mDrawerLayout, mToolbar);
        drawerFragment.setDrawerListener(this);

        // MediaLibrary is shared by the process, so an activity created again after a finished
        // scan, or during one, starts no new scan.
        MediaLibrary.getInstance().loadMediaItems(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bound only while resumed; binding the same activity twice keeps one entry.
        AudioServiceController.getInstance().bindAudioService(this);
    }

    @Override
    protected void onPause() {
        AudioServiceController.getInstance().unbindAudioService(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (sToolbar == mToolbar)
            sToolbar = null;
        super.onDestroy();
    }

    public static void setActionBarTitle(String title) {
        if (sToolbar != null)
            sToolbar.setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.media_library, menu);
        mSearchView = (SearchView) menu.findItem(R.id.ml_menu_search).getActionView();
        // Starts with no cursor; suggestions arrive as the text changes.
        mSuggestionsAdapter = new SearchSuggestionsAdapter(this, null);
        mSearchView.setSuggestionsAdapter(mSuggestionsAdapter);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // false leaves the submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text gives a null cursor and clears the suggestions; passing it to
                // searchMedia would list every video.
                Cursor cursor = newText.length() > 0 ? MediaLibrary.getInstance().searchMedia(newText) : null;
                mSuggestionsAdapter.changeCursor(cursor);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
        switch (item.getItemId()) {
            case R.id.ml_menu_sortby_name:
            case R.id.ml_menu_sortby_length:
            case R.id.ml_menu_sortby_date:
                if (current instanceof ISortable) {
                    // Any id other than name or length falls to date, which here can only be the
                    // date item. The item counts as handled even when the shown screen can't sort.
                    int sortBy = item.getItemId() == R.id.ml_menu_sortby_name ? VideoListAdapter.SORT_BY_TITLE
                            : item.getItemId() == R.id.ml_menu_sortby_length ? VideoListAdapter.SORT_BY_LENGTH
                            : VideoListAdapter.SORT_BY_DATE;
                    ((ISortable) current).sortBy(sortBy);
                }
                return true;
            case R.id.ml_menu_refresh:
                // Refresh acts only while the grid is shown.
                if (current == mVideoGridFragment)
                    mVideoGridFragment.refresh();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Closes the drawer, then an open folder, before leaving. */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
        // Example: with the drawer open, back only closes it; the next back collapses an expanded
        // folder row; only after that does the default back handling run.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (current == mVideoGridFragment && mVideoGridFragment.hasRowExpanded()) {
            mVideoGridFragment.collapseRows();
            // The title is put back to the grid's own one.
            setActionBarTitle(((BrowserFragment) current).getTitle());
        } else {
            super.onBackPressed();
        }
    }

    /** Rows of nav_drawer_labels: the videos, the equalizer, the stream history. */
    @Override
    public void onDrawerItemSelected(View view, int position) {
        Fragment fragment;
        switch (position) {
            // Only the grid is reused; the other two are created fresh on each pick.
            case 0:
                fragment = mVideoGridFragment;
                break;
            case 1:
                fragment = new VideoEqualizerFragment();
                break;
            case 2:
                fragment = new MRLPanelFragment();
                break;
            default:
                return;
        }
        // Only the grid can match here, so picking it while it is shown does nothing.
        if (fragment == getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder))
            return;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_placeholder, fragment).commit();
        // The grid, a BrowserFragment, sets its own title on resume; the others take theirs from
        // nav_drawer_labels, so position 2 shows the third label.
        if (position != 0)
            setActionBarTitle(getResources().getStringArray(R.array.nav_drawer_labels)[position]);
    }

    public void showSecondaryFragment(String fragmentTag, String param) {
        Intent intent = new Intent(this, SecondaryActivity.class);
        // The screen to show and its parameter travel as extras named fragment and param.
        intent.putExtra("fragment", fragmentTag);
        intent.putExtra("param", param);
        startActivity(intent);
    }

    /** Focus goes down from the toolbar to the list, unless the list is empty. */
    public void setMenuFocusDown(boolean idIsEmpty, int id) {
        // View.NO_ID removes the set link, so focus moves by the default search.
        mToolbar.setNextFocusDownId(idIsEmpty ? View.NO_ID : id);
    }

    /** The same for the search box, once the menu holds it. */
    public void setSearchAsFocusDown(boolean idIsEmpty, View parent, int id) {
        // mSearchView is null until the menu is created, and calls before that have no effect.
        if (mSearchView != null)
            mSearchView.setNextFocusDownId(idIsEmpty ? View.NO_ID : id);
    }

    public void showProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInfoLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInfoLayout.setVisibility(View.GONE);
            }
        });
    }

    public void clearTextInfo() {
        // No text and progress 0 of 100 empties the bar.
        sendTextInfo(null, 0, 100);
    }

    public void sendTextInfo(final String info, final int progress, final int max) {
        // Each call's text, maximum and progress are set in one UI-thread run, so they show
        // together.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInfoText.setText(info);
                mInfoProgress.setMax(max);
                mInfoProgress.setProgress(progress);
            }
        });
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's token covers the whole window, so the keyboard closes whichever field
        // has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
