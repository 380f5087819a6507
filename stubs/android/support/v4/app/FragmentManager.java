/*
 * Stand-in for the support library's FragmentManager: keeps the fragments added to one activity
 * (or to one parent fragment) and moves them through their lifecycle with their host. Transactions
 * run at once when committed.
 */
package android.support.v4.app;

import android.content.res.Configuration;
import android.view.MenuItem;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<Fragment>();
    int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The fragment last added to the container of that id, or null. */
    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id)
                return mAdded.get(i);
        }
        return null;
    }

    void add(Fragment fragment, int containerId) {
        // The stub sets the activity without calling onAttach, which the support library calls
        // before onCreate.
        fragment.mActivity = mActivity;
        fragment.mFragmentManager = this;
        fragment.mParentFragment = mParent;
        fragment.mContainerId = containerId;
        // A fragment added twice is listed twice here; the support library throws
        // IllegalStateException.
        mAdded.add(fragment);
        moveToState(fragment, mState);
    }

    void remove(Fragment fragment) {
        if (mAdded.remove(fragment)) {
            moveToState(fragment, Fragment.INITIALIZING);
            fragment.mFragmentManager = null;
        }
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment fragment : new ArrayList<Fragment>(mAdded))
            moveToState(fragment, state);
    }

    boolean dispatchContextItemSelected(MenuItem item) {
        for (Fragment fragment : new ArrayList<Fragment>(mAdded)) {
            if (fragment.mState >= Fragment.CREATED && fragment.onContextItemSelected(item))
                return true;
            if (fragment.mChildFragmentManager != null
                    && fragment.mChildFragmentManager.dispatchContextItemSelected(item))
                return true;
        }
        return false;
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment fragment : new ArrayList<Fragment>(mAdded)) {
            fragment.onConfigurationChanged(newConfig);
            if (fragment.mChildFragmentManager != null)
                fragment.mChildFragmentManager.dispatchConfigurationChanged(newConfig);
        }
    }

    private void moveToState(Fragment f, int state) {
        // Child fragments follow their parent: up after it, down before it.
        if (f.mChildFragmentManager != null && state < f.mState)
            f.mChildFragmentManager.dispatchState(state);
        while (f.mState < state) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    // The saved state is always null here, since the stub keeps none; the support
                    // library passes a recreated fragment its saved state.
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    f.performCreateView();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    break;
            }
            f.mState++;
        }
        while (f.mState > state) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    break;
                case Fragment.CREATED:
                    f.onDestroy();
                    break;
            }
            f.mState--;
        }
        if (f.mChildFragmentManager != null && state >= f.mState)
            f.mChildFragmentManager.dispatchState(state);
    }
}
