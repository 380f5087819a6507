/*
 * Stand-in for the support library's FragmentTransaction: records add and replace and carries
 * them out on commit, at once.
 */
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final ArrayList<Runnable> mOps = new ArrayList<Runnable>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.add(fragment, containerViewId);
            }
        });
        return this;
    }

    /** Removes every fragment of that container, then adds this one. */
    public FragmentTransaction replace(final int containerViewId, final Fragment fragment) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                Fragment old;
                while ((old = mManager.findFragmentById(containerViewId)) != null)
                    mManager.remove(old);
                mManager.add(fragment, containerViewId);
            }
        });
        return this;
    }

    /**
     * Runs at once, returning 0; the support library runs it later.
     */
    public int commit() {
        for (Runnable op : mOps)
            op.run();
        mOps.clear();
        return 0;
    }
}
