package video.music.megatv.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.videolan.libvlc.LibVLC;

import video.music.megatv.VLCApplication;

public class VLCInstance {
    private static LibVLC sLibVLC;

    /** The one LibVLC, made on first use with the saved equalizer when it was left on. */
    public static synchronized LibVLC get() {
        // Synchronized so that threads racing on first use share one instance.
        if (sLibVLC == null) {
            sLibVLC = new LibVLC();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VLCApplication.getAppContext());
            // The equalizer is read only when the instance is made; later changes to the
            // preferences do not reach it here.
            if (preferences.getBoolean("equalizer_enabled", false))
                sLibVLC.setEqualizer(Preferences.getFloatArray(preferences, "equalizer_values"));
        }
        return sLibVLC;
    }
}
