package com.android.advertinfo.view.usercenter;

import android.graphics.Bitmap;

import com.android.advertinfo.base.BaseView;

/**
 * The personal-information screen as its presenter drives it.
 */
public interface MyPersonalInfomationContract {

    interface View extends BaseView {
        void setHeaderImage(Bitmap bitmap);

        void setHeaderImage(String headimagepath, String headimgversion);

        void setNickName(String nickname);

        /**
         * Opens the card page unless the card status says it is under review.
         */
        void toNext(String servertypes);
    }
}
