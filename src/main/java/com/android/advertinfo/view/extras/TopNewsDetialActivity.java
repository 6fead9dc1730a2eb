package com.android.advertinfo.view.extras;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * A web page: the toolbar shows titleStr and the WebView opens url.
 */
@EActivity(R.layout.activity_webview)
public class TopNewsDetialActivity extends BaseActivity {
    @ViewById
    TextView title_tv;
    @ViewById
    WebView webview;
    @Extra
    String titleStr;
    @Extra
    String url;

    @AfterViews
    void afterViews() {
        title_tv.setText(titleStr);
        // Links open inside this WebView rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }
}
