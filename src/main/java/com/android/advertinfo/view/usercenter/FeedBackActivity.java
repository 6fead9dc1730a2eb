/*
 * Lets the signed-in user type feedback and sends it to the server, reporting the outcome with
 * toasts. submit checks the text, shows a progress dialog and calls FeedBackCommit, which builds a
 * request map tagged FEEDBACKCOMMIT off the main thread. ServerDao answers through
 * serverDaoRequestListener, which hands the result to SCallBackUtil together with mHandler.
 * mHandler then dismisses the progress dialog and shows the error or closes the screen. onDestroy
 * cancels the background task by the same id the task runs under.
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
import com.android.advertinfo.utils.DialogProgressHelper;
import com.zhl.library.util.Utility;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_feedback)
public class FeedBackActivity extends BaseActivity implements IServerDaoRequestListener {

    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView title_tv;
    @ViewById
    EditText content_edt;

    @Bean
    ServerDao serverDao;

    @Bean
    UserInfoEntity userInfoEntity;
    @ViewById
    TextView txt_count;
    @Bean
    DialogProgressHelper dialogProgressHelper;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("意见反馈");
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    /**
     * Runs on every edit of content_edt; null text counts as 0, so typing "hello" passes 5 to the
     * label_remark_limit_count format.
     */
    @TextChange(R.id.content_edt)
    void content_edt(CharSequence text) {
        int count = 0;
        if (text != null) {
            count = text.length();
        }
        txt_count.setText(getString(R.string.label_remark_limit_count, count));
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }

    /**
     * Runs off the main thread under the id FeedBackCommit, the id onDestroy cancels. The
     * JUDGEMETHOD value is the tag serverDaoRequestListener compares to route the reply, and m_uid
     * comes from the injected userInfoEntity.
     */
    @Background(id = "FeedBackCommit")
    void FeedBackCommit(String m_content) {
        Map<String, Object> mapsub = new HashMap<String, Object>();
        mapsub.put("JUDGEMETHOD", "FEEDBACKCOMMIT");
        mapsub.put("m_content", m_content);
        mapsub.put("m_uid", userInfoEntity.userid);
        serverDao.ServerRequestCallback(mapsub, this);
    }

    /**
     * Blank input stops here with a toast and sends nothing. Otherwise the progress dialog is
     * shown before the request starts, and mHandler is what dismisses it.
     */
    @Click(R.id.submit)
    void submit() {
        String m_content = content_edt.getText().toString();
        if (Utility.isEmptyOrNull(m_content)) {
            Utility.ToastShowShort("不能为空！");
            return;
        }
        dialogProgressHelper.showProgress("提交中");
        FeedBackCommit(m_content);
    }

    /**
     * Receives the outcome on the main thread and cancels progress for every message, including
     * codes other than 1 and 1001. Code 1 toasts the server's ERRORDESTRIPTION text when a map
     * came back; code 1001 confirms and closes the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialogProgressHelper.cancelProgress();
            @SuppressWarnings("unchecked")
            Map<String, Object> objs = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    if (objs != null) {
                        Utility.ToastShowShort((String) objs.get("ERRORDESTRIPTION"));
                    }
                    break;
                case 1001:
                    Utility.ToastShowShort("提交成功");
                    finish();
                    break;
            }

        }
    };

    /**
     * Only replies tagged FEEDBACKCOMMIT are handled; the codes 1 and 1001 passed to SCallBackUtil
     * are the ones mHandler's switch matches.
     */
    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String stringMethod, int judgeResult) {
        if ("FEEDBACKCOMMIT".equals(stringMethod)) {
            SCallBackUtil.getInstance().builder(mapsub, judgeResult, mHandler, 1).addArguments(1001).build(1);
        }
    }

    @Override
    protected void onDestroy() {

        // After the base cleanup, queued FeedBackCommit tasks are cancelled and one already
        // running is interrupted.
        super.onDestroy();
        // 关闭所有异步后台请求事件
        BackgroundExecutor.cancelAll("FeedBackCommit", true);
    }
}
