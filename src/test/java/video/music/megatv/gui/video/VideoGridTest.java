/*
 * Runs MainActivity under Robolectric with native graphics and checks what its video grid shows
 * after scans of videos placed through TestSupport. The tests cover folder cards and single-video
 * cards, the empty and loading views, entering and leaving a folder, card pictures, sorting and
 * saved playback positions. Each test puts its videos in place, starts the activity, then reads
 * the grid's adapter, its laid-out children or nearby views. Later work is awaited with
 * TestSupport.waitFor, or by running main-looper tasks one at a time where a passing state must be
 * caught.
 */
package video.music.megatv.gui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import video.music.megatv.MediaDatabase;
import video.music.megatv.MediaLibrary;
import video.music.megatv.MediaWrapper;
import video.music.megatv.R;
import video.music.megatv.TestSupport;
import video.music.megatv.gui.MainActivity;
import video.music.megatv.util.BitmapCache;

/** The video grid as MainActivity hosts it, on video files in the host's external storage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoGridTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static GridView grid(MainActivity activity) {
        return (GridView) activity.findViewById(android.R.id.list);
    }

    /**
     * Builds a new card through the adapter, with no view to reuse, instead of reading a laid-out
     * child, so it works whether or not the grid has laid that item out. A title not in the grid
     * gives position -1, which goes to getView as is.
     */
    private static View card(GridView grid, String title) {
        int position = TestSupport.titles(grid).indexOf(title);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Three videos in two folders must give two cards: Movies, with two videos, shows as a folder
     * card with a count and no more-button, while Clips, with one, shows as the video card c.mp4.
     */
    @Test
    public void scanShowsOneCardPerFolder() throws Exception {
        TestSupport.putVideo("Movies/a.mp4", 60000, 640, 360, null);
        TestSupport.putVideo("Movies/b.mp4", 60000, 640, 360, null);
        TestSupport.putVideo("Clips/c.mp4", 90000, 320, 240, null);
        MainActivity activity = TestSupport.startMain().get();
        GridView grid = grid(activity);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_flipper_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(android.R.id.empty).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        View folder = card(grid, "Movies");
        assertEquals("2 videos", text(folder, R.id.ml_item_resolution));
        assertEquals(View.GONE, folder.findViewById(R.id.item_more).getVisibility());
        // A folder with one video shows that video.
        View single = card(grid, "c.mp4");
        // 90000 ms is 90 seconds, shown as minutes and seconds, 1:30; the width and height
        // arguments come out as 320x240.
        assertEquals("1:30", text(single, R.id.ml_item_time));
        assertEquals("320x240", text(single, R.id.ml_item_resolution));
    }

    @Test
    public void emptyStorageShowsNoMedia() {
        MainActivity activity = TestSupport.startMain().get();
        assertEquals(0, grid(activity).getAdapter().getCount());
        // isShown is true only if the view and each of its ancestors is visible, so the no-media
        // text must really be on screen, not merely set visible.
        assertTrue(activity.findViewById(R.id.textview_nomedia).isShown());
    }

    @Test
    public void refreshingAfterTheLastVideoIsGoneShowsNoMediaAndNoCard() throws Exception {
        File file = TestSupport.putVideo("Clips/c.mp4", 60000, 640, 360, null);
        MainActivity activity = TestSupport.startMain().get();
        GridView grid = grid(activity);
        // Waiting for the single card to be laid out first means the later count of zero children
        // shows the card was removed, not that it was never drawn.
        TestSupport.waitFor(() -> grid.getChildCount() == 1);
        file.delete();
        shadowOf(activity).clickMenuItem(R.id.ml_menu_refresh);
        TestSupport.waitFor(() -> !MediaLibrary.getInstance().isWorking());
        assertEquals(0, grid.getChildCount());
        assertTrue(activity.findViewById(R.id.textview_nomedia).isShown());
    }

    @Test
    public void pullingDownScansAgainShowingTheLoadingViewMeanwhile() throws Exception {
        MainActivity activity = TestSupport.startMain().get();
        GridView grid = grid(activity);
        // Storage is empty when the activity starts, so the video put afterwards can reach the
        // grid only through the scan that the pull starts.
        assertEquals(0, grid.getAdapter().getCount());
        TestSupport.putVideo("Clips/c.mp4", 60000, 640, 360, null);

        View swipe = activity.findViewById(R.id.swipeLayout);
        long now = SystemClock.uptimeMillis();
        // A press at y=20 followed by a move to y=300, 280 pixels down with no ACTION_UP, is the
        // pull-down gesture; the scan is expected to be running as soon as the move is dispatched.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
        assertTrue(MediaLibrary.getInstance().isWorking());
        // Task by task until the scan's start has arrived; its end comes after it.
        View loading = activity.findViewById(R.id.layout_flipper_loading);
        // The ten-second wall-clock cap ends the loop if the loading view never appears, so the
        // assertion below fails rather than the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (loading.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textview_nomedia).getVisibility());

        TestSupport.waitFor(() -> !MediaLibrary.getInstance().isWorking());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertFalse(((video.music.megatv.widget.SwipeRefreshLayout) swipe).isRefreshing());
    }

    @Test
    public void tappingAFolderListsItsVideosAndBackShowsTheFolders() throws Exception {
        TestSupport.putVideo("My Movies/a.mp4", 60000, 640, 360, null);
        TestSupport.putVideo("My Movies/b.mp4", 60000, 640, 360, null);
        TestSupport.putVideo("Clips/c.mp4", 60000, 640, 360, null);
        MainActivity activity = TestSupport.startMain().get();
        GridView grid = grid(activity);
        int position = TestSupport.titles(grid).indexOf("My Movies");
        grid.performItemClick(null, position, position);
        TestSupport.waitFor(() -> true);
        assertEquals(List.of("a.mp4", "b.mp4"), TestSupport.titles(grid));
        assertEquals("My Movies", activity.getActionBar().getTitle().toString());

        activity.onBackPressed();
        TestSupport.waitFor(() -> true);
        // c.mp4 comes before My Movies although uppercase M sorts before c by character code, so
        // the expected name order ignores case. Back must also leave the activity running.
        assertEquals(List.of("c.mp4", "My Movies"), TestSupport.titles(grid));
        assertEquals("Video", activity.getActionBar().getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cardsShowThePictureMadeFromAFrameOrTheLoadingImage() throws Exception {
        // A solid red frame is given for a.mp4 and none for c.mp4, which should get the loading
        // image instead.
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        TestSupport.putVideo("Movies/a.mp4", 60000, 640, 360, frame);
        TestSupport.putVideo("Clips/c.mp4", 60000, 640, 360, null);
        MainActivity activity = TestSupport.startMain().get();
        GridView grid = grid(activity);
        // Cards are built only once every item has a cache entry, c.mp4 included though it has no
        // frame, so neither card is read before its picture exists.
        TestSupport.waitFor(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (video.music.megatv.util.BitmapUtil.getPictureFromCache((MediaWrapper) grid.getAdapter().getItem(i)) == null)
                    return false;
            }
            return true;
        });
        Bitmap picture = ((BitmapDrawable) ((ImageView) card(grid, "a.mp4").findViewById(R.id.ml_item_thumbnail)).getDrawable()).getBitmap();
        assertEquals(Color.RED, picture.getPixel(0, 0));
        View noFrame = card(grid, "c.mp4");
        Bitmap loading = ((BitmapDrawable) ((ImageView) noFrame.findViewById(R.id.ml_item_thumbnail)).getDrawable()).getBitmap();
        // assertSame asks for the very bitmap the cache holds for the loading resource, not merely
        // an equal one.
        assertSame(BitmapCache.GetFromResource(noFrame, R.drawable.loading), loading);
    }

    @Test
    public void sortingByTitleLengthAndDateAndTheSameKeyAgainReverses() throws Exception {
        // Each video sits in its own folder, so each card is a video card. Durations of 3000, 1000
        // and 2000 ms and modification times of 3000000, 2000000 and 1000000 give each key its own
        // order.
        new File(TestSupport.putVideo("A/b.mp4", 3000, 640, 360, null).getPath()).setLastModified(3000000);
        new File(TestSupport.putVideo("B/a.mp4", 1000, 640, 360, null).getPath()).setLastModified(2000000);
        new File(TestSupport.putVideo("C/c.mp4", 2000, 640, 360, null).getPath()).setLastModified(1000000);
        MainActivity activity = TestSupport.startMain().get();
        GridView grid = grid(activity);
        assertEquals(List.of("a.mp4", "b.mp4", "c.mp4"), TestSupport.titles(grid));
        shadowOf(activity).clickMenuItem(R.id.ml_menu_sortby_length);
        // By length ascending, a.mp4 at 1000 ms comes first, then c.mp4 at 2000 and b.mp4 at 3000;
        // choosing the same key again reverses this.
        assertEquals(List.of("a.mp4", "c.mp4", "b.mp4"), TestSupport.titles(grid));
        shadowOf(activity).clickMenuItem(R.id.ml_menu_sortby_length);
        assertEquals(List.of("b.mp4", "c.mp4", "a.mp4"), TestSupport.titles(grid));
        shadowOf(activity).clickMenuItem(R.id.ml_menu_sortby_date);
        // Date starts newest first: b.mp4, modified at 3000000, then a.mp4, then c.mp4.
        assertEquals(List.of("b.mp4", "a.mp4", "c.mp4"), TestSupport.titles(grid));
        shadowOf(activity).clickMenuItem(R.id.ml_menu_sortby_name);
        // Name was the key at startup, yet choosing it after date gives ascending order, so only
        // picking the current key again reverses.
        assertEquals(List.of("a.mp4", "b.mp4", "c.mp4"), TestSupport.titles(grid));
        shadowOf(activity).clickMenuItem(R.id.ml_menu_sortby_name);
        assertEquals(List.of("c.mp4", "b.mp4", "a.mp4"), TestSupport.titles(grid));
    }

    @Test
    public void aSavedTimeShowsWithItsProgressAndOffersPlayFromStart() throws Exception {
        File file = TestSupport.putVideo("Clips/c.mp4", 60000, 640, 360, null);
        // The saved time is keyed by the file's URI string and set to 30000 ms, half of the 60000
        // ms video.
        MediaDatabase.getInstance().setVideoTime(android.net.Uri.fromFile(file).toString(), 30000);
        MainActivity activity = TestSupport.startMain().get();
        GridView grid = grid(activity);
        TestSupport.waitFor(() -> grid.getChildCount() == 1);
        View card = grid.getChildAt(0);
        assertEquals("0:30 / 1:00", text(card, R.id.ml_item_time));
        ProgressBar progress = (ProgressBar) card.findViewById(R.id.ml_item_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The bar counts seconds: max 60 from 60000 ms, progress 30 from 30000 ms.
        assertEquals(60, progress.getMax());
        assertEquals(30, progress.getProgress());

        card.findViewById(R.id.item_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(R.id.video_list_play_from_start).isVisible());
    }
}
