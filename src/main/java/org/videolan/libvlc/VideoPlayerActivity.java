package org.videolan.libvlc;

import android.app.Activity;

/**
 * No playback code is declared; the class inherits Activity's default behaviour unchanged.
 */
public class VideoPlayerActivity extends Activity {

}
