/*
 * Stand-in for the native playback engine's LibVlcUtil: the platform version check that its
 * callers use.
 */
package org.videolan.libvlc;

import android.os.Build;

public class LibVlcUtil {
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
