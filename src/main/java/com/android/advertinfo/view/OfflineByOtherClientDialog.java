/*
 * Screen that tells the user about a repeated login and signs them out: it shows the message,
 * clears the stored "login_flag" and App.isLogin, and closes on OK. However it closes, onDestroy
 * posts a LoginEventType(false) and starts HomeFragmentActivity_.
 */
package com.android.advertinfo.view;

import android.widget.Button;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.entities.MEventIndex;
import com.zhl.library.handler.Handler_SharedPreferences;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.dialog_safe_info)
public class OfflineByOtherClientDialog extends BaseActivity {


    @ViewById
    TextView tv_info;
    @ViewById
    Button btn_ok;


    @AfterViews
    void afterViews() {
        tv_info.setText(getString(R.string.repetitionLogin));
        // Clears the same preference that HomeFragmentActivity.onResume reads to restore
        // App.isLogin.
        Handler_SharedPreferences.WriteSharedPreferences("other", "login_flag", false);
        App.isLogin = false;
    }

    @Click(R.id.btn_ok)
    void btn_ok() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // HomeFragmentActivity reloads the card only for true login events, so this false event
        // causes no reload there.
        EventBus.getDefault().post(new MEventIndex.LoginEventType(false));
        HomeFragmentActivity_.intent(this).start();
        super.onDestroy();
    }


}
