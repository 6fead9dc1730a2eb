/*
 * Fills in userInfo, serverDao and minePresenter from their getInstance_ factories, using the
 * stored context.
 */
package com.android.advertinfo.view.usercenter;

import android.content.Context;

import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;
import com.android.advertinfo.view.mainfragment.MinePresenter_;

public final class MyPersonalInfomationPresenter_
    extends MyPersonalInfomationPresenter
{

    private Context context_;

    private MyPersonalInfomationPresenter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new presenter on each call; no instance is shared.
     */
    public static MyPersonalInfomationPresenter_ getInstance_(Context context) {
        return new MyPersonalInfomationPresenter_(context);
    }

    private void init_() {
        userInfo = UserInfoEntity_.getInstance_(context_);
        serverDao = ServerDao_.getInstance_(context_);
        minePresenter = MinePresenter_.getInstance_(context_);
    }

    /**
     * Swaps the context and fetches all three beans again with the new one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
