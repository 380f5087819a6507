package video.music.megatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.music.megatv.gui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void everyDeclaredEmptyActivityStarts() throws Exception {
        String[] names = {
                "com.cyrimex.fileaccesstone.DocumentPickerActivity", "com.cyrimex.fileaccesstone.EmptyHostActivity",
                "com.cyrimex.fileaccesstone.PermissionRequestActivity", "com.cyrimex.fileaccesstone.SettingsHostActivity",
                "com.cyrimex.fileaccesstone.StoragePermissionActivity", "kankan.wheel.MainActivity",
                "kankan.wheel.WheelPickerActivity", "kankan.wheel.WheelSettingsActivity",
                "kankan.wheel.widget.adapters.WheelAdapterActivity", "video.music.megatv.gui.GuiActivity",
                "video.music.megatv.gui.audio.AudioActivity", "video.music.megatv.gui.video.EmptyActivity",
                "video.music.megatv.gui.video.PlaceholderActivity", "video.music.megatv.gui.video.StubActivity",
                "video.music.megatv.gui.video.VideoLauncherActivity", "video.music.megatv.gui.video.VideoSecondaryActivity"};
        for (String name : names) {
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            assertTrue(name, !activity.isFinishing());
        }
    }

    @Test
    public void startShowsTheFolderGrid() throws Exception {
        TestSupport.putVideo("Movies/a.mp4", 60000, 640, 360, null);
        TestSupport.putVideo("Movies/b.mp4", 60000, 640, 360, null);
        TestSupport.putVideo("Clips/c.mp4", 60000, 640, 360, null);
        MainActivity activity = TestSupport.startMain().get();
        GridView grid = (GridView) activity.findViewById(android.R.id.list);
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
        assertNotNull(activity.getActionBar());
        assertEquals(2, MediaGroup.group(MediaLibrary.getInstance().getVideoItems()).size());
        System.out.println(TestSupport.texts(activity.getWindow().getDecorView()));
    }
}
