/*
 * Every getInstance_ call returns a new DialogProgressHelper with its root context already set, so
 * the ProgressDialog can be created later.
 */
package com.android.advertinfo.utils;

import android.content.Context;

public final class DialogProgressHelper_
    extends DialogProgressHelper
{

    private Context context_;

    private DialogProgressHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static DialogProgressHelper_ getInstance_(Context context) {
        return new DialogProgressHelper_(context);
    }

    private void init_() {
        this.context = context_;
    }

}
