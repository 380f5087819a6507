/*
 * Stand-in for the native playback engine's Java side (LibVLC). The engine is not rebuilt: this
 * plain stand-in keeps fixed equalizer bands and presets, the equalizer it was given, and what it
 * was asked to play and from which time. It decodes and renders nothing.
 */
package org.videolan.libvlc;

public class LibVLC {
    /** The standard octave-band centres. */
    private static final float[] BANDS = {31.5f, 63f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f};
    private static final String[] PRESETS = {"Flat", "Bass boost", "Treble boost", "Voice"};
    /** Preamp, then one value per band. */
    private static final float[][] PRESET_VALUES = {
            {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f},
            {-6f, 12f, 10f, 8f, 4f, 0f, 0f, 0f, 0f, 0f, 0f},
            {-6f, 0f, 0f, 0f, 0f, 0f, 2f, 4f, 8f, 10f, 12f},
            {-2f, -8f, -6f, -2f, 2f, 6f, 6f, 4f, 0f, -4f, -8f},
    };

    private float[] mEqualizer;
    private String mMrl;
    private long mTime;

    public float[] getBands() {
        return BANDS.clone();
    }

    public String[] getPresets() {
        return PRESETS.clone();
    }

    /** The preset's values, or null when there is no preset at that index. */
    public float[] getPreset(int index) {
        if (index < 0 || index >= PRESET_VALUES.length)
            return null;
        return PRESET_VALUES[index].clone();
    }

    public float[] getEqualizer() {
        return mEqualizer;
    }

    /** Applies a copy of the values; null turns the equalizer off. */
    public void setEqualizer(float[] equalizer) {
        mEqualizer = equalizer == null ? null : equalizer.clone();
    }

    public void playMRL(String mrl) {
        mMrl = mrl;
        mTime = 0;
    }

    public void stop() {
        mMrl = null;
    }

    /** The address playing, null when stopped. */
    public String getMrl() {
        return mMrl;
    }

    public long getTime() {
        // Stays where it was set, while the real engine's time moves on during playback.
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
