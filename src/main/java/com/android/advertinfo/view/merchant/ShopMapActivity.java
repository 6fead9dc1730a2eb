/*
 * Shop-location screen. afterViews parses the latitude and longitude extras and hands them, with
 * the shop name, to the MapView; if parsing fails it toasts that there is no location. The guide
 * button builds a geo: uri from the same strings for an external map app. The MapView is kept in
 * step with onResume, onPause and onDestroy.
 */
package com.android.advertinfo.view.merchant;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.baidu.mapapi.map.MapView;
import com.zhl.library.util.Utility;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 商家位置: the shop's point on the map; the guide button hands the point to a map app.
 */
@EActivity(R.layout.activity_shopmap)
public class ShopMapActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView title_tv;
    @ViewById
    MapView mapview;
    @Bean
    DialogProgressHelper dialogProgressHelper;
    @Extra
    String endLongitude;
    @Extra
    String endLatitude;
    @Extra
    String shopname;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("商家位置");
        try {
            // Latitude goes first, then longitude. A non-numeric string raises
            // NumberFormatException and a missing extra raises NullPointerException, and both are
            // caught to show the toast.
            mapview.setPoint(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude), shopname);
        } catch (NumberFormatException | NullPointerException e) {
            Utility.ToastShowShort("该商家暂无位置信息");
        }
    }

    @Click
    void left_btn() {
        finish();
    }

    @Click
    void guideBtn() {
        // The raw strings go in unparsed. For example, endLatitude "31.2", endLongitude "121.5"
        // and shopname "S" give geo:31.2,121.5?q=31.2,121.5(S).
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + endLatitude + "," + endLongitude + "?q=" + endLatitude + "," + endLongitude + "(" + shopname + ")"));
        try {
            // Fails with ActivityNotFoundException when no installed app handles the geo: uri.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utility.ToastShowShort("未安装地图应用");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is released along with the screen.
        mapview.onDestroy();
    }
}
