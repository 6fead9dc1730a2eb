/*
 * Shows the category menu for one category id. afterViews sets up the toolbar and the fixed title.
 * It then places a SecondLevelClassificationMenuFragment, built with skipID, into
 * classification_container.
 */
package com.android.advertinfo.view.mall;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/*
 * 分类：skipID 为一级分类 id，其二、三级分类由 SecondLevelClassificationMenuFragment 显示
 * */
@EActivity(R.layout.activity_moreclassification)
public class MoreClassificationMenuActivity extends BaseActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.title_tv)
    TextView title_tv;
    @ViewById(R.id.left_btn)
    View left_btn;
    /**
     * Read from the intent under the key "skipID" before afterViews runs. It stays null when the
     * intent lacks the key, and the fragment is then built with null.
     */
    @Extra
    String skipID;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("分类");
        // replace keeps a single menu fragment in the container even if afterViews runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.classification_container, SecondLevelClassificationMenuFragment_.builder().id(skipID).build())
                .commit();
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }
}
