package video.music.megatv;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import video.music.megatv.gui.StringManager;

/**
 * The videos of one folder. Its location is its first video's, and its title the folder's name.
 */
public class MediaGroup extends MediaWrapper {
    private final ArrayList<MediaWrapper> mMedias = new ArrayList<MediaWrapper>();

    /**
     * The first video fixes the group's location and title. Later ones only join the list.
     */
    public MediaGroup(MediaWrapper media) {
        super(media.getLocation());
        mTitle = new StringManager().getFolderName(media.getLocation());
        mMedias.add(media);
    }

    public void add(MediaWrapper media) {
        mMedias.add(media);
    }

    /** The group itself when it holds more than one video, else its one video. */
    public MediaWrapper getMedia() {
        // A folder with a single video opens as that video, not as a folder.
        return mMedias.size() == 1 ? mMedias.get(0) : this;
    }

    public int size() {
        return mMedias.size();
    }

    /** One group per folder path, in the order the folders are first seen. */
    public static List<MediaGroup> group(List<MediaWrapper> mediaList) {
        StringManager str = new StringManager();
        LinkedHashMap<String, MediaGroup> groups = new LinkedHashMap<String, MediaGroup>();
        for (MediaWrapper media : mediaList) {
            String path = str.getFolderPath(media.getLocation());
            // Grouped by folder path. E.g. a/1, b/2, a/3 give a with 1 and 3, then b with 2.
            MediaGroup group = groups.get(path);
            if (group == null)
                groups.put(path, new MediaGroup(media));
            else
                group.add(media);
        }
        return new ArrayList<MediaGroup>(groups.values());
    }
}
