/*
 * Gives CompleteInfomationPresenter its UserInfoEntity and ServerDao from a context. getInstance_
 * builds a new presenter on every call.
 */
package com.android.advertinfo.view.usercenter;

import android.content.Context;

import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;

public final class CompleteInfomationPresenter_
    extends CompleteInfomationPresenter
{

    private Context context_;

    private CompleteInfomationPresenter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new presenter on each call; no instance is shared.
     */
    public static CompleteInfomationPresenter_ getInstance_(Context context) {
        return new CompleteInfomationPresenter_(context);
    }

    private void init_() {
        userInfo = UserInfoEntity_.getInstance_(context_);
        serverDao = ServerDao_.getInstance_(context_);
    }

    /**
     * Swaps the context and fetches both beans again from it, replacing the ones the presenter
     * held.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
