/*
 * Drives the two-page card application. initData builds the tab titles, the indicator width and
 * both page fragments, and seeds a UserBean with uid, session and phone. toNext and setCardPic
 * fill the activity's UserBean, and submit sends it as a CARDAPPLY request on a background task.
 * The reply comes back through serverDaoRequestListener as a message to mHandler, which either
 * shows the error or finishes the activity. attachView must come before initData, because initData
 * calls the view.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.bean.UserBean;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.soundcloud.android.crop.Crop;
import com.zhl.library.util.Utility;

import org.androidannotations.api.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Card application: page 0 takes the applicant's identity, page 1 the id card picture; submit sends
 * CARDAPPLY, after which the card is under review and CompleteEventType is posted.
 */
public class CompleteInfomationPresenter implements BasePresenter<CompleteInfomationContract.View>, IServerDaoRequestListener {
    UserInfoEntity userInfo;
    ServerDao serverDao;

    private CompleteInfomationContract.View mView;
    private CompleteInformationActivity activity;
    private final ArrayList<TextView> titles = new ArrayList<>();
    /**
     * Kept so that setCardPic shows the crop result on the same page instance that was handed to
     * the pager.
     */
    private CompleteInfoPageFragment picturePage;

    @Override
    public void attachView(CompleteInfomationContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // Cancels a pending submit by its "CardApply" task id; passing true also interrupts a
        // submit that is already running.
        BackgroundExecutor.cancelAll("CardApply", true);
    }

    public void initData(Activity a) {
        activity = (CompleteInformationActivity) a;
        for (String name : new String[]{"身份信息", "证件照片"}) {
            TextView tv = new TextView(a);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            titles.add(tv);
        }
        // Each tab gets an equal share of the screen width, for example 1080 / 2 = 540; the titles
        // must be added first or the division is by zero.
        mView.set_nav_indicator(App.width / titles.size());
        mView.set_Title(titles);
        picturePage = CompleteInfoPageFragment.newInstance(1);
        List<Fragment> pages = new ArrayList<>();
        pages.add(CompleteInfoPageFragment.newInstance(0));
        pages.add(picturePage);
        mView.setViewPager(pages);
        UserBean userBean = new UserBean();
        userBean.KEY_UID = userInfo.userid;
        userBean.KEY_SESSION = userInfo.session;
        userBean.KEY_PHONE = userInfo.phone;
        mView.setDefault(userBean);
    }

    public void changTextColor(int position) {
        for (int i = 0; i < titles.size(); i++) {
            // The tab at position turns red and every other tab takes the biaoti colour; a
            // position out of range leaves all tabs biaoti.
            titles.get(i).setTextColor(ContextCompat.getColor(activity, i == position ? R.color.red : R.color.biaoti));
        }
    }

    /**
     * Page 0's "next": every field is required.
     */
    void toNext(String name, String sex, String cardNo, String birthday) {
        if (Utility.isEmptyOrNull(name) || Utility.isEmptyOrNull(sex) || Utility.isEmptyOrNull(cardNo)
                || Utility.isEmptyOrNull(birthday)) {
            mView.showMessage("请填写完整信息");
            return;
        }
        // Values are stored in the bean that submit later reads through the same getUserBean call,
        // so both pages fill one applicant record.
        UserBean userBean = activity.getUserBean();
        userBean.KEY_USERNAME = name;
        userBean.KEY_SEX = sex;
        userBean.KEY_CARDNO = cardNo;
        userBean.KEY_BIRTHDAY = birthday;
        mView.toNextPager();
    }

    /**
     * The cropped id card picture: kept for the submit and shown on page 1.
     */
    public void setCardPic(int resultCode, Intent data) {
        Uri output = Crop.getOutput(data);
        // The URI's string form is what submit later sends as m_cardpic.
        activity.getUserBean().localheadimgurl = output.toString();
        picturePage.showPicture(output);
    }

    void submit() {
        final UserBean userBean = activity.getUserBean();
        // An empty card number means page 0 was never completed, so the user is sent back to it
        // instead of shown a message.
        if (Utility.isEmptyOrNull(userBean.KEY_CARDNO)) {
            mView.setCurrentPager(0);
            return;
        }
        if (Utility.isEmptyOrNull(userBean.localheadimgurl)) {
            mView.showMessage("请上传证件照片");
            return;
        }
        mView.showDialogProgress("提交中");
        // The "CardApply" id matches the cancelAll in detachView; the request runs off the main
        // thread and its result arrives by callback.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("CardApply", 0L, "") {
            @Override
            public void execute() {
                Map<String, Object> map = new HashMap<>();
                map.put("JUDGEMETHOD", "CARDAPPLY");
                map.put("m_uid", userBean.KEY_UID);
                map.put("m_session", userBean.KEY_SESSION);
                map.put("m_name", userBean.KEY_USERNAME);
                map.put("m_sex", userBean.KEY_SEX);
                map.put("m_cardno", userBean.KEY_CARDNO);
                map.put("m_birthday", userBean.KEY_BIRTHDAY);
                map.put("m_phone", userBean.KEY_PHONE);
                map.put("m_cardpic", userBean.localheadimgurl);
                serverDao.ServerRequestCallback(map, CompleteInfomationPresenter.this);
            }
        });
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        if ("CARDAPPLY".equals(methodName)) {
            // Only the CARDAPPLY reply is handled; mHandler treats what 1 as an error and 1001 as
            // success.
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after detachView is dropped, because there is no view left to
            // update.
            if (mView == null) {
                return;
            }
            // The dialog is hidden before the switch so it closes on error and on success alike.
            mView.hideDialogProgress();
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    mView.showMessage(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    // Updates the local check state, posts the event so listeners can react, then
                    // finishes the application screen.
                    userInfo.setCheck("O");
                    EventBus.getDefault().post(new MEventIndex.CompleteEventType(true));
                    Utility.ToastShowShort("提交成功，请等待审核");
                    activity.finish();
                    break;
            }
        }
    };
}
