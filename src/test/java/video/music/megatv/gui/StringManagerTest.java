/*
 * Checks StringManager's folder helpers, which decode percent escapes and turn '+' into spaces,
 * and LastVideoComp's ordering by a long value. From the cases, getFolderName gives the segment
 * before the last one, getFolderPath everything before the last slash, and getFolderTitle the last
 * segment, or the whole string when there is no slash.
 */
package video.music.megatv.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.music.megatv.MediaWrapper;
import video.music.megatv.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class StringManagerTest {
    private final StringManager mStr = new StringManager();

    @Test
    public void folderNamePathAndTitleDecodeEscapesAndPlus() {
        assertEquals("Music", mStr.getFolderName("a/Music/song.mp3"));
        assertEquals("My Songs!", mStr.getFolderName("file:///sd/My+Songs%21/a.mp4"));
        assertEquals("a", mStr.getFolderName("a/song.mp3"));
        assertEquals("a/b", mStr.getFolderPath("a/b/c"));
        assertEquals("My Movies", mStr.getFolderTitle("file:///sd/My%20Movies"));
        assertEquals("whole", mStr.getFolderTitle("whole"));
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void aPathWithoutSlashHasNoFolder() {
        // With no slash, getFolderPath throws instead of returning an empty string.
        mStr.getFolderPath("song.mp3");
    }

    @Test
    public void lastVideoCompOrdersOldestFirstWithoutOverflow() {
        MediaWrapper old = TestSupport.media("file:///a", "a", 0, 0);
        // 1L << 32 is beyond int range. Comparing by subtracting and casting to int would give 0
        // here and leave the order unchanged.
        MediaWrapper late = TestSupport.media("file:///b", "b", 0, 1L << 32);
        List<MediaWrapper> list = new ArrayList<MediaWrapper>(Arrays.asList(late, old));
        Collections.sort(list, new LastVideoComp());
        assertEquals(Arrays.asList(old, late), list);
        // Equal values compare as 0.
        assertTrue(new LastVideoComp().compare(old, TestSupport.media("file:///c", "c", 0, 0)) == 0);
    }
}
