/*
 * Each call gives a new DialogHintHelper whose root context is set before it is returned, which
 * build and the button colors need.
 */
package com.android.advertinfo.utils;

import android.content.Context;

public final class DialogHintHelper_
    extends DialogHintHelper
{

    private Context context_;

    private DialogHintHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static DialogHintHelper_ getInstance_(Context context) {
        return new DialogHintHelper_(context);
    }

    private void init_() {
        this.context = context_;
    }

}
