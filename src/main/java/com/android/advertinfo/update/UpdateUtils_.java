/*
 * Creates a new UpdateUtils on each call and sets its root context from the argument before
 * returning it, so softwareUpdate can read the version.
 */
package com.android.advertinfo.update;

import android.content.Context;

public final class UpdateUtils_
    extends UpdateUtils
{

    private Context context_;

    private UpdateUtils_(Context context) {
        context_ = context;
        init_();
    }

    public static UpdateUtils_ getInstance_(Context context) {
        return new UpdateUtils_(context);
    }

    private void init_() {
        this.context = context_;
    }

}
