/*
 * Shows the Mine tab: the user's header and a set of actions. The actions open user-centre
 * screens, the order list by state, sharing, and account closing. showUser redraws the header from
 * App.isLogin and UserInfoEntity. It runs from afterViews, on resume, on a good login result, and
 * on login events from EventBus, which the fragment joins in onCreate and leaves in onDestroy.
 * Closing the account sends USERDELACCOUNT through ServerDao. The reply reaches mHandler, and
 * success logs the user out through MinePresenter.
 */
package com.android.advertinfo.view.mainfragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.OrderState;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DialogHintHelper;
import com.android.advertinfo.utils.GlideUtils;
import com.android.advertinfo.view.login.LoginActivity_;
import com.android.advertinfo.view.notice.NoticeListActivity_;
import com.android.advertinfo.view.order.AllOrderActivity;
import com.android.advertinfo.view.recruitment.RecruitmentActivity_;
import com.android.advertinfo.view.usercenter.FeedBackActivity_;
import com.android.advertinfo.view.usercenter.IndexweActivity_;
import com.android.advertinfo.view.usercenter.MyPersonalInformationActivity_;
import com.android.advertinfo.view.usercenter.MyRecommendActivity_;
import com.android.advertinfo.view.usercenter.MyScoreActivity_;
import com.android.advertinfo.view.usercenter.RechargeActivity_;
import com.zhl.library.util.Utility;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;

/**
 * The Mine tab: the user's name, picture and card level, and a row for each user-centre screen.
 * Rows that need the user open the login screen (request code 12) while logged out.
 */
public class MineFragment extends BaseFragment implements IServerDaoRequestListener {
    /**
     * Request code under which checkLogin starts the login screen.
     */
    private static final int LOGIN_REQUEST = 12;

    Toolbar toolbar;
    TextView title_tv;
    View left_btn;
    ImageView headimg;
    TextView name_tv;
    TextView login_tv;
    TextView cardLevel_tv;

