package video.music.megatv.util;

/**
 * A Runnable that carries an object and hands it to run(Object).
 */
public abstract class VLCRunnable implements Runnable {
    private final Object mUser;

    public VLCRunnable(Object user) {
        mUser = user;
    }

    public abstract void run(Object o);

    @Override
    public void run() {
        // Each run hands over the same object that was given at construction.
        run(mUser);
    }
}
