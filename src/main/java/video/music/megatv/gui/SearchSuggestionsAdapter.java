/*
 * Shows search suggestions from a Cursor as one-line list rows, each displaying the row's title
 * column. The hosting Context must implement SuggestionDisplay, because the constructor casts it
 * and the touch listener calls hideKeyboard on it. bindView attaches a click listener that opens
 * the media item whose _ID the row carried, looked up through the MediaLibrary instance taken at
 * construction. It also attaches a touch listener that hides the keyboard when a press starts.
 */
package video.music.megatv.gui;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import video.music.megatv.MediaLibrary;
import video.music.megatv.R;
import video.music.megatv.util.Util;

public class SearchSuggestionsAdapter extends CursorAdapter{

    public static final String TAG = "VLC/SearchSuggestionsAdapter";
    private int tintIndex;
    private int rowLimit;
    private int colorIndex;
    private int pageLimit;

    // Fields
    MediaLibrary mMediaLibrary = MediaLibrary.getInstance();
    /**
     * The same object as the constructor's Context, cast once; only hideKeyboard is ever called on
     * it.
     */
    SuggestionDisplay activity;

    public SearchSuggestionsAdapter(Context context, Cursor c) {
        // Passing false asks for no auto-requery, so the adapter does not requery the cursor
        // itself when its content changes.
        super(context, c, false);
        // A Context that does not implement SuggestionDisplay throws ClassCastException here, so a
        // plain application context cannot be used.
        activity = (SuggestionDisplay) context;
        initDefaults();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the platform's single-TextView list row, whose text view has the id
        // android.R.id.text1 that bindView looks up.
        View view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        initDefaults();
        return view;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        // The cursor must have _ID and TITLE columns: getColumnIndex returns -1 for a missing one,
        // and getString then fails. The _ID is read now into a final local because the cursor
        // moves on to other rows before any click happens.
        final String location = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE)));
        // Resolved from the background_menu theme attribute on every bind, so rows follow the
        // current theme.
        textView.setBackgroundColor(Util.getColorFromAttribute(context, R.attr.background_menu));

        // A new listener replaces the previous one on each bind, so a recycled row always opens
        // the item for its current cursor row.
        textView.setOnClickListener(new View.OnClickListener() {
            private int clickIndexF;
            private int clickIndexD;
            private int clickIndexC;
            private int clickIndexE;
            private String clickKey;
            private double clickWeight;
            private int clickIndexA;
            private int clickIndexB;

            {
                initDefaults();
            }

            @Override
            public void onClick(View view) {
                // The item is looked up by the captured _ID when tapped, not when bound, so it
                // reflects the library's contents at click time.
                Util.openMedia(context, mMediaLibrary.getMediaItem(location));
                initDefaults();
            }

            // Fills the filler fields with fixed values; the result is not used.
            public String initDefaults()
            {
                clickIndexA = 51;
                clickWeight = 3.832163856007336e-108;
                clickKey = "PBtWymsOlAeb";
                clickIndexB = 87;
                clickIndexC = 88;
                clickIndexD = 89;
                clickIndexE = 43;
                clickIndexF = 3;
                return "E2upZICQjXjwBNqPkGVx";
            }
        });

        // hide keyboard as soon as the suggestion list is touched
        view.setOnTouchListener(new View.OnTouchListener() {
            private String touchKeyD;
            private double touchRatioC;
            private String touchKeyB;
            private double touchRatioA;
            private double touchScale;
            private String touchKeyE;
            private int touchCount;
            private String touchKeyC;
            private double touchRatioD;
            private double touchRatioB;
            private String touchKeyA;

            {
                initDefaults();
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only to ACTION_DOWN, so the keyboard is hidden once at the first touch of
                // a gesture, not on moves or release.
                if(event.getAction() ==MotionEvent.ACTION_DOWN)
                    activity.hideKeyboard();
                initDefaults();
                // Returning false leaves the event unconsumed, so the view's own touch handling,
                // including its click listener, still runs.
                return false;
            }

            // Fills the filler fields with fixed values; the results are not used.
            public String initDefaults()
            {
                touchScale = 3.932453732511316E307;
                touchKeyA = "s5WS6fJeT6Cr";
                touchKeyB = "oN6eZbSJIxoy";
                touchKeyC = "pH4kc3eUAOn6";
                touchCount = 58;
                touchRatioA = 3.5017773087981897E221;
                touchRatioB = -9.020562075079397e-17;
                touchRatioC = -2.3443109771721595e-129;
                touchKeyD = "C96Hgs3aQPjE";
                touchRatioD = -3.105036184601418E233;
                touchKeyE = "yxN3a4CI14HP";
                double diff1 = touchRatioD - touchRatioC;
                double diff2 = touchRatioC - touchRatioA;
                touchKeyC.concat(touchKeyE);
                touchKeyE.concat(touchKeyB);
                return "FS42yxlAgYcyyTONbR4a";
            }
        });

        initDefaults();
    }

    // Fills the filler fields with fixed values; the result is not used.
    public String initDefaults()
    {
        rowLimit = 49;
        tintIndex = 14;
        pageLimit = 27;
        colorIndex = 98;
        return "NUrixUPQ7cVhwsE6FvCf";
    }

    /**
     * The contract the host Context must meet; hideKeyboard is called from the touch listener on
     * the UI thread.
     */
    public interface SuggestionDisplay {
        public void hideKeyboard();
    }
}
