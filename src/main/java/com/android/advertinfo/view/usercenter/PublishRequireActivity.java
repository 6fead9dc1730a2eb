/*
 * Screen where the user enters a requirement, a phone number and a name and sends them to the
 * server as a REQUIREMENTCOMMIT request. submit checks the input, shows a progress dialog and
 * calls FeedBackCommit. The server reply comes back through serverDaoRequestListener, which
 * SCallBackUtil turns into a message for mHandler. mHandler closes the dialog and either toasts
 * the error text or toasts success and finishes. PublishRequireActivity_ fills the view fields and
 * the three helpers before afterViews runs.
 */
package com.android.advertinfo.view.usercenter;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.zhl.library.util.Utility;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

public class PublishRequireActivity extends BaseActivity implements IServerDaoRequestListener {

    Toolbar toolbar;
    TextView title_tv;
    EditText content_edt;
    EditText content_tel;
    EditText content_name;
    TextView txt_count;
    UserInfoEntity userInfoEntity;

    DialogProgressHelper dialogProgressHelper;
    ServerDao serverDao;


    /**
     * Runs once the views are bound. It hides the action bar's own title and up arrow so that only
     * title_tv shows, and it adjusts the content view when the device has a navigation bar.
     */
    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // 隐藏左侧向左箭头及标题
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("需求发布");

        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

    }

    /**
     * Called on every text change in content_edt. It writes the current length into the count
     * label and treats null as 0. For example, 12 typed characters fill the
     * label_remark_limit_count format with 12.
     */
    void content_edt(CharSequence text) {
        int count = text != null ? text.length() : 0;
        txt_count.setText(getString(R.string.label_remark_limit_count, count));
    }


    void left_btn() {
        finish();
    }

    /**
     * The JUDGEMETHOD value here is the same name that serverDaoRequestListener matches.
     * PublishRequireActivity_ runs this method on a background task named FeedBackCommit, which
     * onDestroy cancels.
     */
    void FeedBackCommit(String content, String name, String telphoneno) {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "REQUIREMENTCOMMIT");
        map.put("m_content", content);
        map.put("m_uid", userInfoEntity.userid);
        map.put("m_name", name);
        map.put("m_telphone", telphoneno);
        serverDao.ServerRequestCallback(map, this);
    }

    /**
     * Checks run in this order: the phone is not empty, the phone passes either the mobile or the
     * landline test, and the requirement text is not empty. The first failure toasts and returns,
     * so nothing is sent. The name is not checked.
     */
    void submit() {
        String tel = content_tel.getText().toString();
        if (Utility.isEmptyOrNull(tel)) {
            Utility.ToastShowShort("电话不能为空！");
            return;
        }
        if (!DataUtils.yanZh_dianH_shouJ(tel) && !DataUtils.yanZh_dianH_zuoJ(tel)) {
            Utility.ToastShowShort("请输入电话号码！");
            return;
        }

        String content = content_edt.getText().toString();
        if (Utility.isEmptyOrNull(content)) {
            Utility.ToastShowShort("需求不能为空！");
            return;
        }
        String name = content_name.getText().toString();
        dialogProgressHelper.showProgress("提交中");
        FeedBackCommit(content, name, tel);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int returnType) {
        if ("REQUIREMENTCOMMIT".equals(methodName)) {
            // mHandler treats what 1 as the failure path and 1001 as success, which matches the
            // codes passed here.
            SCallBackUtil.getInstance().builder(mapsub, returnType, mHandler, 1).addArguments(1001).build(1);
        }
    }

    private Handler mHandler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is cancelled before the switch, so every outcome clears it,
            // including codes that the switch ignores.
            dialogProgressHelper.cancelProgress();
            Map<String, Object> result = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    if (result != null) {
                        Utility.ToastShowShort((String) result.get("ERRORDESTRIPTION"));
                    }
                    break;
                case 1001:
                    Utility.ToastShowShort("提交成功");
                    PublishRequireActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackgroundExecutor.cancelAll("FeedBackCommit", true);
    }

}
