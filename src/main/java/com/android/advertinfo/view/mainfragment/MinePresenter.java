package com.android.advertinfo.view.mainfragment;

import com.android.advertinfo.application.App;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.zhl.library.handler.Handler_SharedPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * The user state the Mine tab shows: the card level text and signing out.
 */
public class MinePresenter {
    UserInfoEntity userInfoEntity;

    /**
     * The card status as the Mine tab shows it: "Y" approved, "O" under review, "NO" not applied,
     * "W" approved but unpaid, anything else refused.
     */
    public String cardLevel() {
        String check = userInfoEntity.check;
        if ("Y".equalsIgnoreCase(check)) {
            return "会员卡已开通";
        } else if ("O".equalsIgnoreCase(check)) {
            return "会员卡审核中";
        } else if ("NO".equalsIgnoreCase(check) || check == null || check.isEmpty()) {
            return "未申请会员卡";
        } else if ("W".equalsIgnoreCase(check)) {
            return "会员卡待缴费";
        }
        return "会员卡未通过审核";
    }

    /**
     * Clears the user and the stored login flag, then tells every screen the user is logged out.
     */
    public void logout() {
        userInfoEntity.userid = null;
        userInfoEntity.session = null;
        userInfoEntity.token = null;
        userInfoEntity.phone = null;
        userInfoEntity.name = null;
        userInfoEntity.headpic = null;
        userInfoEntity.appHeadpic = null;
        userInfoEntity.imagetime = null;
        userInfoEntity.check = null;
        userInfoEntity.checkreson = null;
        userInfoEntity.cardprice = null;
        userInfoEntity.save();
        Handler_SharedPreferences.WriteSharedPreferences("other", "login_flag", false);
        App.isLogin = false;
        EventBus.getDefault().post(new MEventIndex.LoginEventType(false));
    }
}
