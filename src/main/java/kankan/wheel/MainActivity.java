/*
 * Activity that overrides nothing, so Activity's default behaviour applies unchanged.
 */
package kankan.wheel;

import android.app.Activity;

public class MainActivity extends Activity {

}
