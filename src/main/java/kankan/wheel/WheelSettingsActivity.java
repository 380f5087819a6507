/*
 * Activity that adds nothing, so every lifecycle call uses Activity's defaults.
 */
package kankan.wheel;

import android.app.Activity;

public class WheelSettingsActivity extends Activity {

}
