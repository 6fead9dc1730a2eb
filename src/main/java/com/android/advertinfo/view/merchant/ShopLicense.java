/*
 * Business-licence screen. afterViews sets up the toolbar and title, then passes each of the three
 * picture urls on the ShopBean extra through show. show hides the ImageView when there is nothing
 * to load and otherwise loads the picture into it with GlideUtils.
 */
package com.android.advertinfo.view.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.utils.GlideUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 营业执照: the shop's licence, organisation code and three-in-one licence pictures; a missing one
 * is hidden.
 */
@EActivity(R.layout.activity_shoplicense)
public class ShopLicense extends BaseActivity {

    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView title_tv;
    @ViewById
    ImageView license_img, orgcode_img, threelicense_img;
    @Extra
    ShopBean shopBean;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("营业执照");
        show(shopBean.license, license_img);
        show(shopBean.orgcode, orgcode_img);
        show(shopBean.threelicense, threelicense_img);
    }

    /**
     * The url is typed Object and tested through toString, so null or "" hides the view. For
     * example, a null orgcode leaves orgcode_img GONE while the other two pictures still load.
     */
    private void show(Object url, ImageView imageView) {
        if (url == null || url.toString().isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            GlideUtils.with(this).loadIntoImage(url, imageView);
        }
    }

    @Click
    void left_btn() {
        finish();
    }
}
