/*
 * Shows an audio equalizer screen bound to the shared LibVLC instance: a switch to turn it on or
 * off, a preset spinner, a preamp slider and one bar per frequency band. All controls read and
 * write one float array, where slot 0 is the preamp and slots 1..n are the bands. That array is
 * also handed to LibVLC. Views are looked up in onCreateView, filled and wired in onResume, and
 * unwired, cleared and saved to default shared preferences in onPause. The listeners read libVlc
 * and equalizer live, so whichever array a preset or saved value last put there is the one they
 * edit.
 */
package video.music.megatv.gui.video;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.videolan.libvlc.LibVLC;

import video.music.megatv.R;
import video.music.megatv.VLCApplication;
import video.music.megatv.interfaces.OnEqualizerBarChangeListener;
import video.music.megatv.util.Preferences;
import video.music.megatv.util.Util;
import video.music.megatv.util.VLCInstance;
import video.music.megatv.widget.EqualizerBarVideo;

public class VideoEqualizerFragment extends Fragment {

    public final static String TAG = "VLC/EqualizerFragment";

    private SwitchCompat button;
    private Spinner equalizer_presets;
    private SeekBar preamp;
    private LinearLayout bands_layout;
    /**
     * Assigned in fillViews from VLCInstance; listeners still guard against null because they are
     * plain fields reachable before the first resume.
     */
    LibVLC libVlc = null;
    /**
     * Layout is [preamp, band1, ..., bandN]; stays null until the first fillViews and may later be
     * replaced wholesale by a preset array.
     */
    float[] equalizer = null;
    private int stateCodeA;
    private int stateCodeB;
    private int stateCodeC;

    public VideoEqualizerFragment() {
        resetState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.video_equalizer_jtn, container, false);

