/*
 * Shows an "about" screen: the app version, company name and phone come from local resources, and
 * a longer text is fetched from the server. afterViews prepares the progress layout, fills the
 * local fields in init, starts the progress display and calls SettlementAgreement, which sends a
 * request tagged SETTLEMENTAGREEMENT off the main thread. ServerDao replies through
 * serverDaoRequestListener, which routes the result via SCallBackUtil to mHandler. mHandler then
 * shows the text in index_tv2 or an empty-state message. onDestroy cancels the request by its
 * background id.
 */
package com.android.advertinfo.view.usercenter;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.view.webviewpage.Html5RegAgreement_;
import com.zhl.library.util.Utility;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_indexwe)
public class IndexweActivity extends BaseActivity implements IServerDaoRequestListener {
    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView title_tv;
    @ViewById
    TextView index_tv1;
    @ViewById
    TextView index_tv2;
    @ViewById
    TextView index_tv3;
    @ViewById
    TextView index_tv4;
    @Bean
    ServerDao mServerDao;
    @ViewById
    RelativeLayout maincontain;
    @ViewById
    TextView index_tv21;

    /**
     * setProgrssLayout(maincontain) is called before startProgress, and before showEmpty and
     * endProgress, which mHandler calls later. The request is sent last, once the progress display
     * has started.
     */
    @AfterViews
    void afterViews() {
        inflater = getLayoutInflater();
        setProgrssLayout(maincontain);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("关于我们");
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        init();
        startProgress();
        SettlementAgreement();

    }

    /**
     * Background task under id SettlementAgreement, cancelled by that id in onDestroy. JUDGEMETHOD
     * SETTLEMENTAGREEMENT is the tag serverDaoRequestListener checks, and m_flag is sent as the
     * fixed value "3".
     */
    @Background(id = "SettlementAgreement")
    void SettlementAgreement() {
        Map<String, Object> mapsub = new HashMap<String, Object>();
        mapsub.put("JUDGEMETHOD", "SETTLEMENTAGREEMENT");
        mapsub.put("m_flag", "3");
        mServerDao.ServerRequestCallback(mapsub, this);
    }

    /**
     * Fills the fields that need no server data and turns index_tv21 into an underlined link that
     * opens Html5RegAgreement_. index_tv2 is made scrollable here because the server text placed
     * into it later may be longer than the view.
     */
    private void init() {
        index_tv1.setText(Utility.getAppVersionName(this));
        index_tv2.setMovementMethod(ScrollingMovementMethod.getInstance());
        index_tv3.setText(R.string.companyname);
        index_tv4.setText(R.string.companyphone);
        // setFlags replaces the whole paint flag set, which clears anti-aliasing, so the next line
        // turns it back on.
        index_tv21.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        index_tv21.getPaint().setAntiAlias(true);//抗锯齿
        index_tv21.setClickable(true);
        index_tv21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5RegAgreement_.intent(IndexweActivity.this).start();
            }
        });
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }

    @Override
    protected void onDestroy() {

        // Cancels a pending SettlementAgreement request, interrupting it if it is already running.
        super.onDestroy();
        // 关闭所有异步后台请求事件
        BackgroundExecutor.cancelAll("SettlementAgreement", true);
    }

    /**
     * Code 1 replaces the content with an empty-state message built with String.valueOf, so a
     * missing ERRORDESTRIPTION shows as "null"; with no map, nothing happens. Code 1001 ends the
     * progress and shows m_content converted by Obj2String, or a fixed empty message when no map
     * came back.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            Map<String, Object> objs = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    if (objs != null) {
                        String errmsg = String.valueOf(objs.get("ERRORDESTRIPTION"));
                        showEmpty(errmsg);
                    }
                    break;
                case 1001:
                    endProgress();
                    if (objs != null) {
                        String description = DataUtils.getInstance().Obj2String(objs.get("m_content"));
                        index_tv2.setText(description);
                    } else {
                        showEmpty("暂无内容");
                    }
                    break;
            }

        }
    };

    /**
     * Routes only SETTLEMENTAGREEMENT replies; the codes 1 and 1001 handed to SCallBackUtil are
     * the cases mHandler's switch handles.
     */
    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String stringMethod, int judgeResult) {
        if ("SETTLEMENTAGREEMENT".equals(stringMethod)) {
            SCallBackUtil.getInstance().builder(mapsub, judgeResult, mHandler, 1).addArguments(1001).build(1);
        }

    }
}