    UserInfoEntity userInfo;
    MinePresenter minePresenter;
    DialogHintHelper dialogHintHelper;
    DialogHintHelper dialogHintHelper2;
    DialogHintHelper mDialogHintHelper;
    ServerDao serverDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered for its whole lifetime, so events can arrive while no view
        // exists. This is why both onEvent methods check a view field for null first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the personal-information screen may have changed the name or the picture
        if (headimg != null) {
            showUser();
        }
    }

    void afterViews() {
        title_tv.setText("我的");
        left_btn.setVisibility(View.GONE);
        showUser();
    }

    private void showUser() {
        if (App.isLogin) {
            login_tv.setVisibility(View.GONE);
            name_tv.setVisibility(View.VISIBLE);
            cardLevel_tv.setVisibility(View.VISIBLE);
            // Falls back to the phone number when the name is empty or null.
            name_tv.setText(Utility.isEmptyOrNull(userInfo.name) ? userInfo.phone : userInfo.name);
            cardLevel_tv.setText(minePresenter.cardLevel());
            // Without a stored picture the default drawable is loaded. The cast to Object lets
            // both branches share one argument type.
            GlideUtils.with(this).loadIntoImage(Utility.isEmptyOrNull(userInfo.appHeadpic)
                    ? (Object) R.mipmap.me_user2 : userInfo.appHeadpic, headimg);
        } else {
            login_tv.setVisibility(View.VISIBLE);
            name_tv.setVisibility(View.GONE);
            cardLevel_tv.setVisibility(View.GONE);
            // When logged out, the default picture is set directly without Glide.
            headimg.setImageResource(R.mipmap.me_user2);
        }
    }

    /**
     * True when logged in; otherwise the login screen opens and false is returned.
     */
    private boolean checkLogin() {
        if (!App.isLogin) {
            // The login screen opens for a result, but false is still returned at once, so the
            // caller's action is dropped rather than resumed after login.
            LoginActivity_.intent(this).startForResult(LOGIN_REQUEST);
        }
        return App.isLogin;
    }

    void onResult2(int resultCode) {
        // Only a successful result, with the views bound, redraws the header. A cancelled login
        // leaves it unchanged.
        if (resultCode == Activity.RESULT_OK && headimg != null) {
            showUser();
        }
    }

    void info_layout() {
        if (checkLogin()) {
            MyPersonalInformationActivity_.intent(this).start();
        }
    }

    void extrasLayout() {
        Utility.ToastShowShort(getString(R.string.developing));
    }

    void memberManager() {
        Utility.ToastShowShort(getString(R.string.developing));
    }

    void recruitment_layout() {
        RecruitmentActivity_.intent(this).start();
    }

    void newscenter() {
        NoticeListActivity_.intent(this).start();
    }

    void all_order() {
        // Passes null where the other order actions pass an OrderState.
        openOrders(null);
    }

    void no_payment() {
        openOrders(OrderState.NoPay);
    }

    void unshipped_goods() {
        openOrders(OrderState.Unshipped);
    }

    void undelivered() {
        openOrders(OrderState.Undelivered);
    }

    void pending_evaluation() {
        openOrders(OrderState.PendingEvaluation);
    }

    void sales_return() {
        openOrders(OrderState.SalersReturn);
    }

    void sales_return2() {
        // Despite its name, this opens the Canceling state.
        openOrders(OrderState.Canceling);
    }

    private void openOrders(OrderState state) {
        if (checkLogin()) {
            AllOrderActivity.start(activity, state);
        }
    }

    /**
     * Account security: the only action offered is closing the account, after a confirmation.
     */
    void security_layout() {
        if (!checkLogin()) {
            return;
        }
        // Shows a confirmation dialog of 260 by 180. Only confirming goes on to userdelaccount,
        // and cancel just closes it through cancelProgress.
        mDialogHintHelper.init(260, 180).setTitle("注销账号").setContentMsg("注销后账号的所有信息将被删除，确定注销吗？")
                .setOkBtnText_Color("注销", R.color.red).setCancleBtnText_Color("取消", R.color.content)
                .setmIDialogCallBack(new DialogHintHelper.IDialogCallBack() {
            @Override
            public void sure() {
                userdelaccount();
            }

            @Override
            public void cancel() {
                mDialogHintHelper.cancelProgress();
            }
        });
    }

    void share_layout() {
        // Shares the app name as the title and an invitation line as the text. No login is needed.
        ShareSDK.share(activity, getString(R.string.app_name), "我在用" + getString(R.string.app_name) + "，快来一起用吧！");
    }

    void aboutus() {
        IndexweActivity_.intent(this).start();
    }

    void recommend_layout() {
        if (checkLogin()) {
            MyRecommendActivity_.intent(this).start();
        }
    }

    void myWallet() {
        if (checkLogin()) {
            RechargeActivity_.intent(this).start();
        }
    }

    void feedback() {
        FeedBackActivity_.intent(this).start();
    }

    void myscore_layout() {
        if (checkLogin()) {
            MyScoreActivity_.intent(this).start();
        }
    }

    /**
     * Runs on a worker thread (see MineFragment_); the reply comes back on mHandler.
     */
    void userdelaccount() {
        Map<String, Object> map = new HashMap<>();
        // JUDGEMETHOD names the server action. serverDaoRequestListener matches the same string to
        // pick out this reply.
        map.put("JUDGEMETHOD", "USERDELACCOUNT");
        map.put("m_uid", userInfo.userid);
        map.put("m_session", userInfo.session);
        // The reply comes back through this fragment's serverDaoRequestListener.
        serverDao.ServerRequestCallback(map, this);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        if ("USERDELACCOUNT".equals(methodName)) {
            // The reply is turned into a message for mHandler. handleMessage reads what 1001 as
            // the account being closed, and what 1 as a failure whose ERRORDESTRIPTION is shown.
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is taken to be the reply map for both codes handled below.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    Utility.ToastShowShort(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    Utility.ToastShowShort("账号已注销");
                    // logout posts a LoginEventType, which calls this fragment's own onEvent and
                    // redraws the header as logged out.
                    minePresenter.logout();
                    break;
            }
        }
    };

    /**
     * A push may change the card status, so the card level is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.PushEventType eventType) {
        // Skipped before the views exist, and while logged out, since the logged-out header hides
        // the level.
        if (cardLevel_tv != null && App.isLogin) {
            cardLevel_tv.setText(minePresenter.cardLevel());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.LoginEventType eventType) {
        // Both login and logout events redraw the header once the views are bound.
        if (headimg != null) {
            showUser();
        }
    }
}
