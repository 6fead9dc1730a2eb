/*
 * Each getInstance_ call creates a new MinePresenter and fills its userInfoEntity from the given
 * context. rebind swaps in a new context and repeats that step.
 */
package com.android.advertinfo.view.mainfragment;

import android.content.Context;

import com.android.advertinfo.entities.UserInfoEntity_;

public final class MinePresenter_
    extends MinePresenter
{

    private Context context_;

    private MinePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static MinePresenter_ getInstance_(Context context) {
        return new MinePresenter_(context);
    }

    private void init_() {
        userInfoEntity = UserInfoEntity_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
