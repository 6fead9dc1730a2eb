/*
 * Sends every request through one helper that runs on the background executor under the
 * ProfessionInfo id and adds the method name, user id and session to a copy of the fields.
 * initData must come before save, since it is what obtains userInfo and serverDao. Replies come
 * back through serverDaoRequestListener and reach the view through mHandler: 1 shows the error,
 * 1001 shows the loaded profile, and 1002 reports that the save succeeded.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.server.ServerDao_;
import com.zhl.library.util.Utility;

import org.androidannotations.api.BackgroundExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's profile (USERDETAIL) for the basic and profession info screens, and stores the
 * profession fields (UPDATEUSERINFO).
 */
public class ProfessionInfoPresenter implements IServerDaoRequestListener {

    public interface InfoView {
        void showInfo(Map<String, Object> info);

        void saved();
    }

    private UserInfoEntity userInfo;
    private ServerDao serverDao;
    private InfoView mView;

    public void attachView(InfoView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        // Cancels queued and running ProfessionInfo tasks; after this, late replies can still show
        // error toasts but nothing else.
        BackgroundExecutor.cancelAll("ProfessionInfo", true);
    }

    public void initData(Activity activity) {
        userInfo = UserInfoEntity_.getInstance_(activity);
        serverDao = ServerDao_.getInstance_(activity);
        // An empty map, since USERDETAIL needs only the user id and session that request adds.
        request("USERDETAIL", new HashMap<String, Object>());
    }

    public void save(Map<String, Object> fields) {
        request("UPDATEUSERINFO", fields);
    }

    private void request(final String method, final Map<String, Object> fields) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("ProfessionInfo", 0L, "") {
            @Override
            public void execute() {
                // Copied so the added keys never reach the caller's map.
                Map<String, Object> map = new HashMap<>(fields);
                map.put("JUDGEMETHOD", method);
                map.put("m_uid", userInfo.userid);
                map.put("m_session", userInfo.session);
                serverDao.ServerRequestCallback(map, ProfessionInfoPresenter.this);
            }
        });
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        // Each method gets its own success code, so mHandler knows whether to show the profile or
        // report a save.
        if ("USERDETAIL".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        } else if ("UPDATEUSERINFO".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1002).build(1);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            // Errors are shown even with no view attached; only the view callbacks check mView.
            if (msg.what == 1) {
                Utility.ToastShowShort(String.valueOf(map.get("ERRORDESTRIPTION")));
            } else if (mView != null && msg.what == 1001) {
                mView.showInfo(map);
            } else if (mView != null && msg.what == 1002) {
                mView.saved();
            }
        }
    };
}
