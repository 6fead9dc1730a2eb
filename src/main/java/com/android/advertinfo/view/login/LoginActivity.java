/*
 * Collects a phone number and password, sends a LOGIN request through ServerDao on a background
 * task, and handles the reply on a main-thread Handler. serverDaoRequestListener passes LOGIN
 * replies to SCallBackUtil together with mHandler, whose message codes pick the branch. Code 1
 * shows the server's error text, and 1001 copies the reply into userInfoEntity and records the
 * login. Closing the page cancels any pending Login task by the same id that the background call
 * uses.
 */
package com.android.advertinfo.view.login;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.zhl.library.handler.Handler_SharedPreferences;
import com.zhl.library.util.Utility;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with phone and password (LOGIN). Success stores the user, sets the login flag, posts
 * LoginEventType(true) and returns RESULT_OK.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements IServerDaoRequestListener {

    @ViewById
    EditText phone_edt;
    @ViewById
    EditText password_edt;

    @Bean
    ServerDao serverDao;
    @Bean
    UserInfoEntity userInfoEntity;

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }

    @Click(R.id.login_btn)
    void login_btn() {
        // The phone is trimmed but the password is taken as typed, so spaces in a password are
        // sent.
        String phone = phone_edt.getText().toString().trim();
        String password = password_edt.getText().toString();
        // If either field fails isEmptyOrNull, a toast is shown and nothing is sent.
        if (Utility.isEmptyOrNull(phone) || Utility.isEmptyOrNull(password)) {
            Utility.ToastShowShort("请输入手机号和密码");
            return;
        }
        Login(phone, password);
    }

    /**
     * The id "Login" ties this task to the cancelAll call in onDestroy.
     */
    @Background(id = "Login")
    void Login(String phone, String password) {
        Map<String, Object> mapsub = new HashMap<String, Object>();
        mapsub.put("JUDGEMETHOD", "LOGIN");
        mapsub.put("m_phone", phone);
        mapsub.put("m_password", password);
        serverDao.ServerRequestCallback(mapsub, this);
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler uses the main
     * looper and handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    Utility.ToastShowShort((String) map.get("ERRORDESTRIPTION"));
                    break;
                case 1001:
                    DataUtils d = DataUtils.getInstance();
                    userInfoEntity.userid = d.Obj2String(map.get("userid"));
                    userInfoEntity.session = d.Obj2String(map.get("session"));
                    userInfoEntity.token = d.Obj2String(map.get("token"));
                    userInfoEntity.phone = d.Obj2String(map.get("phone"));
                    userInfoEntity.name = d.Obj2String(map.get("name"));
                    userInfoEntity.headpic = d.Obj2String(map.get("headpic"));
                    userInfoEntity.appHeadpic = d.Obj2String(map.get("appHeadpic"));
                    userInfoEntity.imagetime = d.Obj2String(map.get("imagetime"));
                    userInfoEntity.check = d.Obj2String(map.get("check"));
                    userInfoEntity.checkreson = d.Obj2String(map.get("checkreson"));
                    userInfoEntity.cardprice = d.Obj2String(map.get("cardprice"));
                    userInfoEntity.save();
                    // Both the flag in the "other" preferences and App.isLogin are set;
                    // ContactsFragment reads App.isLogin to decide whether to request contacts.
                    Handler_SharedPreferences.WriteSharedPreferences("other", "login_flag", true);
                    App.isLogin = true;
                    EventBus.getDefault().post(new MEventIndex.LoginEventType(true));
                    // The result is set before finish so a caller that started this page for a
                    // result receives RESULT_OK; leaving through left_btn returns RESULT_CANCELED.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        // Replies for other method names reaching this listener are ignored.
        if ("LOGIN".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and interrupts any Login task still queued or running under that id.
        BackgroundExecutor.cancelAll("Login", true);
    }
}
