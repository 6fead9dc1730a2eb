/*
 * Shows a title and a payee line for the userid extra on a shared title-and-text layout; the back
 * button closes it.
 */
package com.android.advertinfo.view.accounts;

import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Transfer: a toolbar with its title and back, showing the payee user id it is handed.
 */
@EActivity(R.layout.activity_title_text)
public class TransferAccountsActivity extends BaseActivity {
    @ViewById
    TextView title_tv;
    @ViewById
    TextView content_tv;
    @Extra
    String userid;

    @AfterViews
    void afterViews() {
        title_tv.setText("转账");
        // Without the extra, userid stays null and the line ends in the text null.
        content_tv.setText("收款人：" + userid);
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }
}
