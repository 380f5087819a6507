/*
 * Empty Activity subclass that adds no behaviour of its own to Activity.
 */
package com.cyrimex.fileaccesstone;

import android.app.Activity;

public class DocumentPickerActivity extends Activity
{
}
