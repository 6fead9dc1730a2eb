/*
 * Pairs a presenter with a view. The presenter loads data for an Activity and submits the name, ID
 * card, bank card, bank name, phone and a code. The view shows UserBean defaults, redraws a
 * CardBean list and moves on with the ID and bank card numbers.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.CardBean;
import com.android.advertinfo.bean.UserBean;

import java.util.List;

public interface SelectCardContract {

    interface Presenter extends BasePresenter<View> {

        void initData(Activity baseActivity);

        void submit(String name, String idCard, String bankCardNo, String bankName, String phone, String code);
    }

    interface View extends BaseView {
        void setDefault(UserBean userBean);

        void Refresh(List<CardBean> cardArr);

        void toMainActivity(String identitycard, String bankcard);
    }

}