        saveViewChildren(v);
        resetState();
        return v;
    }

    /**
     * Get UI references
     */
    private void saveViewChildren(View v) {
        // These references are used by fillViews and onPause, so they must be set here before
        // onResume runs.
        button = (SwitchCompat) v.findViewById(R.id.equalizer_button);
        equalizer_presets = (Spinner) v.findViewById(R.id.equalizer_presets);
        preamp = (SeekBar) v.findViewById(R.id.equalizer_preamp);
        bands_layout = (LinearLayout) v.findViewById(R.id.equalizer_bands);
        resetState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the band bars on every resume; this relies on onPause having removed the
        // previous ones.
        fillViews();
        resetState();
    }

    private void fillViews() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VLCApplication.getAppContext());
        libVlc = VLCInstance.get();
        // The band count from getBands fixes how many bars are built and the size of a fresh
        // equalizer array.
        final float[] bands = libVlc.getBands();
        final String[] presets = libVlc.getPresets();

        /* Load saved values */
        if (equalizer == null)
            equalizer = Preferences.getFloatArray(preferences, "equalizer_values");
        // With nothing saved, a zeroed array of bands.length + 1 is used; for example 10 bands
        // give 11 floats, all flat with 0 preamp.
        if (equalizer == null)
            equalizer = new float[bands.length + 1];

        // The switch starts from whether LibVLC currently has an equalizer applied, not from the
        // saved equalizer_enabled flag.
        button.setChecked(libVlc.getEqualizer() != null);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private double toggleRatioA;
            private String toggleLabelA;
            private double toggleRatioB;
            private double toggleRatioC;
            private int toggleCodeA;
            private int toggleCodeB;
            private String toggleLabelB;
            private double toggleRatioD;
            private int toggleCodeC;
            private String toggleLabelC;
            private String toggleLabelD;
            private double toggleRatioE;
            private double toggleRatioF;
            private String toggleLabelE;
            private String toggleLabelF;
            private int toggleCodeD;
            private int toggleCodeE;
            private double toggleRatioG;
            private String toggleLabelG;
            {
                resetToggleState();
            }
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (libVlc != null) {
                    // A null argument switches the equalizer off; turning it on applies whatever
                    // values the array holds at that moment.
                    libVlc.setEqualizer(isChecked ? equalizer : null);
                }
                resetToggleState();
            }
            public String resetToggleState() {
                this.toggleRatioB = -2.676548668535444E263;
                this.toggleRatioA = -2.9914367471866726E263;
                this.toggleLabelC = "pVc4ys9GWSou";
                this.toggleCodeA = 18;
                this.toggleLabelG = "BPJy9wNZhMTH";
                this.toggleRatioD = -4.0083367200179456e-291;
                this.toggleRatioC = -7.82410672410628e-69;
                this.toggleRatioF = 1.1945774316841202e-298;
                this.toggleLabelE = "Rw1rhbsGxgRK";
                this.toggleCodeE = 16;
                this.toggleCodeD = 98;
                this.toggleLabelB = "MwQoEH9ITpfX";
                this.toggleRatioE = 1.552892928027877E70;
                this.toggleRatioG = 5.353594779599883e-131;
                this.toggleCodeC = 0;
                this.toggleCodeB = 90;
                this.toggleLabelA = "M7HlfbPiZ5yY";
                this.toggleLabelF = "gdgqlkXC183T";
                this.toggleLabelD = "AnGMSSI6Co73";
                this.toggleLabelB.concat(toggleLabelA);
                double ratioDiffA = toggleRatioG - toggleRatioB;
                double ratioDiffB = toggleRatioB - toggleRatioD;
                int codeSum = toggleCodeA + toggleCodeC;
                double ratioDiffC = toggleRatioD - toggleRatioC;
                toggleLabelA.concat(toggleLabelF);
                return "kpjIOvoZVKo7RnHXPh4S";
            }
        });

        equalizer_presets.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, presets));
        // Falls back to position 0 when no preset position has been saved.
        final int equalizer_preset_pref = preferences.getInt("equalizer_preset", 0);
        // Posting defers the selection until the spinner has been laid out with its adapter.
        equalizer_presets.post(new Runnable() {
            private String runLabelA;
            private int runCodeA;
            private String runLabelB;
            private int runCodeB;
            private String runLabelC;
            private double runRatioA;
            private int runCodeC;
            private String runLabelD;
            private int runCodeD;
            private double runRatioB;
            private int runCodeE;
            private int runCodeF;
            private String runLabelE;
            private double runRatioC;
            private double runRatioD;
            private int runCodeG;
            private int runCodeH;
            private String runLabelF;
            private double runRatioE;
            private double runRatioF;
            private int runCodeI;
            private String runLabelG;
            private int runCodeJ;
            private double runRatioG;
            {
                resetRunState();
            }
            @Override
            public void run() {
                // The saved position is applied before the listener is attached, so this restore
                // does not reach mPresetListener and overwrite the saved values with that preset's
                // values.
                equalizer_presets.setSelection(equalizer_preset_pref, false);
                equalizer_presets.setOnItemSelectedListener(mPresetListener);
                resetRunState();
            }
            public String resetRunState() {
                this.runCodeD = 18;
                this.runLabelA = "XeKQBbVceRvu";
                this.runCodeA = 33;
                this.runRatioB = 3.8496482328485775E178;
                this.runCodeI = 90;
                this.runLabelB = "Iq3MoQu6EeUO";
                this.runRatioG = 5.848735294777306E114;
                this.runLabelF = "m1sCJ3WvszTZ";
                this.runCodeH = 85;
                this.runLabelE = "q7VG8vAzPn3Z";
                this.runCodeC = 41;
                this.runLabelC = "YEwS4ywqXzek";
                this.runRatioD = -1.4664789923374716E153;
                this.runRatioC = 1.2118284435843778e-127;
                this.runCodeF = 77;
                this.runCodeG = 2;
                this.runLabelG = "Y1b7O8zOHmx4";
                this.runCodeJ = 11;
                this.runCodeE = 37;
                this.runRatioF = -9.4489280512E10;
                this.runLabelD = "R4qB3tZW4Tj7";
                this.runCodeB = 1;
                this.runRatioE = -1.1975512050022924e-109;
                this.runRatioA = -1.9268289123469087E32;
                int codeSumA = runCodeI + runCodeH;
                int codeSumB = runCodeH + runCodeD;
                double ratioDiffA = runRatioA - runRatioD;
                double ratioDiffB = runRatioD - runRatioF;
                int codeSumC = runCodeD + runCodeJ;
                int codeSumD = runCodeJ + runCodeB;
                return "TOjo4UTpxGX6UvL5qO7o";
            }
        });

        /* Preamp listener */
        preamp.setMax(40);
        // The slider spans 0..40 and stands for a preamp of -20..20, so progress is preamp + 20; a
        // saved -5.7 is truncated by the int cast to -5 and shown as 15.
        preamp.setProgress((int) equalizer[0] + 20);
        preamp.setOnSeekBarChangeListener(mPreampListener);
        /* Equalizer band layout */
        for (int i = 0; i < bands.length; ++i) {
            float band = bands[i];
            // Each bar receives its band value from getBands, and its position is set from the
            // array slot after the preamp.
            EqualizerBarVideo equalizerBar = new EqualizerBarVideo(getActivity(), band);
            // Assumes the array has at least bands.length + 1 entries; a saved array with fewer
            // entries would throw here.
            equalizerBar.setValue(equalizer[i + 1]);

            // The listener index is offset by one because slot 0 belongs to the preamp.
            equalizerBar.setListener(new BandListener(i + 1));
            bands_layout.addView(equalizerBar);

            // A weight of 1.0 on every bar shares the row width equally among the bands.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            equalizerBar.setLayoutParams(params);
        }
        resetState();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Listeners are detached first, so clearing views and tearing down the screen cannot run
        // callbacks that write to equalizer or LibVLC.
        button.setOnCheckedChangeListener(null);
        equalizer_presets.setOnItemSelectedListener(null);
        preamp.setOnSeekBarChangeListener(null);
        // Removing the bars here prevents fillViews from stacking a second set on the next resume.
        bands_layout.removeAllViews();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VLCApplication.getAppContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("equalizer_enabled", button.isChecked());
        // Saves the same array the listeners edit, so a preset chosen and then tweaked is stored
        // with the tweaks.
        Preferences.putFloatArray(editor, "equalizer_values", equalizer);
        editor.putInt("equalizer_preset", equalizer_presets.getSelectedItemPosition());
        Util.commitPreferences(editor);
        resetState();
    }
    public String resetState() {
        this.stateCodeA = 55;
        this.stateCodeB = 77;
        this.stateCodeC = 28;
        return "Fw1Ymicq94qONnRx2jGe";
    }

    /*
     * Listeners
     ********************************/
    private final AdapterView.OnItemSelectedListener mPresetListener = new AdapterView.OnItemSelectedListener() {
        private int presetCodeA;
        private double presetRatioA;
        private String presetLabelA;
        private int presetCodeB;
        private String presetLabelB;
        private double presetRatioB;
        {
            resetPresetState();
        }
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Does nothing if LibVLC is not yet set or returns no preset for this position.
            if (libVlc != null) {
                float[] preset = libVlc.getPreset(position);
                if (preset != null) {
                    // The preset array itself becomes the shared state, so later band and preamp
                    // edits modify it directly.
                    equalizer = preset;
                    preamp.setProgress((int) equalizer[0] + 20);
                    // Runs for length - 1 bars because slot 0 is the preamp; an 11-float preset
                    // updates children 0..9 with slots 1..10, and this assumes the layout holds
                    // that many bars.
                    for (int i = 0; i < equalizer.length - 1; ++i) {
                        EqualizerBarVideo equalizerBar = (EqualizerBarVideo) bands_layout.getChildAt(i);
                        equalizerBar.setValue(equalizer[i + 1]);
                    }
                    // With the switch off, the values are only stored, and they take effect when
                    // the switch is turned on.
                    if (button.isChecked())
                        libVlc.setEqualizer(equalizer);
                }
            }
            resetPresetState();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            resetPresetState();
        }
        public String resetPresetState() {
            this.presetRatioB = 2.92057776128E11;
            this.presetCodeB = 78;
            this.presetLabelB = "WHJfgEy1wANW";
            this.presetLabelA = "t8STKqeN4Rvu";
            this.presetRatioA = 2.1002632740604218e-26;
            this.presetCodeA = 34;
            double ratioDiff = presetRatioA - presetRatioB;
            return "xuazrxGcJ1XdwTgNQiih";
        }
    };
    /**
     * Writes one band slot of the shared array and pushes the whole array to LibVLC when the
     * equalizer is enabled.
     */
    private class BandListener implements OnEqualizerBarChangeListener {

        private int index;
        private int bandCodeA;
        private double bandRatioA;
        private String bandLabelA;
        private String bandLabelB;
        private double bandRatioB;
        private int bandCodeB;
        private String bandLabelC;
        private int bandCodeC;
        private int bandCodeD;
        private String bandLabelD;
        private double bandRatioC;
        private int bandCodeE;
        private int bandCodeF;
        private String bandLabelE;
        private double bandRatioD;
        private double bandRatioE;
        private int bandCodeG;

        public BandListener(int index) {
            this.index = index;
            resetBandState();
        }

        @Override
        public void onProgressChanged(float value) {
            // index is the array slot (band position + 1), so it never overwrites the preamp at
            // slot 0.
            equalizer[index] = value;
            // The same on-switch check as the preamp, so edits made while disabled are kept but
            // not applied.
            if (libVlc != null && button.isChecked())
                libVlc.setEqualizer(equalizer);
            resetBandState();
        }

        public String resetBandState() {
            this.bandCodeC = 86;
            this.bandLabelE = "RJ1evSPmLwIm";
            this.bandLabelD = "FkdqzFiVZ2tV";
            this.bandCodeA = 76;
            this.bandRatioE = 1.1624176488052042e-290;
            this.bandCodeB = 31;
            this.bandLabelB = "PEfQwJmd7WQX";
            this.bandCodeD = 56;
            this.bandRatioB = 7.945308890155461e-193;
            this.bandCodeF = 34;
            this.bandLabelA = "RHVNBxQzEXkL";
            this.bandRatioC = -8.239936510889834e-18;
            this.bandRatioD = 3.92901915753282e-101;
            this.bandCodeG = 20;
            this.bandCodeE = 8;
            this.bandRatioA = -5.3439897617101904E166;
            this.bandLabelC = "FFbyBgjDsu4S";
            double bandDiffA = bandRatioB - bandRatioE;
            int bandSum = bandCodeF + bandCodeG;
            double bandDiffB = bandRatioE - bandRatioA;
            return "PyglCttaZlSnI3wVnplo";
        }
    }
    /**
     * The {@link SeekBar.OnSeekBarChangeListener} for the preamp
     */
    private final SeekBar.OnSeekBarChangeListener mPreampListener = new SeekBar.OnSeekBarChangeListener() {
        private int levelCode;
        private double levelRatio;
        private String levelLabel;
        private int levelCodeB;
        private int levelCodeC;
        {
            resetPreampState();
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            resetPreampState();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            resetPreampState();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags change the preamp; programmatic setProgress calls from fillViews or
            // a preset are ignored here because those already set slot 0.
            if (fromUser) {
                // Reverses the +20 offset, so progress 25 stores a preamp of 5 and progress 0
                // stores -20.
                equalizer[0] = progress - 20;
                if (libVlc != null && button.isChecked()) {
                    libVlc.setEqualizer(equalizer);
                }
            }
            resetPreampState();
        }
        public String resetPreampState() {
            this.levelCode = 93;
            this.levelRatio = -3.318115814435829e-245;
            this.levelCodeB = 50;
            this.levelLabel = "bnGHjkdGu2md";
            this.levelCodeC = 18;
            return "U4AL5zTuFUkAkFfyLkrU";
        }
    };
}
