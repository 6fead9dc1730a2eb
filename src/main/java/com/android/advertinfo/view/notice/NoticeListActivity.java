/*
 * Shows the title-only layout, sets its toolbar title text once views are bound, and closes when
 * the left button is clicked.
 */
package com.android.advertinfo.view.notice;

import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Notice list: a toolbar with its title and back.
 */
@EActivity(R.layout.activity_title_only)
public class NoticeListActivity extends BaseActivity {
    @ViewById
    TextView title_tv;

    /**
     * Called from NoticeListActivity_.onViewChanged, so title_tv has already been looked up when
     * this runs.
     */
    @AfterViews
    void afterViews() {
        title_tv.setText("公告");
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }
}
