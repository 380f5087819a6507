/*
 * Drives the app through Robolectric as a user would. Each test puts three fresh videos in two
 * folders and opens the main screen once the library scan has finished. It then works the grid,
 * card menus, drawer, search and stream history. Started activities are read back as intents. The
 * player and the info screen are then built from those intents, so the assertions check what the
 * next screen receives. The shared LibVLC and MediaDatabase singletons carry playback time between
 * the player and the grid, so several tests depend on the order of pause and resume.
 */
package video.music.megatv.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import org.videolan.libvlc.LibVLC;

import video.music.megatv.MediaDatabase;
import video.music.megatv.R;
import video.music.megatv.TestSupport;
import video.music.megatv.gui.video.VideoEqualizerFragment;
import video.music.megatv.gui.video.VideoGridFragment;
import video.music.megatv.gui.video.VideoPlayerActivity;
import video.music.megatv.util.VLCInstance;

/** The start and the screens that it opens, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private File mBeach;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Holiday gets two videos and Concerts one, so Concerts shows as the single card live.mp4
        // rather than as a folder.
        mBeach = TestSupport.putVideo("Holiday/beach.mp4", 120000, 1280, 720, null);
        TestSupport.putVideo("Holiday/hotel.mp4", 60000, 640, 360, null);
        TestSupport.putVideo("Concerts/live.mp4", 3600000, 1920, 1080, null);
        mController = TestSupport.startMain();
        mActivity = mController.get();
    }

    private GridView grid() {
        return (GridView) mActivity.findViewById(android.R.id.list);
    }

    /**
     * Finds the adapter index by title; the result is -1 when no item has that title.
     */
    private int position(String title) {
        return TestSupport.titles(grid()).indexOf(title);
    }

    /**
     * Pops the next intent that the activity started, or null when there is none; the stream test
     * relies on that null.
     */
    private Intent nextStarted() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    /**
     * Sends a down event and then an up event 50 ms later, 5 px inside the child's top-left
     * corner. Left and top are in the parent's coordinates, so the events go to the parent.
     */
    private static void tap(View parent, View child) {
        long now = SystemClock.uptimeMillis();
        float x = child.getLeft() + 5;
        float y = child.getTop() + 5;
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void openFolder(String title) {
        // The view argument is null, so only the position reaches the grid's click handling.
        grid().performItemClick(null, position(title), 0);
        // The condition is always true, so this idles the main looper exactly once and runs the
        // work that the click posted.
        TestSupport.waitFor(() -> true);
    }

    private PopupMenu cardMenu(String title) {
        // Gets a freshly built card from the adapter, not the one on screen, then opens its popup
        // through the more button.
        View card = grid().getAdapter().getView(position(title), null, grid());
        card.findViewById(R.id.item_more).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    @Test
    public void startShowsToolbarDrawerAndTheFolderGrid() {
        Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.main_toolbar);
        assertEquals("Video", toolbar.getTitle().toString());
        assertFalse(mActivity.findViewById(R.id.fragment_navigation_drawer).isShown());
        // The grid has two items: the Holiday group and the live.mp4 card.
        assertEquals(3, grid().getAdapter().getCount() + 1);
        // Texts come out in view order, so the one right after the folder title is that folder's
        // count line.
        assertEquals("2 videos", TestSupport.texts(grid()).get(TestSupport.texts(grid()).indexOf("Holiday") + 1));
    }

    @Test
    public void drawerRowsSwitchTheScreenAndCloseTheDrawer() {
        Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.main_toolbar);
        ImageButton navigation = null;
        // The loop keeps the last ImageButton child of the toolbar, which is taken to be the
        // navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton)
                navigation = (ImageButton) toolbar.getChildAt(i);
        }
        navigation.performClick();
        View drawer = mActivity.findViewById(R.id.fragment_navigation_drawer);
        assertTrue(drawer.isShown());
        // Idles once so the drawer's rows are laid out before they are read.
        TestSupport.waitFor(() -> true);
        RecyclerView rows = (RecyclerView) mActivity.findViewById(R.id.drawerList);
        List<String> labels = TestSupport.texts(rows);
        assertEquals(List.of(mActivity.getResources().getStringArray(R.array.nav_drawer_labels)), labels);

        // Row 1 opens the equalizer, closes the drawer and retitles the bar.
        tap(rows, rows.getChildAt(1));
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder) instanceof VideoEqualizerFragment);
        assertFalse(drawer.isShown());
        assertEquals("Equalizer", toolbar.getTitle().toString());

        // Index 2 opens the stream screen, which holds the address field. Index 0 brings the
        // folder grid back, with its two items again.
        mActivity.onDrawerItemSelected(null, 2);
        assertNotNull(mActivity.findViewById(R.id.mrl_edit));
        mActivity.onDrawerItemSelected(null, 0);
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder) instanceof VideoGridFragment);
        assertEquals(2, grid().getAdapter().getCount());
    }

    @Test
    public void searchListsMatchingTitlesAndTappingOnePlaysIt() {
        Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.main_toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.ml_menu_search).getActionView();
        // Matching ignores case: "BEA" finds beach.mp4 only.
        search.setQuery("BEA", false);
        assertEquals(1, search.getSuggestionsAdapter().getCount());
        View row = search.getSuggestionsAdapter().getView(0, null, (ViewGroup) search.getRootView());
        assertEquals("beach.mp4", TestSupport.texts(row).get(0));
        row.findViewById(android.R.id.text1).performClick();
        Intent play = nextStarted();
        assertEquals(Uri.fromFile(mBeach).toString(), play.getStringExtra("itemLocation"));

        search.setQuery("h", false);
        // "h" matches beach.mp4 and hotel.mp4 but not live.mp4.
        assertEquals(2, search.getSuggestionsAdapter().getCount());
    }

    @Test
    public void playingResumesFromTheSavedTimeAndSavesTheTimeReached() {
        String location = Uri.fromFile(mBeach).toString();
        // Sets a saved position of 30 s before the card is opened.
        MediaDatabase.getInstance().setVideoTime(location, 30000);
        openFolder("Holiday");
        grid().performItemClick(null, position("beach.mp4"), 0);
        Intent intent = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());

        // Pauses the main screen first, as leaving it for the player would.
        mController.pause();
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        LibVLC libVLC = VLCInstance.get();
        assertEquals(location, libVLC.getMrl());
        // The player starts at the saved 30000 ms.
        assertEquals(30000, libVLC.getTime());
        libVLC.setTime(45000);
        // Pausing the player unloads the media and saves the 45000 ms it reached.
        player.pause();
        assertNull(libVLC.getMrl());
        assertEquals(45000, MediaDatabase.getInstance().getVideoTime(location));

        // Back on the grid, the card shows the time reached with its progress.
        mController.resume();
        // The card shows 45000 ms as 0:45 against a length of 120000 ms, which is 2:00.
        TestSupport.waitFor(() -> TestSupport.texts(grid()).contains("0:45 / 2:00"));
        // Grid children are only the visible cards, so the adapter position is offset by the first
        // visible position.
        View card = grid().getChildAt(position("beach.mp4") - grid().getFirstVisiblePosition());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ml_item_progress).getVisibility());

        cardMenu("beach.mp4").getMenu().performIdentifierAction(R.id.video_list_play_from_start, 0);
        Robolectric.buildActivity(VideoPlayerActivity.class, nextStarted()).setup();
        // Play from start ignores the saved 45 s and starts at 0.
        assertEquals(0, libVLC.getTime());
        assertEquals(location, libVLC.getMrl());
    }

    @Test
    public void playFromStartHoldsOnlyUntilThePlayerIsMadeAnew() {
        openFolder("Holiday");
        cardMenu("beach.mp4").getMenu().performIdentifierAction(R.id.video_list_play_from_start, 0);
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, nextStarted()).setup();
        // Moves the playback time to 5 s after the start-from-zero launch.
        VLCInstance.get().setTime(5000);
        // Turning the phone makes the player anew.
        player.recreate();
        // The remade player keeps 5000 ms, so the start-from-zero choice holds only for the first
        // creation.
        assertEquals(5000, VLCInstance.get().getTime());
    }

    @Test
    public void leavingThePlayerAtTheStartTakesTheSavedTimeOffTheCard() {
        MediaDatabase.getInstance().setVideoTime(Uri.fromFile(mBeach).toString(), 5000);
        openFolder("Holiday");
        // Pausing and resuming reloads the grid, so the card picks up the 5 s saved just before.
        mController.pause().resume();
        cardMenu("beach.mp4").getMenu().performIdentifierAction(R.id.video_list_play_from_start, 0);
        mController.pause();
        // The player opens at 0 and is paused there, which removes the saved time.
        Robolectric.buildActivity(VideoPlayerActivity.class, nextStarted()).setup().pause();
        mController.resume();
        TestSupport.waitFor(() -> true);
        // The card now shows only the length, 2:00, with no progress text.
        assertTrue(TestSupport.texts(grid()).contains("2:00"));
        // With no saved time, the card menu hides play from start again.
        assertFalse(cardMenu("beach.mp4").getMenu().findItem(R.id.video_list_play_from_start).isVisible());
    }

    @Test
    public void cardMenuPlaysAsAudioAndShowsInfo() {
        openFolder("Holiday");
        PopupMenu menu = cardMenu("beach.mp4");
        // No time is saved for beach.mp4 yet, so play from start is hidden.
        assertFalse(menu.getMenu().findItem(R.id.video_list_play_from_start).isVisible());
        assertTrue(menu.getMenu().findItem(R.id.video_list_info).isVisible());
        // Play as audio loads the video's location into the shared LibVLC.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.video_list_play_audio));
        String location = Uri.fromFile(mBeach).toString();
        assertEquals(location, VLCInstance.get().getMrl());

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.video_list_info));
        Intent info = nextStarted();
        assertEquals("mediaInfo", info.getStringExtra("fragment"));
        SecondaryActivity secondary = Robolectric.buildActivity(SecondaryActivity.class, info).setup().get();
        // The info screen lists the title, location, 120000 ms as 2:00, and the 1280 by 720 size,
        // in that order.
        assertEquals(List.of("beach.mp4", location, "2:00", "1280x720"),
                TestSupport.texts((View) secondary.findViewById(R.id.info_title).getParent()));
    }

    @Test
    public void streamHistoryAddsPlaysAndDeletesAddresses() {
        mActivity.onDrawerItemSelected(null, 2);
        EditText address = (EditText) mActivity.findViewById(R.id.mrl_edit);
        RecyclerView list = (RecyclerView) mActivity.findViewById(R.id.mrl_list);
        // A blank address starts nothing and adds no history row.
        address.setText("  ");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertNull(nextStarted());
        assertEquals(0, list.getChildCount());

        address.setText("http://localhost/one.ts");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://localhost/one.ts", nextStarted().getStringExtra("itemLocation"));
        address.setText("http://localhost/two.ts");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        nextStarted();
        // The history lists the newest address first.
        assertEquals(List.of("http://localhost/two.ts", "http://localhost/one.ts"), TestSupport.texts(list));

        // Clicking an address plays it again.
        list.getChildAt(1).findViewById(R.id.mrl_item_uri).performClick();
        assertEquals("http://localhost/one.ts", nextStarted().getStringExtra("itemLocation"));
        // Deleting row 0 removes two.ts both from the list and from the database.
        list.getChildAt(0).findViewById(R.id.mrl_item_delete).performClick();
        assertEquals(List.of("http://localhost/one.ts"), TestSupport.texts(list));
        assertEquals(List.of("http://localhost/one.ts"), MediaDatabase.getInstance().getMrlHistory());
    }

    @Test
    public void checkingFoldersTitlesTheBarAndSharesEveryVideoOfThem() {
        // Checks the Holiday group together with the single live.mp4 card.
        grid().setItemChecked(position("Holiday"), true);
        grid().setItemChecked(position("live.mp4"), true);
        // The grid's action mode is read from the private mChoiceActionMode field.
        ActionMode mode = ReflectionHelpers.getField(grid(), "mChoiceActionMode");
        // The title counts checked items, so two items are selected.
        assertEquals("2 selected", mode.getTitle().toString());
        mode.getMenu().performIdentifierAction(R.id.share_multiple, 0);

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Sharing expands the folder: the two Holiday videos plus live.mp4 make three files.
        assertEquals(3, files.size());
        assertTrue(files.contains(Uri.fromFile(mBeach)));
    }
}
