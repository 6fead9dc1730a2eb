/*
 * Notice-detail screen. afterViews sets the title and shows the sid extra as the notice number,
 * and the left button finishes the activity.
 */
package com.android.advertinfo.view.notice;

import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Notice detail: a toolbar with its title and back, showing the notice id it is handed.
 */
@EActivity(R.layout.activity_title_text)
public class NoticeDetialActivity extends BaseActivity {
    @ViewById
    TextView title_tv;
    @ViewById
    TextView content_tv;
    @Extra
    String sid;

    @AfterViews
    void afterViews() {
        title_tv.setText("公告详情");
        // A missing extra leaves sid null, which the string concatenation prints as "null".
        content_tv.setText("公告编号：" + sid);
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }
}
