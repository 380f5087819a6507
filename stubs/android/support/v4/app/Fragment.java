/*
 * Stand-in for the support library's Fragment (android.support.v4.app), which no registry here
 * serves: a small working replacement with the members that this project calls. Its
 * FragmentManager drives the lifecycle.
 */
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements View.OnCreateContextMenuListener {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mActivity;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    int mContainerId;
    ViewGroup mContainer;
    View mView;

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public final Resources getResources() {
        // On a fragment not attached to an activity, this stub fails with a NullPointerException,
        // where the support library throws IllegalStateException.
        return mActivity.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public View getView() {
        return mView;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mActivity, this);
            mChildFragmentManager.dispatchState(mState);
        }
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public void registerForContextMenu(View view) {
        view.setOnCreateContextMenuListener(this);
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityFromFragment(this, intent, requestCode);
    }

    /**
     * The stub never checks that overrides call super, unlike the support library, which throws
     * SuperNotCalledException for lifecycle callbacks such as onCreate and onResume.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        mActivity.onCreateContextMenu(menu, v, menuInfo);
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    /** Builds the view and puts it in its container, when it has one. */
    void performCreateView() {
        if (mContainerId != 0) {
            mContainer = (ViewGroup) (mParentFragment != null
                    ? mParentFragment.getView().findViewById(mContainerId)
                    : mActivity.findViewById(mContainerId));
        }
        mView = onCreateView(LayoutInflater.from(mActivity), mContainer, null);
        if (mView != null) {
            if (mContainer != null)
                mContainer.addView(mView);
            onViewCreated(mView, null);
        }
    }

    /**
     * Starting calls nothing here, while the support library's fragment gets onStart.
     */
    void performStart() {
    }

    void performStop() {
    }

    void performDestroyView() {
        onDestroyView();
        if (mContainer != null && mView != null)
            mContainer.removeView(mView);
        mView = null;
        mContainer = null;
    }
}
