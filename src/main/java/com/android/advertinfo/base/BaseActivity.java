package com.android.advertinfo.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.advertinfo.utils.DialogProgressHelper;
import com.android.advertinfo.utils.DialogProgressHelper_;
import com.zhl.library.util.Utility;

public class BaseActivity extends AppCompatActivity {
    protected LayoutInflater inflater;
    private ProgressLayout progressLayout;
    private DialogProgressHelper dialogProgressHelper;

    protected void setProgrssLayout(ViewGroup layout) {
        progressLayout = new ProgressLayout(layout, new Runnable() {
            @Override
            public void run() {
                refreshMethod();
            }
        });
    }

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

    public void showDialogProgress(String msg) {
        if (dialogProgressHelper == null) {
            dialogProgressHelper = DialogProgressHelper_.getInstance_(this);
        }
        dialogProgressHelper.showProgress(msg);
    }

    public void hideDialogProgress() {
        if (dialogProgressHelper != null) {
            dialogProgressHelper.cancelProgress();
        }
    }

    /**
     * Called when the user taps the message shown by showEmpty, to load the page again.
     */
    public void refreshMethod() {
    }
}
