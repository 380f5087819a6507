/*
 * Stand-in for the native playback engine's Java side (LibVLC). The engine is not rebuilt: this
 * plain stand-in keeps fixed equalizer bands and presets, the equalizer it was given, and what it
 * was asked to play and from which time. It decodes and renders nothing.
 */
package org.videolan.libvlc;

public class LibVLC {
    private static final float[] BANDS = {60f, 170f, 310f, 600f, 1000f, 3000f, 6000f, 12000f, 14000f, 16000f};
    private static final String[] PRESETS = {"Flat", "Classical", "Rock", "Pop", "Full bass"};
    /** Preamp, then one value per band. */
    private static final float[][] PRESET_VALUES = {
            {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f},
            {0f, 0f, 0f, 0f, 0f, 0f, 0f, -7f, -7f, -7f, -9f},
            {-5f, 8f, 5f, -5f, -8f, -3f, 4f, 9f, 11f, 11f, 11f},
            {-4f, -2f, 5f, 7f, 8f, 5f, 0f, -2f, -2f, -2f, -2f},
            {-8f, 10f, 10f, 10f, 6f, 2f, -4f, -10f, -12f, -13f, -13f},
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
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
