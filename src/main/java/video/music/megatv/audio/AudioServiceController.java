package video.music.megatv.audio;

import android.content.Context;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;

import video.music.megatv.util.VLCInstance;

/**
 * Plays media as audio through the engine. Screens attach while they are shown and detach when
 * they go.
 */
public class AudioServiceController {
    private static AudioServiceController sInstance;
    /**
     * The screens currently shown.
     */
    private final ArrayList<Context> mBoundContexts = new ArrayList<Context>();

    public static synchronized AudioServiceController getInstance() {
        if (sInstance == null)
            sInstance = new AudioServiceController();
        return sInstance;
    }

    public void bindAudioService(Context context) {
        // Kept once per screen, so a single unbind removes it.
        if (!mBoundContexts.contains(context))
            mBoundContexts.add(context);
    }

    public void unbindAudioService(Context context) {
        mBoundContexts.remove(context);
    }

    public void load(String location, boolean noVideo) {
        VLCInstance.get().playMRL(location);
    }

    /** Stops the playback when it is of that location, whose file is going. */
    public void removeLocation(String location) {
        LibVLC libVLC = VLCInstance.get();
        // Compared as text, so the location must be written exactly as it was loaded to stop the
        // playback.
        if (location.equals(libVLC.getMrl()))
            libVLC.stop();
    }
}
