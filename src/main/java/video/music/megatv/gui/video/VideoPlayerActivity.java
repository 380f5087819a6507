package video.music.megatv.gui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.videolan.libvlc.LibVLC;

import video.music.megatv.MediaDatabase;
import video.music.megatv.util.VLCInstance;

/**
 * Plays one location through the engine, from its saved time unless started from the start, and
 * saves the time reached when paused.
 */
public class VideoPlayerActivity extends Activity {
    private static final String EXTRA_LOCATION = "itemLocation";
    private static final String EXTRA_FROM_START = "fromStart";

    private LibVLC mLibVLC;
    private String mLocation;
    private boolean mFromStart;

    /** Opens the player; the list and position of the caller are not used, there is no playlist. */
    public static void start(Context context, String location, boolean fromStart, VideoListAdapter group, int position) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_LOCATION, location);
        intent.putExtra(EXTRA_FROM_START, fromStart);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLibVLC = VLCInstance.get();
        mLocation = getIntent().getStringExtra(EXTRA_LOCATION);
        // A player made anew, as after turning the phone, goes on from the time saved.
        mFromStart = savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_FROM_START, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLibVLC.playMRL(mLocation);
        if (!mFromStart)
            mLibVLC.setTime(MediaDatabase.getInstance().getVideoTime(mLocation));
        // Coming back after a pause goes on from the time saved then.
        mFromStart = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaDatabase.getInstance().setVideoTime(mLocation, mLibVLC.getTime());
        mLibVLC.stop();
    }
}
