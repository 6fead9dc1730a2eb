/*
 * Base for the app's fragments. It keeps the host activity and offers the BaseView-style calls.
 * Progress and empty states go to a ProgressLayout over a view group the subclass chooses, and
 * messages become short toasts.
 */
package com.android.advertinfo.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zhl.library.util.Utility;

public class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected FragmentActivity activity;
    protected LayoutInflater inflater;
    protected boolean isPrepared;
    private ProgressLayout progressLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    protected void setProgrssLayout(ViewGroup layout) {
        // No retry action is given, so the message shown by showEmpty cannot be tapped to reload.
        progressLayout = new ProgressLayout(layout, null);
    }

    /**
     * This and the other state calls do nothing until setProgrssLayout has been called.
     */
    public void startProgress() {
        if (progressLayout != null) {
            progressLayout.showProgress();
        }
    }

    public void endProgress() {
        if (progressLayout != null) {
            progressLayout.clear();
        }
    }

    public void showEmpty(String msg) {
        if (progressLayout != null) {
            progressLayout.showText(msg);
        }
    }

    public void showProgress() {
        startProgress();
    }

    public void hideProgress() {
        endProgress();
    }

    public void showMessage(String msg) {
        Utility.ToastShowShort(msg);
    }

    public void showErrorMessage(String msg) {
        Utility.ToastShowShort(msg);
    }

    /** The screens that show a progress dialog show their own; here there is none. */
    public void showDialogProgress(String msg) {
    }

    public void hideDialogProgress() {
    }
}
