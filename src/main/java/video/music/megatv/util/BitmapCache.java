package video.music.megatv.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.View;

/**
 * Memory cache of the pictures made from videos (keyed by location) and of drawables decoded as
 * Bitmaps.
 */
public class BitmapCache {
    private static BitmapCache sInstance;
    private final LruCache<String, Bitmap> mMemCache;

    private BitmapCache() {
        // A quarter of what the VM may use, counted in kilobytes.
        mMemCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 4)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are counted in kilobytes to match the limit. The +1 keeps a bitmap under
                // 1 KB from costing nothing: a 100x100 ARGB_8888 bitmap of 40000 bytes counts as
                // 40.
                return value.getByteCount() / 1024 + 1;
            }
        };
    }

    /**
     * Synchronized so that threads racing on first use all get the same cache.
     */
    public static synchronized BitmapCache getInstance() {
        if (sInstance == null)
            sInstance = new BitmapCache();
        return sInstance;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemCache.get(key);
    }

    public void addBitmapToMemCache(String key, Bitmap bitmap) {
        // An entry already under the key is replaced.
        mMemCache.put(key, bitmap);
    }

    /** The drawable of that id as a Bitmap, decoded once. */
    public static Bitmap GetFromResource(View v, int resId) {
        BitmapCache cache = getInstance();
        // The "res:" prefix keeps drawable keys apart from the location keys of video pictures.
        String key = "res:" + resId;
        Bitmap bitmap = cache.getBitmapFromMemCache(key);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(v.getResources(), resId);
            cache.addBitmapToMemCache(key, bitmap);
        }
        return bitmap;
    }
}
