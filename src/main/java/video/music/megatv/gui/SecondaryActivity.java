package video.music.megatv.gui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import video.music.megatv.MediaLibrary;
import video.music.megatv.MediaWrapper;
import video.music.megatv.R;
import video.music.megatv.util.Strings;

/**
 * Shows the screen named by the "fragment" extra for the "param" extra. "mediaInfo" shows the
 * title, location, length and resolution of the media at that location.
 */
public class SecondaryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaWrapper media = MediaLibrary.getInstance().getMediaItem(getIntent().getStringExtra("param"));
        // Any other fragment, or a location the library does not know, closes the screen before a
        // layout is set. The return keeps the lines below from reading a null media.
        if (!"mediaInfo".equals(getIntent().getStringExtra("fragment")) || media == null) {
            finish();
            return;
        }
        setContentView(R.layout.media_info_jtn);
        ((TextView) findViewById(R.id.info_title)).setText(media.getTitle());
        ((TextView) findViewById(R.id.info_location)).setText(media.getLocation());
        ((TextView) findViewById(R.id.info_length)).setText(Strings.millisToText(media.getLength()));
        ((TextView) findViewById(R.id.info_resolution)).setText(media.getWidth() + "x" + media.getHeight());
    }
}
