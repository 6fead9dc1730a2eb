/*
 * Each showProgress call builds and shows a new AlertDialog with a fixed title and the given
 * message. Its one button has no listener, so it only closes the dialog.
 */
package com.android.advertinfo.utils;

import android.app.AlertDialog;
import android.content.Context;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * A message dialog closed by its one button.
 */
@EBean
public class DialogHintHelper2 {
    @RootContext
    Context context;

    public void showProgress(String msg) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(msg).setPositiveButton("好的", null).show();
    }
}
