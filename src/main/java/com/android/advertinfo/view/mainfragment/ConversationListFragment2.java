/*
 * Hosts the RongIM conversation list inside a frame and switches between that list and a
 * not-logged-in panel. afterViews runs once the views are bound. It marks the fragment prepared,
 * swaps in the list fragment, reconnects if RongIM is DISCONNECTED, sets which panel shows from
 * App.isLogin and subscribes to EventBus. setUserVisibleHint repeats the reconnect and visibility
 * steps each time the page becomes visible after that. LoginEventType events toggle the same two
 * views on the main thread.
 */
package com.android.advertinfo.view.mainfragment;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.zhl.library.handler.Logger;
import com.zhl.library.util.Utility;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListFragment2 extends BaseFragment {
    /**
     * None of these fields is assigned in this class; the subclass in ConversationListFragment2_
     * fills them before afterViews runs, and the two views are null while no view exists.
     */
    DialogProgressHelper mDialogProgressHelper;
    FrameLayout rong_content;
    View nologin_layout;
    UserInfoEntity userInfo;

    void afterViews() {
        // isPrepared gates setUserVisibleHint, so visibility hints that arrive before the views
        // are bound do nothing.
        isPrepared = true;
        setFragment();
        // Only the DISCONNECTED status triggers a connect attempt; any other status is left alone.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            enterActivity(userInfo.token);
        }

        // Exactly one of the two views is visible: the conversation list when logged in, the
        // prompt panel otherwise.
        if(App.isLogin){
            nologin_layout.setVisibility(View.GONE);
            rong_content.setVisibility(View.VISIBLE);
        }else{
            nologin_layout.setVisibility(View.VISIBLE);
            rong_content.setVisibility(View.GONE);
        }
        // Paired with the unregister in onDestroyView, since this runs for every new view.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.LoginEventType event) {
        // The event's own flag decides here, not App.isLogin, so the panels follow the event value
        // directly.
        if(event.isLogin()){
            nologin_layout.setVisibility(View.GONE);
            rong_content.setVisibility(View.VISIBLE);
        }else{
            nologin_layout.setVisibility(View.VISIBLE);
            rong_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed because hints also arrive when the page is hidden or before
        // the views have been bound.
        if (isVisibleToUser && isPrepared) {
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                enterActivity(userInfo.token);
            }
            if(App.isLogin){
                nologin_layout.setVisibility(View.GONE);
                rong_content.setVisibility(View.VISIBLE);
            }else{
                nologin_layout.setVisibility(View.VISIBLE);
                rong_content.setVisibility(View.GONE);
            }
        }
    }

    private void setFragment() {
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.PUSH_SERVICE.getName(), "false")
                .build();
        conversationListFragment.setUri(uri);
        // replace rather than add keeps a single list in R.id.rong_content when a new view runs
        // setFragment again; the transaction uses the activity's fragment manager.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.rong_content, conversationListFragment)
                .commit();
    }

    private void enterActivity(final String token) {
        //已存在token，直接连接
        if (App.isLogin && !Utility.isEmptyOrNull(token)) {
            reconnect(token);
        }
    }

    private void reconnect(String token) {
        // Connects only when the current process name equals the package name, which is the app's
        // default process; other processes of the app skip it.
        if (getActivity().getApplicationInfo().packageName.equals(App.getCurProcessName(getActivity().getApplicationContext()))) {
            // The callback only logs the outcome; neither the panels nor any field change on
            // success, on error or on a rejected token.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Logger.getLogger("Rong").d("--onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {
                    Logger.getLogger("Rong").d("--onSuccess" + userid);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.getLogger("Rong").d("--onError" + errorCode);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
