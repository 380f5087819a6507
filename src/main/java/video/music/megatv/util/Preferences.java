package video.music.megatv.util;

import android.content.SharedPreferences;

public class Preferences {
    /** The array saved under the key, or null when none is. */
    public static float[] getFloatArray(SharedPreferences pref, String key) {
        String saved = pref.getString(key, null);
        if (saved == null)
            return null;
        // An empty array is saved as an empty string. Splitting that would give one empty value,
        // which parseFloat cannot read.
        if (saved.length() == 0)
            return new float[0];
        String[] values = saved.split(",");
        float[] array = new float[values.length];
        for (int i = 0; i < values.length; i++)
            array[i] = Float.parseFloat(values[i]);
        return array;
    }

    /** Saves the values joined by commas; null removes the key. */
    public static void putFloatArray(SharedPreferences.Editor editor, String key, float[] array) {
        if (array == null) {
            editor.remove(key);
            return;
        }
        StringBuilder saved = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0)
                saved.append(',');
            // For example, {1.5f, -2f} is saved as "1.5,-2.0".
            saved.append(array[i]);
        }
        editor.putString(key, saved.toString());
    }
}
