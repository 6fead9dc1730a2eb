package com.android.advertinfo.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zhl.library.util.Utility;

public class BaseActivity extends AppCompatActivity {
    protected LayoutInflater inflater;
    private ProgressLayout progressLayout;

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

    /** The screens that show a progress dialog show their own; here there is none. */
    public void showDialogProgress(String msg) {
    }

    public void hideDialogProgress() {
    }

    /**
     * Called when the user taps the message shown by showEmpty, to load the page again.
     */
    public void refreshMethod() {
    }
}
