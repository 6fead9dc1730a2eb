/*
 * Fetches the hot goods and shows them in a single list fragment. afterViews prepares the progress
 * layout, toolbar and title, then starts the HOTGOODSLIST request in the background. The reply
 * goes through SCallBackUtil to mhandler, which either shows an empty state with the error text or
 * parses every row and places the list fragment. onDestroy cancels the request task by its id.
 */
package com.android.advertinfo.view.mall;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.view.merchant.ShopGoodsListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热销商品: loads the hot goods (HOTGOODSLIST) and shows them in a ShopGoodsListFragment; a row
 * opens its detail.
 */
@EActivity(R.layout.activity_hotgoodslist)
public class HotGoodsListActivity extends BaseActivity implements IServerDaoRequestListener {

    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView title_tv;
    @ViewById
    FrameLayout mainLayout;
    @Bean
    ServerDao mServerDao;

    /**
     * Created on the main thread with the activity. What 1 is the error case and what 1001 is the
     * reply; serverDaoRequestListener sets both codes.
     */
    private Handler mhandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    // On error the progress area shows the server's ERRORDESTRIPTION text through
                    // showEmpty.
                    showEmpty(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    ArrayList<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods = new ArrayList<>();
                    // Rows go through the same parser as the goods detail screen, so list items
                    // and detail items carry the same fields.
                    for (Map<String, Object> g : (List<Map<String, Object>>) map.get("m_goodslist")) {
                        goods.add(GoodsDetialPresenter.goodsItem(g));
                    }
                    endProgress();
                    // replace leaves exactly one list fragment in contentLayout, even if a reply
                    // arrives again.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.contentLayout, ShopGoodsListFragment_.builder().goodsitemEntities(goods).build())
                            .commit();
                    break;
            }
        }
    };

    @AfterViews
    void afterViews() {
        // inflater and the progress layout are set before startProgress is called further down.
        inflater = getLayoutInflater();
        setProgrssLayout(mainLayout);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("热销商品");
        startProgress();
        HotGoodsList();
    }

    /**
     * The id "HotGoodsList" ties this task to the cancelAll in onDestroy.
     */
    @Background(id = "HotGoodsList")
    void HotGoodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "HOTGOODSLIST");
        mServerDao.ServerRequestCallback(map, this);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        // Only HOTGOODSLIST replies are handled. Codes 1 and 1001 must match the cases in
        // mhandler.
        if ("HOTGOODSLIST".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mhandler, 1).addArguments(1001).build(1);
        }
    }

    @Click
    void left_btn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request that is still waiting or running when the screen closes, interrupting
        // it if needed.
        BackgroundExecutor.cancelAll("HotGoodsList", true);
    }
}
