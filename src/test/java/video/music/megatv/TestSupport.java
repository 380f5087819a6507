package video.music.megatv;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import video.music.megatv.audio.AudioServiceController;
import video.music.megatv.gui.MainActivity;
import video.music.megatv.util.BitmapCache;
import video.music.megatv.util.VLCInstance;

/** The device that the tests set up: video files, their metadata, and waits for the app's threads. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Drops the singletons that an earlier test left in this class loader. */
    public static void reset() {
        MediaDatabase db = ReflectionHelpers.getStaticField(MediaDatabase.class, "sInstance");
        // The old database is closed before its instance is dropped; dropping it alone would leave
        // the connection open.
        if (db != null)
            ((SQLiteDatabase) ReflectionHelpers.getField(db, "mDb")).close();
        // With null, the next getInstance makes a new instance.
        ReflectionHelpers.setStaticField(MediaLibrary.class, "sInstance", null);
        ReflectionHelpers.setStaticField(MediaDatabase.class, "sInstance", null);
        ReflectionHelpers.setStaticField(BitmapCache.class, "sInstance", null);
        ReflectionHelpers.setStaticField(VLCInstance.class, "sLibVLC", null);
        ReflectionHelpers.setStaticField(AudioServiceController.class, "sInstance", null);
        // This also clears the metadata and frames that putVideo registered.
        ShadowMediaMetadataRetriever.reset();
    }

    /** A video file under the external storage, with its length, size and, if given, a frame. */
    public static File putVideo(String path, long lengthMs, int width, int height, Bitmap frame) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The result is ignored because the folders may already exist.
        file.getParentFile().mkdirs();
        // The file is empty, and only the metadata below gives it a length and size.
        new FileOutputStream(file).close();
        // Metadata is keyed by the exact path, so the app must ask with the same path string.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(lengthMs));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        if (frame != null)
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, frame);
        return file;
    }

    /** A media item as the library makes it. */
    public static MediaWrapper media(String location, String title, long length, long lastModified) {
        MediaWrapper media = new MediaWrapper(location);
        media.mTitle = title;
        media.mLength = length;
        media.mLastModified = lastModified;
        return media;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock time is used because the app's background threads run in real time, not on
        // the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks due now on the main looper, including those posted back from other
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                // The short sleep lets background threads move on between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app as its host would and waits for the library scan. */
    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() returns before the scan ends, so the wait is needed before the grid is read.
        waitFor(() -> !MediaLibrary.getInstance().isWorking());
        return controller;
    }

    /** The titles of the grid's items, in order. */
    public static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            titles.add(((MediaWrapper) grid.getAdapter().getItem(i)).getTitle());
        return titles;
    }

    /** The texts of the shown TextViews below the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // A hidden view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return texts;
        // Empty texts are left out, and the order is depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
