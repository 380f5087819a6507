/*
 * Stand-in for the native playback engine's Media: parsing gives the title, which is the file's
 * name. Release frees it, and its metadata with it.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    private final String mLocation;
    private String mTitle;

    public static class Meta {
        public static final int Title = 0;
    }

    public Media(LibVLC libVLC, String location) {
        mLocation = location;
    }

    public void parse() {
        mTitle = Uri.parse(mLocation).getLastPathSegment();
    }

    public void release() {
        mTitle = null;
    }

    public String getMeta(int id) {
        return id == Meta.Title ? mTitle : null;
    }
}
