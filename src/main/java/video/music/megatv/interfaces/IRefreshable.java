package video.music.megatv.interfaces;

/**
 * A screen that can reload its own contents.
 */
public interface IRefreshable {
    /**
     * Reloads what the screen shows; the implementation decides how and on which thread.
     */
    void refresh();
}
