/*
 * Creates a new DialogHintHelper2 on every call and sets its root context from the given one
 * before returning it, so showProgress has a context.
 */
package com.android.advertinfo.utils;

import android.content.Context;

public final class DialogHintHelper2_
    extends DialogHintHelper2
{

    private Context context_;

    private DialogHintHelper2_(Context context) {
        context_ = context;
        init_();
    }

    public static DialogHintHelper2_ getInstance_(Context context) {
        return new DialogHintHelper2_(context);
    }

    private void init_() {
        this.context = context_;
    }

}
