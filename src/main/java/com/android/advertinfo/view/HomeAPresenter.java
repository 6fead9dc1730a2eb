/*
 * Builds the six home tabs and their six pages for the view and, when a user is logged in, asks
 * the server for that user's info. Server replies arrive in serverDaoRequestListener and are
 * routed by method name through SCallBackUtil to mHandler with a per-method code. The handler then
 * updates the UserInfoEntity, shows errors, posts an EventBus refresh or prompts the user to
 * complete the profile. attachView must come before initData, which calls the view directly; after
 * detachView, replies skip the view work that is guarded by a null check.
 */
package com.android.advertinfo.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.bean.HomeTabBean;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.utils.DialogHintHelper;
import com.android.advertinfo.view.mainfragment.ConversationFragment_;
import com.android.advertinfo.view.mainfragment.HomeFragment_;
import com.android.advertinfo.view.mainfragment.MineFragment_;
import com.android.advertinfo.view.mainfragment.NearFragment_;
import com.android.advertinfo.view.mainfragment.RequireMentFragment_;
import com.android.advertinfo.view.mainfragment.ShopCartFragment_;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home shell presenter: builds the tabs and their pages, and keeps the user's card status and
 * info up to date. Tab 3 (mine) is the one that needs a login.
 */
public class HomeAPresenter implements HomeAContract.Presenter, IServerDaoRequestListener {
    UserInfoEntity userInfoEntity;
    ServerDao serverDao;
    DialogHintHelper dialogHintHelper;
    DialogHintHelper dialogHintHelper2;
    DialogHintHelper dialogHintHelper3;

    private HomeAContract.View mView;

    /**
     * Handler() binds to the looper of the thread that constructs the presenter, so replies are
     * handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every case reads msg.obj as the reply map.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                // This case shows the server's ERRORDESTRIPTION text; its code, 1, is the value
                // passed alongside each builder call in serverDaoRequestListener.
                case 1:
                    if (mView != null && map != null) {
                        mView.showErrorMessage(String.valueOf(map.get("ERRORDESTRIPTION")));
                    }
                    break;
                // card status
                case 1001:
                    userInfoEntity.checkreson = DataUtils.getInstance().Obj2String(map.get("checkreson"));
                    userInfoEntity.cardprice = DataUtils.getInstance().Obj2String(map.get("cardprice"));
                    userInfoEntity.setCheck(DataUtils.getInstance().Obj2String(map.get("check")));
                    // Only a check value equal to NO, ignoring case (for example no or No), brings
                    // up the prompt; any other status only updates the entity.
                    if ("NO".equalsIgnoreCase(userInfoEntity.check) && mView != null) {
                        // The view is used as an Activity to read the string resource, so the
                        // attached view must be an Activity.
                        dialogHintHelper.showProgress(((Activity) mView).getString(R.string.weishenqing));
                        dialogHintHelper.setmIDialogCallBack(new DialogHintHelper.IDialogCallBack() {
                            @Override
                            public void sure() {
                                // Confirming leads to the complete-info page; cancel does nothing.
                                mView.toCompleteInfoPager();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                    break;
                // a friend's info: the contacts list reloads
                case 1002:
                    EventBus.getDefault().post(new MEventIndex.RefreshFriendsEventType());
                    break;
                // the user's own info
                case 1003:
                    userInfoEntity.headpic = DataUtils.getInstance().Obj2String(map.get("headpic"));
                    userInfoEntity.imagetime = DataUtils.getInstance().Obj2String(map.get("imagetime"));
                    // Refreshes the check status together with the picture fields, with no prompt,
                    // unlike the card reply.
                    userInfoEntity.setCheck(DataUtils.getInstance().Obj2String(map.get("check")));
                    break;
            }
        }
    };

    @Override
    public void attachView(HomeAContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void initData(Activity activity) {
        // Tab index 3 is the mine tab named in the class comment; the indices here line up with
        // the fragment list below.
        String[] titles = {"首页", "附近", "需求", "我的", "消息", "购物车"};
        List<HomeTabBean> tabList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            HomeTabBean bean = new HomeTabBean();
            // Ids are the indices as strings, "0" to "5", and every tab shares the same two icons.
            bean.setId(String.valueOf(i));
            bean.setTitle(titles[i]);
            bean.setSelectIconRes(R.mipmap.tab_selected);
            bean.setUnselectIconRes(R.mipmap.tab_normal);
            tabList.add(bean);
        }
        mView.initTab(tabList);
        // The order must match titles, because the page at index i belongs to tab i.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HomeFragment_.builder().build());
        fragmentList.add(NearFragment_.builder().build());
        fragmentList.add(RequireMentFragment_.builder().build());
        fragmentList.add(MineFragment_.builder().build());
        fragmentList.add(ConversationFragment_.builder().build());
        fragmentList.add(ShopCartFragment_.builder().build());
        mView.initViewPager(fragmentList);
        // Guests get the tabs and pages but no user info request.
        if (App.isLogin) {
            getInfo();
        }
    }

    void getCard() {
        Map<String, Object> map = new HashMap<>();
        // JUDGEMETHOD names the server method; the same string comes back as methodName in
        // serverDaoRequestListener.
        map.put("JUDGEMETHOD", "GETCARDINFO");
        map.put("m_uid", userInfoEntity.userid);
        map.put("m_session", userInfoEntity.session);
        serverDao.ServerRequestCallback(map, this);
    }

    void GetFriendsInfo(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "GETFRIENDINFO");
        map.put("m_uid", uid);
        serverDao.ServerRequestCallback(map, this);
    }

    void getInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "GETUSERINFO");
        map.put("m_uid", userInfoEntity.userid);
        map.put("m_session", userInfoEntity.session);
        serverDao.ServerRequestCallback(map, this);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        // Each known method maps to its handler case: GETCARDINFO to 1001, GETFRIENDINFO to 1002
        // and GETUSERINFO to 1003, with the 1 passed alongside matching the error case. Other
        // method names are ignored.
        if ("GETCARDINFO".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        } else if ("GETFRIENDINFO".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1002).build(1);
        } else if ("GETUSERINFO".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1003).build(1);
        }
    }
}
