/*
 * Shows the agreement text in a WebView. afterViews attaches the progress layout, starts the
 * progress and calls SettlementAgreement, which sends the request off the main thread. The
 * server's answer comes back through serverDaoRequestListener. SCallBackUtil routes it into
 * mHandler, which shows either the error description or the returned HTML. onDestroy cancels the
 * request by its id, so a request still pending when the page closes is stopped.
 */
package com.android.advertinfo.view.webviewpage;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * The privacy policy and user agreement page: SETTLEMENTAGREEMENT with m_flag "1" gives its
 * HTML, shown in the WebView.
 */
@EActivity(R.layout.activity_webview)
public class Html5RegAgreement extends BaseActivity implements IServerDaoRequestListener {
    @ViewById
    TextView title_tv;
    @ViewById
    WebView webview;
    @ViewById
    FrameLayout mainLayout;
    @Bean
    ServerDao mServerDao;

    @AfterViews
    void afterViews() {
        inflater = getLayoutInflater();
        setProgrssLayout(mainLayout);
        title_tv.setText("隐私政策和用户协议");
        startProgress();
        SettlementAgreement();
    }

    /**
     * This id is the one onDestroy passes to BackgroundExecutor.cancelAll. Renaming one without
     * the other leaves the request running after the page closes.
     */
    @Background(id = "SettlementAgreement")
    void SettlementAgreement() {
        Map<String, Object> mapsub = new HashMap<String, Object>();
        mapsub.put("JUDGEMETHOD", "SETTLEMENTAGREEMENT");
        mapsub.put("m_flag", "1");
        mServerDao.ServerRequestCallback(mapsub, this);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 1 and 1001 are the two values handed to SCallBackUtil in
            // serverDaoRequestListener. Only 1001 calls endProgress. A null reply map leaves the
            // page content unchanged.
            Map<String, Object> objs = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    if (objs != null) {
                        showEmpty(String.valueOf(objs.get("ERRORDESTRIPTION")));
                    }
                    break;
                case 1001:
                    endProgress();
                    if (objs != null) {
                        String content = DataUtils.getInstance().Obj2String(objs.get("m_content"));
                        // With a null base URL and the type text/html in utf-8, the reply's
                        // m_content is rendered as an HTML string rather than fetched as a page.
                        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    }
                    break;
            }
        }
    };

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String stringMethod, int judgeResult) {
        // Replies for any other method name are ignored; this page sends only SETTLEMENTAGREEMENT.
        if ("SETTLEMENTAGREEMENT".equals(stringMethod)) {
            SCallBackUtil.getInstance().builder(mapsub, judgeResult, mHandler, 1).addArguments(1001).build(1);
        }
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also interrupts a request already running, not only one still queued.
        BackgroundExecutor.cancelAll("SettlementAgreement", true);
    }
}
