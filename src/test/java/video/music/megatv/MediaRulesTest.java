/*
 * Checks the pure rules below the grid: folder grouping, the MediaComparators orders and the time
 * text. Media items are made directly with TestSupport.media, without any scan, so only the fields
 * each test sets matter.
 */
package video.music.megatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.music.megatv.gui.audio.MediaComparators;
import video.music.megatv.util.Strings;

/** The rules that the grid's folders, sorting and times rest on. */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {
    /**
     * Builds an item with no title, a length of 0 and a last-modified time of 0.
     */
    private static MediaWrapper media(String location) {
        return TestSupport.media(location, null, 0, 0);
    }

    @Test
    public void groupMakesOneGroupPerFolderInFirstSeenOrder() {
        MediaWrapper a = media("file:///sd/Movies/a.mp4");
        MediaWrapper c = media("file:///sd/Clips/c.mp4");
        MediaWrapper b = media("file:///sd/Movies/b.mp4");
        MediaWrapper d = media("file:///sd/Movies/Old/d.mp4");
        // Goes by folder in first-seen order: Movies (a, then b), Clips (c), then Movies/Old (d).
        // That gives three groups, not two, because Old is not merged into Movies.
        List<MediaGroup> groups = MediaGroup.group(Arrays.asList(a, c, b, d));

        assertEquals(3, groups.size());
        MediaGroup movies = groups.get(0);
        assertEquals("Movies", movies.getTitle());
        assertEquals(a.getLocation(), movies.getLocation());
        assertEquals(2, movies.size());
        // A group of two or more is its own media item, so the grid shows it as a folder.
        assertSame(movies, movies.getMedia());
        // A folder of one video stands for that video; a subfolder is a folder of its own.
        assertSame(c, groups.get(1).getMedia());
        assertSame(d, groups.get(2).getMedia());
        // Empty input gives an empty list, not an error.
        assertTrue(MediaGroup.group(new ArrayList<MediaWrapper>()).isEmpty());
    }

    @Test
    public void comparatorChainsFallThroughTheirKeysWithNullsFirst() {
        MediaWrapper noGenre = media("file:///z.mp4");
        MediaWrapper rockB = media("file:///b.mp4");
        rockB.mGenre = "Rock";
        rockB.mArtist = "abba";
        MediaWrapper rockA = media("file:///a.mp4");
        rockA.mGenre = "ROCK";
        rockA.mArtist = "ABBA";
        MediaWrapper rockNoArtist = media("file:///c.mp4");
        rockNoArtist.mGenre = "rock";
        List<MediaWrapper> list = new ArrayList<MediaWrapper>(Arrays.asList(rockB, rockNoArtist, rockA, noGenre));
        // The three genres differ only in case, so they tie after case folding. rockNoArtist comes
        // first because a null artist sorts first. rockA and rockB tie on ABBA/abba and on their
        // null albums, so location breaks the tie: a.mp4 comes before b.mp4.
        Collections.sort(list, MediaComparators.byGenre);
        // Genre, then artist (case folded, null first), then album, then location.
        assertEquals(Arrays.asList(noGenre, rockNoArtist, rockA, rockB), list);

        rockA.mAlbum = "Gold";
        // Gold against a null album gives 1, because null sorts first.
        assertEquals(1, MediaComparators.byAlbum.compare(rockA, rockB));
        // An item without a title comes before one titled "t".
        assertEquals(-1, MediaComparators.byName.compare(media("file:///x"), TestSupport.media("file:///y", "t", 0, 0)));
        // Locations are compared with case folded, so A.mp4 and a.mp4 are equal.
        assertEquals(0, MediaComparators.byMRL.compare(media("file:///A.mp4"), media("file:///a.mp4")));
    }

    @Test
    public void lengthIsLongestFirstAndTrackOrderIsDiscThenTrack() {
        // 300000 ms against 120000 ms gives -1: the longer item comes first.
        assertEquals(-1, MediaComparators.byLength.compare(TestSupport.media("file:///a", null, 300000, 0),
                TestSupport.media("file:///b", null, 120000, 0)));
        MediaWrapper disc1track9 = media("file:///a");
        disc1track9.mDiscNumber = 1;
        disc1track9.mTrackNumber = 9;
        MediaWrapper disc2track1 = media("file:///b");
        disc2track1.mDiscNumber = 2;
        disc2track1.mTrackNumber = 1;
        // The disc decides before the track: disc 1, track 9 comes before disc 2, track 1.
        assertEquals(-1, MediaComparators.byTrackNumber.compare(disc1track9, disc2track1));
        disc2track1.mDiscNumber = 1;
        // On the same disc, track 9 comes after track 1.
        assertEquals(1, MediaComparators.byTrackNumber.compare(disc1track9, disc2track1));
    }

    @Test
    public void millisToTextShowsHoursOnlyFromAnHourUp() {
        assertEquals("0:00", Strings.millisToText(0));
        assertEquals("1:05", Strings.millisToText(65000));
        // 3599999 ms truncates to 3599 s, which is 59 min 59 s, still below an hour, so no hours
        // field is shown.
        assertEquals("59:59", Strings.millisToText(3599999));
        assertEquals("1:00:00", Strings.millisToText(3600000));
        // 36123000 ms is 36123 s: 10 h, then 123 s left, which is 2 min 3 s.
        assertEquals("10:02:03", Strings.millisToText(36123000));
    }
}
