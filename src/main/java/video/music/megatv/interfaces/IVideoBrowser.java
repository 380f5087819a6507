package video.music.megatv.interfaces;

import java.util.concurrent.BrokenBarrierException;

import video.music.megatv.MediaWrapper;

/**
 * A screen that shows the videos; the library and the thumbnailer report to it from their
 * threads.
 */
public interface IVideoBrowser {
    void updateItem();

    void updateList();

    void showProgressBar();

    void hideProgressBar();

    void clearTextInfo();

    void sendTextInfo(String info, int progress, int max);

    void setItemToUpdate(MediaWrapper item);

    /**
     * Blocks the caller until it is released. It throws if the thread is interrupted or the
     * barrier breaks.
     */
    void await() throws InterruptedException, BrokenBarrierException;
}
