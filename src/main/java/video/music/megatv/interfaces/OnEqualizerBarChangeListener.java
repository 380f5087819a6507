package video.music.megatv.interfaces;

/**
 * Told the new value, -20 to +20, when the user moves an equalizer bar.
 */
public interface OnEqualizerBarChangeListener {
    /**
     * Only moves made by the user arrive here; setValue on the bar reports nothing.
     */
    void onProgressChanged(float value);
}
