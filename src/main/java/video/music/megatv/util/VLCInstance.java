package video.music.megatv.util;

import org.videolan.libvlc.LibVLC;

public class VLCInstance {
    private static LibVLC sLibVLC;

    /** The one LibVLC, made on first use. */
    public static synchronized LibVLC get() {
        if (sLibVLC == null)
            sLibVLC = new LibVLC();
        return sLibVLC;
    }
}
