/*
 * Drives the personal-information screen. initData shows the nickname (or the phone when no name
 * is set) and the stored picture. toUpdateNickName and handleCrop each build a one-key change map,
 * and updateUserInfo sends it with UPDATEUSERINFO on the background executor. The reply goes
 * through serverDaoRequestListener to SCallBackUtil together with mHandler, and mHandler reads
 * what 1 as an error and 1001 as success. On success the held change is copied into userInfo and
 * saved. initData must run after attachView and before the nickname dialog or getmTempDir, since
 * both need activity.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.view.mainfragment.MinePresenter;
import com.soundcloud.android.crop.Crop;
import com.zhl.library.util.Utility;

import org.androidannotations.api.BackgroundExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Personal information: the picture (after the crop), the nickname, the card page and signing out.
 * Changes are stored with UPDATEUSERINFO, then in the user.
 */
public class MyPersonalInfomationPresenter implements BasePresenter<MyPersonalInfomationContract.View>, IServerDaoRequestListener {
    /**
     * MyPersonalInfomationPresenter_ fills these three in; a plain instance of this class leaves
     * them null.
     */
    UserInfoEntity userInfo;
    ServerDao serverDao;
    MinePresenter minePresenter;

    private MyPersonalInfomationContract.View mView;
    /**
     * Set only in initData; the nickname dialog and the crop folder both depend on it.
     */
    private Activity activity;
    /** the change sent last, applied to the user once the server takes it */
    private Map<String, Object> pending;

    @Override
    public void attachView(MyPersonalInfomationContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing mView keeps the 1001 branch from updating the view; passing true also
        // interrupts UpdateUserInfo tasks that are already running.
        mView = null;
        BackgroundExecutor.cancelAll("UpdateUserInfo", true);
    }

    public void initData(Activity activity) {
        this.activity = activity;
        // Example: with an empty name and phone set, the phone number is shown as the nickname.
        mView.setNickName(Utility.isEmptyOrNull(userInfo.name) ? userInfo.phone : userInfo.name);
        // With no stored picture the view keeps its current image; imagetime goes along as the
        // picture's version.
        if (!Utility.isEmptyOrNull(userInfo.appHeadpic)) {
            mView.setHeaderImage(userInfo.appHeadpic, userInfo.imagetime);
        }
    }

    public void skip(Activity activity) {
        mView.toNext(userInfo.check);
    }

    public void toExit(Activity activity) {
        // Logs out first, then closes this screen.
        minePresenter.logout();
        activity.finish();
    }

    public void toUpdateNickName(View view) {
        final EditText edit = new EditText(activity);
        edit.setText(userInfo.name);
        new AlertDialog.Builder(activity).setTitle("修改昵称").setView(edit)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so a name of only spaces counts as empty and no request is
                        // sent.
                        String name = edit.getText().toString().trim();
                        if (Utility.isEmptyOrNull(name)) {
                            Utility.ToastShowShort("昵称不能为空");
                            return;
                        }
                        Map<String, Object> change = new HashMap<>();
                        change.put("m_name", name);
                        updateUserInfo(change);
                    }
                })
                .setNegativeButton("取消", null).create().show();
    }

    /**
     * Shows the cropped picture and stores it as the user's picture.
     */
    public void handleCrop(int resultCode, Intent data) {
        // A cancelled or failed crop changes neither the picture nor the server.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri output = Crop.getOutput(data);
        // The cropped file is shown at once, before the server replies; an error reply only shows
        // a toast, so the picture stays on screen.
        mView.setHeaderImage(BitmapFactory.decodeFile(output.getPath()));
        Map<String, Object> change = new HashMap<>();
        // The whole URI string, not only its path, is sent and later stored as headpic.
        change.put("m_headpic", output.toString());
        updateUserInfo(change);
    }

    public String getmTempDir() {
        // Uses a crop folder under the app cache; the result of mkdirs is not checked, so an
        // existing folder is fine.
        File dir = new File(activity.getCacheDir(), "crop");
        dir.mkdirs();
        return dir.getPath();
    }

    private void updateUserInfo(final Map<String, Object> change) {
        // pending holds only the latest change; mHandler applies whatever it holds when a success
        // arrives.
        pending = change;
        BackgroundExecutor.execute(new BackgroundExecutor.Task("UpdateUserInfo", 0L, "") {
            @Override
            public void execute() {
                // Copying the map keeps the keys added below out of the caller's map and out of
                // pending.
                Map<String, Object> map = new HashMap<>(change);
                map.put("JUDGEMETHOD", "UPDATEUSERINFO");
                map.put("m_uid", userInfo.userid);
                map.put("m_session", userInfo.session);
                // Runs on the executor thread; the answer arrives through
                // serverDaoRequestListener.
                serverDao.ServerRequestCallback(map, MyPersonalInfomationPresenter.this);
            }
        });
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        // Replies for any other method are ignored.
        if ("UPDATEUSERINFO".equals(methodName)) {
            // mHandler receives what 1 for an error, or 1001, the argument passed here, for
            // success.
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        }
    }

    /**
     * Built without a Looper, so it uses the looper of the thread that creates the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    // Shows the server's ERRORDESTRIPTION text; String.valueOf turns a missing
                    // value into "null".
                    Utility.ToastShowShort(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    // The name is copied to the user every time, but reaches the view only while
                    // one is attached.
                    if (pending.containsKey("m_name")) {
                        userInfo.name = (String) pending.get("m_name");
                        if (mView != null) {
                            mView.setNickName(userInfo.name);
                        }
                    }
                    if (pending.containsKey("m_headpic")) {
                        userInfo.headpic = (String) pending.get("m_headpic");
                        userInfo.appHeadpic = userInfo.headpic;
                        // The current time becomes the picture version, so the next setHeaderImage
                        // call sees a new value.
                        userInfo.imagetime = String.valueOf(System.currentTimeMillis());
                    }
                    // Persists the user for either kind of change.
                    userInfo.save();
                    Utility.ToastShowShort("修改成功");
                    break;
            }
        }
    };
}
