/*
 * Keeps a list of ContactEntity rows for the adapter, refilled from CONTACTLIST replies while a
 * user is logged in and cleared otherwise. afterViews builds the adapter, registers on EventBus
 * and loads once. Later loads come from setUserVisibleHint when the page becomes visible and from
 * RefreshFriendsEventType. Replies come back through serverDaoRequestListener to mHandler, which
 * replaces the list contents and refreshes the adapter. isPrepared is set in afterViews and
 * cleared in onDestroyView, which keeps visibility-driven loads from running while the views and
 * adapter are absent.
 */
package com.android.advertinfo.view.mainfragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.SelectContactAdapter;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.entities.ContactEntity;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.zhl.library.util.Utility;

import org.androidannotations.api.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contacts page of the messages tab: the logged-in user's contacts (CONTACTLIST), reloaded when
 * the page is shown and on RefreshFriendsEventType. ContactsFragment_ binds the views and runs
 * getContacts off the main thread.
 */
public class ContactsFragment extends BaseFragment implements IServerDaoRequestListener {
    ListView contacts_lv;
    TextView empty_tv;
    ServerDao serverDao;
    UserInfoEntity userInfo;

    /**
     * The list handed to the adapter; mHandler and loadContacts change it in place and then call
     * notifyDataSetChanged.
     */
    private final List<ContactEntity> contacts = new ArrayList<>();
    private SelectContactAdapter adapter;

    void afterViews() {
        isPrepared = true;
        adapter = new SelectContactAdapter(getActivity(), contacts, R.layout.item_item_contacts);
        contacts_lv.setAdapter(adapter);
        // With no rows, empty_tv is shown in place of the list.
        contacts_lv.setEmptyView(empty_tv);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        loadContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.RefreshFriendsEventType event) {
        loadContacts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before afterViews; isPrepared keeps loadContacts from
        // touching a null adapter.
        if (isVisibleToUser && isPrepared) {
            loadContacts();
        }
    }

    private void loadContacts() {
        // App.isLogin is set by LoginActivity on success; when it is false the list is emptied so
        // the empty view shows.
        if (App.isLogin) {
            getContacts();
        } else {
            contacts.clear();
            adapter.notifyDataSetChanged();
        }
    }

    void getContacts() {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "CONTACTLIST");
        // Sends the id and session that LoginActivity stores on UserInfoEntity.
        map.put("m_uid", userInfo.userid);
        map.put("m_session", userInfo.session);
        serverDao.ServerRequestCallback(map, this);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        if ("CONTACTLIST".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    // String.valueOf turns a missing description into the text "null" rather than
                    // failing.
                    Utility.ToastShowShort(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    // Cleared first so each reply replaces the rows: two loads that each return
                    // three items leave three rows, not six.
                    contacts.clear();
                    List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("m_list");
                    // Each m_list entry becomes one contact built from its m_headpic, m_nickname
                    // and m_notesname values.
                    for (Map<String, Object> item : list) {
                        ContactEntity contact = new ContactEntity();
                        contact.setHeadUrl(DataUtils.getInstance().Obj2String(item.get("m_headpic")));
                        contact.setNickname(DataUtils.getInstance().Obj2String(item.get("m_nickname")));
                        contact.setNotesname(DataUtils.getInstance().Obj2String(item.get("m_notesname")));
                        contacts.add(contact);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until afterViews runs again, visibility changes no longer trigger loads.
        isPrepared = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels and interrupts background tasks registered under the id ContactList.
        BackgroundExecutor.cancelAll("ContactList", true);
    }
}
