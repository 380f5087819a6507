package video.music.megatv;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;

import java.util.LinkedList;
import java.util.concurrent.BrokenBarrierException;

import video.music.megatv.interfaces.IVideoBrowser;
import video.music.megatv.util.BitmapCache;
import video.music.megatv.util.BitmapUtil;

/**
 * Makes the pictures of the videos on its own thread, one job at a time, and puts them in the
 * picture cache. Where no frame can be had the picture is 1x1, which the grid shows as loading.
 */
public class Thumbnailer implements Runnable {
    private final LinkedList<MediaWrapper> mItems = new LinkedList<MediaWrapper>();
    private final int mWidth;
    private IVideoBrowser mVideoBrowser;
    /** The worker; one that is no longer this ends its loop. */
    private volatile Thread mThread;
    private int mTotalCount;

    public Thumbnailer(Context context, Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Two cards side by side.
        mWidth = Math.max(1, metrics.widthPixels / 2);
    }

    public synchronized void start(IVideoBrowser browser) {
        mVideoBrowser = browser;
        // One worker at a time; a second start only changes the screen it reports to.
        if (mThread == null) {
            mThread = new Thread(this, "Thumbnailer");
            mThread.start();
        }
    }

    /**
     * Clearing mThread ends the loop even while a picture is being made. The interrupt ends a
     * wait.
     */
    public synchronized void stop() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    public synchronized void clearJobs() {
        mItems.clear();
        // Progress counts from the next batch's first job.
        mTotalCount = 0;
    }

    /** Queues the item unless its picture is made already. */
    public synchronized void addJob(MediaWrapper item) {
        if (BitmapUtil.getPictureFromCache(item) != null)
            return;
        mItems.add(item);
        mTotalCount++;
        // Wakes the worker if it waits on an empty queue.
        notifyAll();
    }

    @Override
    public void run() {
        int count = 0;
        while (mThread == Thread.currentThread()) {
            MediaWrapper item;
            IVideoBrowser browser;
            int total;
            synchronized (this) {
                if (mItems.isEmpty()) {
                    // The next batch's progress starts again from 0.
                    count = 0;
                    if (mVideoBrowser != null) {
                        mVideoBrowser.hideProgressBar();
                        mVideoBrowser.clearTextInfo();
                    }
                    try {
                        // Waiting releases the lock. After any wake the loop checks mThread and
                        // the queue again.
                        wait();
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                // Taken under the lock; the slow frame work below runs outside it, so addJob is
                // not held up.
                item = mItems.poll();
                browser = mVideoBrowser;
                total = mTotalCount;
            }
            browser.showProgressBar();
            browser.sendTextInfo(item.getFileName(), count++, total);
            BitmapCache.getInstance().addBitmapToMemCache(item.getLocation(), makePicture(item.getLocation()));
            // A one-video group's card is that video, so the video is the item to redraw.
            browser.setItemToUpdate(item instanceof MediaGroup ? ((MediaGroup) item).getMedia() : item);
            try {
                // The next job waits on the screen. An interrupt from stop ends the worker.
                browser.await();
            } catch (InterruptedException e) {
                break;
            } catch (BrokenBarrierException e) {
                // The screen went away; its next start queues the jobs again.
            }
        }
    }

    private Bitmap makePicture(String location) {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(Uri.parse(location).getPath());
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // No frame: the 1x1 picture below.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // A zero width would divide by zero in the scaling below.
        if (frame == null || frame.getWidth() == 0)
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Keeps the aspect ratio: a 1920x1080 frame at width 540 gives 540x303. A very wide frame
        // could round to a height of 0, hence at least 1.
        return Bitmap.createScaledBitmap(frame, mWidth, Math.max(1, frame.getHeight() * mWidth / frame.getWidth()), true);
    }
}
