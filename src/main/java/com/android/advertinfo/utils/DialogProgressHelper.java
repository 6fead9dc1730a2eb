/*
 * Keeps one ProgressDialog per helper. It is created on the first showProgress and reused
 * afterwards with a new message, and a touch outside does not close it.
 */
package com.android.advertinfo.utils;

import android.app.ProgressDialog;
import android.content.Context;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * A progress dialog with a message, shown while a request runs.
 */
@EBean
public class DialogProgressHelper {
    @RootContext
    Context context;

    private ProgressDialog dialog;

    public void showProgress(String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    public void cancelProgress() {
        // Both cancelProgress and dismissProgress do nothing before the first show.
        if (dialog != null) {
            // Unlike dismiss, cancel also fires the dialog's cancel listener.
            dialog.cancel();
        }
    }

    public void dismissProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
