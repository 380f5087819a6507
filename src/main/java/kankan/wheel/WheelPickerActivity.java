/*
 * Activity with no overrides; it runs with Activity's default lifecycle only.
 */
package kankan.wheel;

import android.app.Activity;

public class WheelPickerActivity extends Activity {

}
