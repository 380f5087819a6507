/*
 * Holds one media file: a location fixed at construction, plus title, length, saved time,
 * modification date, size and tags, which MediaLibrary's reader and MediaGroup set directly
 * through the package fields; only the time has a public setter.
 */
package video.music.megatv;

import android.net.Uri;

/**
 * One media file. The location is a file:// address; times and lengths are in milliseconds.
 */
public class MediaWrapper {
    /**
     * Serves as the key in MediaDatabase and in MediaLibrary.getMediaItem.
     */
    private final String mLocation;
    String mTitle;
    long mLength;
    /**
     * Filled from MediaDatabase during each scan.
     */
    long mTime;
    long mLastModified;
    int mWidth;
    int mHeight;
    String mAlbum;
    String mArtist;
    String mGenre;
    int mDiscNumber;
    int mTrackNumber;

    public MediaWrapper(String location) {
        mLocation = location;
    }

    public String getLocation() {
        return mLocation;
    }

    /** The location's last segment, decoded. */
    public String getFileName() {
        return Uri.parse(mLocation).getLastPathSegment();
    }

    public String getTitle() {
        return mTitle;
    }

    public long getLength() {
        return mLength;
    }

    /** The saved playback time, 0 when none. */
    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getAlbum() {
        return mAlbum;
    }

    public String getReferenceArtist() {
        return mArtist;
    }

    public String getGenre() {
        return mGenre;
    }

    public int getDiscNumber() {
        return mDiscNumber;
    }

    public int getTrackNumber() {
        return mTrackNumber;
    }
}
