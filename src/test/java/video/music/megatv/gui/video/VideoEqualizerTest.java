/*
 * Exercises the equalizer screen opened from MainActivity's drawer, reading values back from the
 * LibVLC object that VLCInstance.get() returns. Preamp and band bars are SeekBars with range 0..40
 * for values -20..20, so progress 20 means 0. The switch decides whether changes reach the engine
 * or are only kept. Several tests leave and reopen the screen, or restart after
 * TestSupport.reset(), to check that the switch, preset and values persist through preferences.
 * The last test checks Preferences' float array storage on its own.
 */
package video.music.megatv.gui.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.videolan.libvlc.LibVLC;

import video.music.megatv.R;
import video.music.megatv.TestSupport;
import video.music.megatv.gui.MainActivity;
import video.music.megatv.util.Preferences;
import video.music.megatv.util.VLCInstance;
import video.music.megatv.widget.EqualizerBarVideo;

/** The equalizer screen, opened from the drawer, over the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoEqualizerTest {
    private MainActivity mActivity;

    @Before
    public void setUp() {
        TestSupport.reset();
        mActivity = TestSupport.startMain().get();
    }

    private void open() {
        // Drawer position 1 opens the equalizer; the tests use position 0 to leave it.
        mActivity.onDrawerItemSelected(null, 1);
        TestSupport.waitFor(() -> true);
    }

    private static SeekBar seekBarOf(ViewGroup bar) {
        // In a band bar, the SeekBar is the second child.
        return (SeekBar) bar.getChildAt(1);
    }

    /** Moves the bar as a finger would. */
    private static void move(SeekBar seekBar, int progress) {
        // setProgress alone reports fromUser as false, so the listener is called again with true,
        // as a drag would.
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
    }

    @Test
    public void switchPresetsBarsAndPreampApplyAndComeBackAfterLeaving() {
        open();
        LibVLC libVLC = VLCInstance.get();
        SwitchCompat button = (SwitchCompat) mActivity.findViewById(R.id.equalizer_button);
        Spinner presets = (Spinner) mActivity.findViewById(R.id.equalizer_presets);
        SeekBar preamp = (SeekBar) mActivity.findViewById(R.id.equalizer_preamp);
        LinearLayout bands = (LinearLayout) mActivity.findViewById(R.id.equalizer_bands);
        // There is one bar per engine band; the first is labelled 32 Hz and the tenth 16 kHz.
        assertEquals(libVLC.getBands().length, bands.getChildCount());
        assertEquals(List.of("32 Hz"), TestSupport.texts(bands.getChildAt(0)));
        assertEquals(List.of("16 kHz"), TestSupport.texts(bands.getChildAt(9)));
        assertEquals(libVLC.getPresets().length, presets.getCount());
        // Preamp progress 20 of 40 is the zero point.
        assertEquals(20, preamp.getProgress());

        button.setChecked(true);
        // Turning on with untouched bars sends 11 zeros: the preamp at index 0, then band i at
        // index i + 1.
        assertArrayEquals(new float[11], libVLC.getEqualizer(), 0f);
        button.setChecked(false);
        // Turning off clears the engine's equalizer to null.
        assertNull(libVLC.getEqualizer());

        presets.setSelection(1);
        TestSupport.waitFor(() -> preamp.getProgress() != 20);
        float[] bassBoost = libVLC.getPreset(1);
        // The preset's first value is the preamp and the rest are bands, each shown as its int
        // part plus 20.
        assertEquals((int) bassBoost[0] + 20, preamp.getProgress());
        assertEquals((int) bassBoost[1] + 20, seekBarOf((ViewGroup) bands.getChildAt(0)).getProgress());
        // Off: a change is kept, not applied.
        move(preamp, 30);
        // The switch is off, so moving the preamp to 30 leaves the engine without an equalizer.
        assertNull(libVLC.getEqualizer());

        // Turning on applies the kept values: preamp 30 gives 10 at index 0, and band 3 at 35
        // gives 15 at index 4.
        button.setChecked(true);
        move(seekBarOf((ViewGroup) bands.getChildAt(3)), 35);
        float[] applied = libVLC.getEqualizer();
        assertEquals(10f, applied[0], 0f);
        assertEquals(15f, applied[4], 0f);

        // Leaving and reopening rebuilds the views, which must come back with the switch on,
        // preamp 30, band 35 and preset 1, while the engine keeps its values.
        mActivity.onDrawerItemSelected(null, 0);
        open();
        assertTrue(((SwitchCompat) mActivity.findViewById(R.id.equalizer_button)).isChecked());
        assertEquals(30, ((SeekBar) mActivity.findViewById(R.id.equalizer_preamp)).getProgress());
        LinearLayout newBands = (LinearLayout) mActivity.findViewById(R.id.equalizer_bands);
        assertEquals(35, seekBarOf((ViewGroup) newBands.getChildAt(3)).getProgress());
        assertEquals(1, ((Spinner) mActivity.findViewById(R.id.equalizer_presets)).getSelectedItemPosition());
        assertEquals(applied[4], libVLC.getEqualizer()[4], 0f);
    }

    @Test
    public void draggingABandBarUpWithTheSwitchOnRaisesThatBandInTheEngine() {
        open();
        ((SwitchCompat) mActivity.findViewById(R.id.equalizer_button)).setChecked(true);
        View bar = ((LinearLayout) mActivity.findViewById(R.id.equalizer_bands)).getChildAt(3);
        float x = bar.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() - 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 0, 0));
        // Dragging the fourth bar from its bottom edge to its top ends at the maximum, so index 4
        // holds 20.
        assertEquals(20f, VLCInstance.get().getEqualizer()[4], 0f);
    }

    @Test
    public void pickingAPresetWithTheSwitchOnSetsTheEngineToIt() {
        open();
        ((SwitchCompat) mActivity.findViewById(R.id.equalizer_button)).setChecked(true);
        SeekBar preamp = (SeekBar) mActivity.findViewById(R.id.equalizer_preamp);
        ((Spinner) mActivity.findViewById(R.id.equalizer_presets)).setSelection(3);
        // Waiting until the preamp leaves 20 shows that the preset's values have reached the bars.
        TestSupport.waitFor(() -> preamp.getProgress() != 20);
        // With the switch on, the engine receives the preset array exactly.
        assertArrayEquals(VLCInstance.get().getPreset(3), VLCInstance.get().getEqualizer(), 0f);
    }

    @Test
    public void anEqualizerLeftOnIsOnWithItsValuesWhenTheAppStartsAnew() {
        open();
        ((SwitchCompat) mActivity.findViewById(R.id.equalizer_button)).setChecked(true);
        move((SeekBar) mActivity.findViewById(R.id.equalizer_preamp), 30);
        mActivity.onDrawerItemSelected(null, 0);
        // Leaving the screen is expected to save the values under equalizer_values, where preamp
        // 30 is stored as 10.
        float[] saved = Preferences.getFloatArray(PreferenceManager.getDefaultSharedPreferences(mActivity), "equalizer_values");
        assertEquals(10f, saved[0], 0f);

        TestSupport.reset();
        mActivity = TestSupport.startMain().get();
        // After a fresh start, the saved values are in the engine before the equalizer screen is
        // opened.
        assertArrayEquals(saved, VLCInstance.get().getEqualizer(), 0f);
        open();
        assertTrue(((SwitchCompat) mActivity.findViewById(R.id.equalizer_button)).isChecked());
    }

    @Test
    public void preampAndBarsMapMinusTwentyToTwentyOntoTheirRange() {
        open();
        SeekBar preamp = (SeekBar) mActivity.findViewById(R.id.equalizer_preamp);
        assertEquals(40, preamp.getMax());
        ((SwitchCompat) mActivity.findViewById(R.id.equalizer_button)).setChecked(true);
        // Progress 0 maps to -20.
        move(preamp, 0);
        assertEquals(-20f, VLCInstance.get().getEqualizer()[0], 0f);

        // A bar built outside the screen, so its mapping and listener can be checked directly.
        EqualizerBarVideo bar = new EqualizerBarVideo(mActivity, 1000f);
        float[] heard = new float[1];
        bar.setListener(value -> heard[0] = value);
        SeekBar seekBar = seekBarOf(bar);
        assertEquals(40, seekBar.getMax());
        // The value is clamped to -20..20, cut to an int toward zero, and then 20 is added. So
        // -5.7 becomes -5 and shows as 15, 25 shows as 40, and -25 shows as 0.
        bar.setValue(-5.7f);
        assertEquals(15, seekBar.getProgress());
        bar.setValue(25f);
        assertEquals(40, seekBar.getProgress());
        bar.setValue(-25f);
        assertEquals(0, seekBar.getProgress());
        // Only a move by the user is told.
        assertEquals(0f, heard[0], 0f);
        // A user move to 40 reports 20 to the listener. The setValue calls above left heard at 0.
        move(seekBar, 40);
        assertEquals(20f, heard[0], 0f);
    }

    @Test
    public void preferencesKeepFloatArraysAndGiveNullWhenNoneIsSaved() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A key that was never written gives null.
        assertNull(Preferences.getFloatArray(preferences, "values"));
        SharedPreferences.Editor editor = preferences.edit();
        Preferences.putFloatArray(editor, "values", new float[] {-20f, 0.5f, 12f});
        // An empty array is kept and comes back empty, not null.
        Preferences.putFloatArray(editor, "none", new float[0]);
        editor.commit();
        assertArrayEquals(new float[] {-20f, 0.5f, 12f}, Preferences.getFloatArray(preferences, "values"), 0f);
        assertArrayEquals(new float[0], Preferences.getFloatArray(preferences, "none"), 0f);
    }
}
