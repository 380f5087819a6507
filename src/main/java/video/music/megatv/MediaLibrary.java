/*
 * Builds the video list by walking the external storage directory depth-first and keeping files
 * whose lowercased extension is in VIDEO_EXTENSIONS, then reading each file's duration, size and
 * tags, and its saved time from MediaDatabase. loadMediaItems runs the walk on a new thread and
 * reports progress to the IVideoBrowser set by setBrowser; the finished list goes into mItemList
 * on the main thread, after which every handler added by addUpdateHandler gets
 * MEDIA_ITEMS_UPDATED. mWorking keeps a second scan from starting while one runs, and mLoaded
 * keeps calls without restart from scanning again.
 */
package video.music.megatv;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import video.music.megatv.gui.audio.MediaComparators;
import video.music.megatv.gui.video.VideoListHandler;
import video.music.megatv.interfaces.IVideoBrowser;
import video.music.megatv.util.Util;

/**
 * The videos found in the device's external storage. A scan runs on its own thread; its result
 * replaces the list on the main thread.
 */
public class MediaLibrary {
    /**
     * Matched against the text after the last dot, lowercased, so "Clip.MP4" counts as mp4.
     */
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "3gp", "avi", "flv", "m4v", "mkv", "mov", "mp4", "mpeg", "mpg", "ts", "webm", "wmv");

    private static MediaLibrary sInstance;

    private final ArrayList<MediaWrapper> mItemList = new ArrayList<MediaWrapper>();
    private final ArrayList<Handler> mUpdateHandlers = new ArrayList<Handler>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by the scan thread while the main thread may change it; each use copies it to a local
     * first, so the null check and the call see the same browser.
     */
    private volatile IVideoBrowser mBrowser;
    private volatile boolean mWorking;
    /**
     * Set only once a scan's list is in place; nothing sets it back to false.
     */
    private boolean mLoaded;

    public static synchronized MediaLibrary getInstance() {
        if (sInstance == null)
            sInstance = new MediaLibrary();
        return sInstance;
    }

    /** Starts a scan unless one runs; without restart, only when none has been made yet. */
    public void loadMediaItems(Context context, boolean restart) {
        // Example: the first call with restart false scans; later calls with false return at once,
        // while a call with true scans again once the running scan has ended.
        if (mWorking || (mLoaded && !restart))
            return;
        mWorking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }, "MediaLibrary").start();
    }

    public boolean isWorking() {
        return mWorking;
    }

    public void setBrowser(IVideoBrowser browser) {
        mBrowser = browser;
    }

    public void addUpdateHandler(Handler handler) {
        mUpdateHandlers.add(handler);
    }

    public void removeUpdateHandler(Handler handler) {
        mUpdateHandlers.remove(handler);
    }

    /** The live list; callers remove deleted items from it. */
    public ArrayList<MediaWrapper> getMediaItems() {
        return mItemList;
    }

    /**
     * A copy, so sorting it, as searchMedia does, leaves the live list's order alone; the items
     * themselves are shared.
     */
    public ArrayList<MediaWrapper> getVideoItems() {
        return new ArrayList<MediaWrapper>(mItemList);
    }

    public MediaWrapper getMediaItem(String location) {
        for (MediaWrapper media : mItemList) {
            if (media.getLocation().equals(location))
                return media;
        }
        return null;
    }

    /** The videos whose title holds the text, by title, with the location as _id and the title as title. */
    public Cursor searchMedia(String text) {
        // The _id is a location, not a number: a row's id is its position.
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title"}) {
            @Override
            public long getLong(int column) {
                // Applies to every column, so reading the location column as a long also gives the
                // position: the third match has id 2.
                return getPosition();
            }
        };
        ArrayList<MediaWrapper> items = getVideoItems();
        Collections.sort(items, MediaComparators.byName);
        for (MediaWrapper media : items) {
            // Case is ignored under English rules; an empty text would match every title.
            if (media.getTitle().toLowerCase(Locale.ENGLISH).contains(text.toLowerCase(Locale.ENGLISH)))
                cursor.addRow(new Object[] {media.getLocation(), media.getTitle()});
        }
        return cursor;
    }

    private void scan() {
        Util.actionScanStart();
        ArrayList<File> files = new ArrayList<File>();
        // The whole walk ends before the progress bar shows, so each progress step knows the total
        // file count.
        findVideos(Environment.getExternalStorageDirectory(), files);
        IVideoBrowser browser = mBrowser;
        if (browser != null)
            browser.showProgressBar();
        final ArrayList<MediaWrapper> found = new ArrayList<MediaWrapper>();
        MediaDatabase db = MediaDatabase.getInstance();
        for (int i = 0; i < files.size(); i++) {
            browser = mBrowser;
            if (browser != null)
                browser.sendTextInfo(files.get(i).getName(), i, files.size());
            MediaWrapper media = read(files.get(i));
            db.addMedia(media);
            // Read back after addMedia, which leaves an existing time as it is, so a file seen
            // before keeps its resume point; a new one gets 0.
            media.setTime(db.getVideoTime(media.getLocation()));
            found.add(media);
        }
        browser = mBrowser;
        if (browser != null) {
            browser.clearTextInfo();
            browser.hideProgressBar();
        }
        // The list is built off the main thread and handed over whole; the refill, the flags and
        // the notices all happen in one main-thread run, so mWorking turns false only once the new
        // list is in place.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mItemList.clear();
                mItemList.addAll(found);
                mLoaded = true;
                mWorking = false;
                Util.actionScanStop();
                for (Handler handler : mUpdateHandlers)
                    handler.sendEmptyMessage(VideoListHandler.MEDIA_ITEMS_UPDATED);
            }
        });
    }

    private static void findVideos(File dir, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles gives null for a folder that can't be read, which is then skipped.
        if (children == null)
            return;
        // Sorting by path keeps the order the same across scans of an unchanged tree.
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName();
            int dot = name.lastIndexOf('.');
            if (child.isDirectory())
                findVideos(child, out);
            else if (dot > 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ENGLISH)))
                out.add(child);
        }
    }

    private static MediaWrapper read(File file) {
        MediaWrapper media = new MediaWrapper(Uri.fromFile(file).toString());
        media.mTitle = file.getName();
        media.mLastModified = file.lastModified();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            // Duration in milliseconds; parse turns a missing or non-numeric value into 0, as it
            // does for width and height.
            media.mLength = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            media.mWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            media.mHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            media.mAlbum = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            media.mArtist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            media.mGenre = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
            media.mDiscNumber = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER));
            media.mTrackNumber = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER));
        } catch (RuntimeException e) {
            // Not a file the retriever can read: it stays with its name and date.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return media;
    }

    /** The number, or the first of "3/12"; 0 when there is none. */
    private static long parse(String number) {
        try {
            // Example: "3/12" splits to "3" and gives 3; " 7 " gives 7 after the trim; "" or "abc"
            // throws and gives 0.
            return number == null ? 0 : Long.parseLong(number.split("/")[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
