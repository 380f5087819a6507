package video.music.megatv.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.TypedValue;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import video.music.megatv.MediaWrapper;
import video.music.megatv.VLCApplication;
import video.music.megatv.gui.video.VideoPlayerActivity;

public class Util {
    /** The actions that VideoGridFragment registers for. */
    private static final String ACTION_SCAN_START = "video.music.megatv.gui.ScanStart";
    private static final String ACTION_SCAN_STOP = "video.music.megatv.gui.ScanStop";

    /** Deletes the file behind the location; true when it is gone. */
    public static boolean deleteFile(Context context, String location) {
        File file = new File(Uri.parse(location).getPath());
        file.delete();
        // This is also true when no file was there to begin with.
        return !file.exists();
    }

    public static void actionScanStart() {
        // Sent through the application context, so it does not need a screen that is still open.
        VLCApplication.getAppContext().sendBroadcast(new Intent(ACTION_SCAN_START));
    }

    public static void actionScanStop() {
        VLCApplication.getAppContext().sendBroadcast(new Intent(ACTION_SCAN_STOP));
    }

    /** The colour that the theme gives to the attribute. */
    public static int getColorFromAttribute(Context context, int attrId) {
        TypedValue value = new TypedValue();
        // With true, a reference is followed to the value it names before data is read.
        context.getTheme().resolveAttribute(attrId, value, true);
        return value.data;
    }

    /** The resource id that the theme gives to the attribute, 0 when none. */
    public static int getResourceFromAttribute(Context context, int attrId) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attrId});
        int resId = a.getResourceId(0, 0);
        // The array is recycled once read and must not be used after that.
        a.recycle();
        return resId;
    }

    /** Plays the media in the video player; null does nothing. */
    public static void openMedia(Context context, MediaWrapper media) {
        if (media != null)
            VideoPlayerActivity.start(context, media.getLocation(), false, null, 0);
    }

    public static void openStream(Context context, String uri) {
        // Any URI is played as the location and resumes from its saved time like a file.
        VideoPlayerActivity.start(context, uri, false, null, 0);
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Close errors are printed, not thrown, so a caller in a finally block does not
                // lose an earlier exception.
                e.printStackTrace();
            }
        }
    }

    public static void commitPreferences(SharedPreferences.Editor editor) {
        // apply() returns at once, writes in the background and reports no failure.
        editor.apply();
    }
}
