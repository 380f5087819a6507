package video.music.megatv.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import video.music.megatv.interfaces.OnEqualizerBarChangeListener;

/**
 * The upright bar of one equalizer band, labelled with its frequency. Values run from -20 at the
 * bottom to +20 at the top, as the preamp's do.
 */
public class EqualizerBarVideo extends LinearLayout {
    private static final int RANGE = 20;

    private final SeekBar mSeekBar;
    private OnEqualizerBarChangeListener mListener;

    public EqualizerBarVideo(Context context, float band) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        TextView label = new TextView(context);
        // The cut at 999.5 keeps "1000 Hz" from showing. 60 gives "60 Hz", 999.6 gives "1 kHz" and
        // 14000 gives "14 kHz".
        label.setText(band < 999.5f ? Math.round(band) + " Hz" : Math.round(band / 1000f) + " kHz");
        label.setGravity(Gravity.CENTER);
        addView(label);

        mSeekBar = new SeekBar(context) {
            /** Lies across the space that it is given, and is turned upright about its centre. */
            @Override
            public void layout(int l, int t, int r, int b) {
                // The bar takes the box with width and height swapped and is centred on it, so
                // after turning it fills the box. For a box 40 wide and 300 tall, it is laid out
                // 300 by 40 at l-130, t+130.
                int x = l + (r - l - (b - t)) / 2, y = t + (b - t - (r - l)) / 2;
                super.layout(x, y, x + b - t, y + r - l);
            }
        };
        // A turn of 270 degrees puts the high end of the bar at the top.
        mSeekBar.setRotation(270f);
        // Progress 0 to 40 stands for -20 to +20. It starts at 20, which is the value 0.
        mSeekBar.setMax(2 * RANGE);
        mSeekBar.setProgress(RANGE);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Checking fromUser keeps setValue from being sent back to the listener.
                if (fromUser && mListener != null)
                    mListener.onProgressChanged(progress - RANGE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Height 0 with weight 1 gives the bar all the height the label leaves.
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Shows the value, held to -20..+20. */
    public void setValue(float value) {
        // The cast drops the fraction toward zero, so 3.7 shows as 3 and -3.7 as -3.
        mSeekBar.setProgress((int) value + RANGE);
    }

    public void setListener(OnEqualizerBarChangeListener listener) {
        mListener = listener;
    }
}
