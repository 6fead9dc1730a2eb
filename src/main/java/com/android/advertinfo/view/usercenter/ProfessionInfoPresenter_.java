/*
 * Creates ProfessionInfoPresenter objects that hold a Context. Each getInstance_ call builds a new
 * object, and rebind swaps the stored Context.
 */
package com.android.advertinfo.view.usercenter;

import android.content.Context;

public final class ProfessionInfoPresenter_
    extends ProfessionInfoPresenter
{

    private Context context_;

    private ProfessionInfoPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProfessionInfoPresenter_ getInstance_(Context context) {
        return new ProfessionInfoPresenter_(context);
    }

    /**
     * Replaces the held Context and then reruns the init_ hook, which is empty.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
