/*
 * Stand-in for the support library's DialogFragment: a fragment whose view shows in a dialog. The
 * dialog exists before onCreateView runs, shows while the fragment is started and closes with it.
 */
package android.support.v4.app;

import android.app.Dialog;

public class DialogFragment extends Fragment {
    private Dialog mDialog;

    public void show(FragmentManager manager, String tag) {
        manager.add(this, 0);
    }

    public void dismiss() {
        if (mFragmentManager != null)
            mFragmentManager.remove(this);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    @Override
    void performCreateView() {
        mDialog = new Dialog(getActivity());
        super.performCreateView();
        if (getView() != null)
            mDialog.setContentView(getView());
    }

    @Override
    void performStart() {
        mDialog.show();
    }

    @Override
    void performStop() {
        // Here dismissed; the support library only hides it.
        mDialog.dismiss();
    }
}
