/*
 * Keeps, in one SQLite database, a row per media location with its title and saved playback time,
 * and a row per played stream address with the time it was last added. A single shared instance
 * opens the writable database on the first getInstance call, using the context kept by
 * VLCApplication, so that call must come after the application's onCreate. The media writes update
 * by location first and insert only when no row matched, so each one writes its own columns
 * without clearing the others.
 */
package video.music.megatv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The media's locations, titles and saved playback times, and the history of played stream
 * addresses.
 */
public class MediaDatabase {
    private static final String DB_NAME = "media_db";
    private static final int DB_VERSION = 1;
    private static final String MEDIA_TABLE = "media_table";
    private static final String MRL_TABLE = "mrl_table";

    private static MediaDatabase sInstance;
    private final SQLiteDatabase mDb;

    private MediaDatabase(Context context) {
        mDb = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // location is the primary key, so each media has at most one row; a row created by
                // addMedia starts with time 0.
                db.execSQL("CREATE TABLE " + MEDIA_TABLE + " (location TEXT PRIMARY KEY, title TEXT, time INTEGER DEFAULT 0)");
                // uri as primary key is what makes replace in addMrlHistoryItem overwrite an
                // address already listed rather than add a second row.
                db.execSQL("CREATE TABLE " + MRL_TABLE + " (uri TEXT PRIMARY KEY, date INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized MediaDatabase getInstance() {
        if (sInstance == null)
            sInstance = new MediaDatabase(VLCApplication.getAppContext());
        return sInstance;
    }

    /** Records the media; a saved time stays. */
    public void addMedia(MediaWrapper media) {
        ContentValues values = new ContentValues();
        values.put("location", media.getLocation());
        values.put("title", media.getTitle());
        // Example: a location already saved at time 5000 is updated with its title only, and its
        // time stays 5000; an unknown location gets a new row.
        if (mDb.update(MEDIA_TABLE, values, "location = ?", new String[] {media.getLocation()}) == 0)
            mDb.insert(MEDIA_TABLE, null, values);
    }

    public void setVideoTime(String location, long time) {
        ContentValues values = new ContentValues();
        values.put("location", location);
        values.put("time", time);
        // A location not yet recorded gets a row with no title.
        if (mDb.update(MEDIA_TABLE, values, "location = ?", new String[] {location}) == 0)
            mDb.insert(MEDIA_TABLE, null, values);
    }

    public long getVideoTime(String location) {
        Cursor cursor = mDb.query(MEDIA_TABLE, new String[] {"time"}, "location = ?", new String[] {location}, null, null, null);
        try {
            // With no row the result is 0, the same as the column default, so an unrecorded media
            // and one never played both read as 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Location to time, for every recorded media: 0 where none is saved. */
    public HashMap<String, Long> getVideoTimes(Context context) {
        HashMap<String, Long> times = new HashMap<String, Long>();
        Cursor cursor = mDb.query(MEDIA_TABLE, new String[] {"location", "time"}, null, null, null, null, null);
        while (cursor.moveToNext())
            times.put(cursor.getString(0), cursor.getLong(1));
        cursor.close();
        return times;
    }

    public void addMrlHistoryItem(String uri) {
        ContentValues values = new ContentValues();
        values.put("uri", uri);
        values.put("date", System.currentTimeMillis());
        mDb.replace(MRL_TABLE, null, values);
    }

    /** The stream addresses, newest first. */
    public ArrayList<String> getMrlHistory() {
        ArrayList<String> history = new ArrayList<String>();
        // Addresses added in the same millisecond share a date; the rowid tiebreak puts the later
        // insert first, since replace gives a re-added address a new row.
        Cursor cursor = mDb.query(MRL_TABLE, new String[] {"uri"}, null, null, null, null, "date DESC, rowid DESC");
        while (cursor.moveToNext())
            history.add(cursor.getString(0));
        cursor.close();
        return history;
    }

    public void deleteMrlUri(String uri) {
        mDb.delete(MRL_TABLE, "uri = ?", new String[] {uri});
    }
}
