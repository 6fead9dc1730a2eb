/*
 * Collects a message about a goods item, with the requester's phone, an optional name and the
 * request text, and submits it for the signed-in user. submit validates the input, shows a
 * progress dialog and calls FeedBackCommit, which sends a map tagged LEAVEMESSAGEACT off the main
 * thread. ServerDao answers through serverDaoRequestListener, which passes the result via
 * SCallBackUtil to mHandler. mHandler dismisses the progress and either toasts the error or
 * confirms and closes the screen. goodsid arrives as an intent extra and is forwarded unchanged.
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_leavemessage)
public class LeaveMessageActivity extends BaseActivity implements IServerDaoRequestListener {

    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView title_tv;
    @ViewById
    EditText content_edt;

    @ViewById
    EditText content_tel;

    @ViewById
    EditText content_name;
    @Bean
    ServerDao serverDao;

    @Bean
    UserInfoEntity userInfoEntity;
    @ViewById
    TextView txt_count;
    @Bean
    DialogProgressHelper dialogProgressHelper;

    /**
     * Read from the launching intent's "goodsid" extra. It stays null when the intent lacks that
     * extra and is sent to the server as m_goodsid.
     */
    @Extra("goodsid")
    String goodsid;


    @AfterViews

    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("留言");
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    /**
     * Refreshes the counter on each change to the request text; null counts as 0, so 12 typed
     * characters pass 12 to the format string.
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
     * Shares the background id FeedBackCommit with the cancel in onDestroy. Besides the user's
     * input, it sends the user id, goodsid and fixed m_type and m_bid values. JUDGEMETHOD
     * LEAVEMESSAGEACT is the tag serverDaoRequestListener filters on.
     */
    @Background(id = "FeedBackCommit")
    void FeedBackCommit
            (String m_content,
             String name,
             String telphone_no) {
        Map<String, Object> mapsub = new HashMap<String, Object>();
        mapsub.put("JUDGEMETHOD", "LEAVEMESSAGEACT");
        mapsub.put("m_content", m_content);
        mapsub.put("m_uid", userInfoEntity.userid);
        mapsub.put("m_name", name);
        mapsub.put("m_telphone", telphone_no);
        mapsub.put("m_type", "2");
        mapsub.put("m_bid", "");
        mapsub.put("m_goodsid", goodsid);
        serverDao.ServerRequestCallback(mapsub, this);
    }

    /**
     * The checks run in order and stop at the first failure: phone missing, phone passing neither
     * DataUtils check, then request text missing. The name is optional and may be sent empty.
     * Example: an empty phone toasts at once, and the request text is never read.
     */
    @Click(R.id.submit)
    void submit() {
        String m_telphone = content_tel.getText().toString();

        if (Utility.isEmptyOrNull(m_telphone)) {
            Utility.ToastShowShort("电话不能为空！");
            return;
        }
        if (!DataUtils.yanZh_dianH_shouJ(m_telphone) && !DataUtils.yanZh_dianH_zuoJ(m_telphone)) {
            Utility.ToastShowShort("请输入电话号码！");
            return;
        }
        String m_content = content_edt.getText().toString();
        if (Utility.isEmptyOrNull(m_content)) {
            Utility.ToastShowShort("需求不能为空！");
            return;
        }
        String m_name = content_name.getText().toString();
        dialogProgressHelper.showProgress("提交中");
        FeedBackCommit(m_content, m_name, m_telphone);
    }

    /**
     * Progress is dismissed for every message. Code 1 toasts the server's ERRORDESTRIPTION when a
     * map is present, code 1001 confirms and closes the screen, and other codes only dismiss the
     * progress.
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
                    Utility.ToastShowShort("留言成功");
                    finish();
                    break;
            }

        }
    };

    /**
     * Only LEAVEMESSAGEACT replies pass; the codes 1 and 1001 handed to SCallBackUtil match
     * mHandler's cases.
     */
    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String stringMethod, int judgeResult) {
        if ("LEAVEMESSAGEACT".equals(stringMethod)) {
            SCallBackUtil.getInstance().builder(mapsub, judgeResult, mHandler, 1).addArguments(1001).build(1);
        }
    }

    @Override
    protected void onDestroy() {

        // Once the screen is destroyed, queued FeedBackCommit tasks are cancelled and one already
        // running is interrupted.
        super.onDestroy();
        // 关闭所有异步后台请求事件
        BackgroundExecutor.cancelAll("FeedBackCommit", true);
    }
}
