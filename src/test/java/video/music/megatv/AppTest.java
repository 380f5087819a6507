/*
 * Checks that each activity class named in the list can be built and brought to the resumed state
 * under Robolectric without finishing itself straight away. The singletons are dropped before the
 * test, so state left by an earlier test in the same class loader does not leak in.
 */
package video.music.megatv;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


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
            // setup() runs create, start, post-create, resume and visible. Class.forName throws if
            // a name is not on the classpath, and asSubclass throws if the class is not an
            // Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            // The class name is the failure message, so the entry that finished itself is named in
            // the report.
            assertTrue(name, !activity.isFinishing());
        }
    }
}
