package video.music.megatv.interfaces;

/**
 * A screen whose list can be sorted by the keys of VideoListAdapter.
 */
public interface ISortable {
    void sortBy(int sortby);

    /**
     * Reports the direction in use for the given key; the implementation chooses the values.
     */
    int sortDirection(int sortby);
}
