package video.music.megatv.util;

import android.graphics.Bitmap;

import video.music.megatv.MediaWrapper;

public class BitmapUtil {
    /** The picture that the Thumbnailer made for this media, or null. */
    public static Bitmap getPictureFromCache(MediaWrapper media) {
        // This only looks the picture up by location; it never makes one.
        return BitmapCache.getInstance().getBitmapFromMemCache(media.getLocation());
    }
}
