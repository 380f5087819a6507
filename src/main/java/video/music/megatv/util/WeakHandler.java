package video.music.megatv.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A Handler on the main thread that holds its owner weakly, so that it does not keep a closed
 * screen alive.
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        // Messages are always handled on the main thread, whichever thread made the handler.
        super(Looper.getMainLooper());
        mOwner = new WeakReference<T>(owner);
    }

    /** The owner, or null once it is gone. */
    public T getOwner() {
        // Callers must check for null, because the owner can be collected at any time.
        return mOwner.get();
    }
}
