/*
 * Adds nothing to Activity; all lifecycle behaviour comes from the base class.
 */
package kankan.wheel.widget.adapters;

import android.app.Activity;

public class WheelAdapterActivity extends Activity {

}
