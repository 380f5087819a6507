/*
 * Stand-in for the support library's CursorAdapter: the platform's CursorAdapter under the
 * support name.
 */
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;

public abstract class CursorAdapter extends android.widget.CursorAdapter {
    public CursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }
}
