/*
 * Merchant home screen for a shop passed in as an extra. afterViews shows the passed shop name and
 * requests SHOPGOODSLIST for its shopid in the background. The reply reaches mhandler through
 * SCallBackUtil, and mhandler either shows the error or refreshes shopBean from the reply and
 * builds the three pages. Tab clicks switch pages by index, and the toolbar button passes the same
 * shopBean on to ShopInfoActivity. onDestroy cancels the request task.
 */
package com.android.advertinfo.view.merchant;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.view.mall.GoodsDetialPresenter;
import com.zhl.library.adapter.FragPagerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家主页: loads the shop's details and goods (SHOPGOODSLIST), then pages through its goods,
 * phones and videos; the toolbar button opens the shop info.
 */
@EActivity(R.layout.activity_merchant)
public class MerchantActivity extends BaseActivity implements IServerDaoRequestListener {

    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView title_tv;
    @ViewById
    FrameLayout mainLayout;
    @ViewById
    ViewPager viewPager;
    /**
     * Must be present, because afterViews reads shopname and shopid straight away. setShopInfo
     * updates this same object, which later goes to ShopInfoActivity.
     */
    @Extra
    ShopBean shopBean;
    @Bean
    ServerDao mServerDao;

    /**
     * What 1 shows the error text through showEmpty. What 1001 carries the shop reply, which
     * includes the m_goodscatrgory list.
     */
    private Handler mhandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    showEmpty(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    // The shop info is refreshed before the pages are built; the pages themselves
                    // read only shopBean.shopid, which setShopInfo does not change.
                    setShopInfo(map);
                    setPages(goodsList((List<Map<String, Object>>) map.get("m_goodscatrgory")));
                    // Progress ends only after the pager has its adapter.
                    endProgress();
                    break;
            }
        }
    };

    @AfterViews
    void afterViews() {
        inflater = getLayoutInflater();
        setProgrssLayout(mainLayout);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The title first uses the name passed in the extra; setShopInfo replaces it with the
        // server's m_name once the reply arrives.
        title_tv.setText(shopBean.shopname);
        startProgress();
        ShopGoodsList(shopBean.shopid);
    }

    /**
     * The id "ShopGoodsList" ties this task to the cancelAll in onDestroy.
     */
    @Background(id = "ShopGoodsList")
    void ShopGoodsList(String bid) {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "SHOPGOODSLIST");
        map.put("m_bid", bid);
        mServerDao.ServerRequestCallback(map, this);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        if ("SHOPGOODSLIST".equals(methodName)) {
            // Only SHOPGOODSLIST replies are handled. Codes 1 and 1001 are the cases mhandler
            // switches on.
            SCallBackUtil.getInstance().builder(mapsub, statu, mhandler, 1).addArguments(1001).build(1);
        }
    }

    @SuppressWarnings("unchecked")
    private void setShopInfo(Map<String, Object> map) {
        DataUtils d = DataUtils.getInstance();
        // Overwrites the listed fields with reply values. shopid and shopImg are not touched and
        // keep the values from the extra.
        shopBean.shopname = d.Obj2String(map.get("m_name"));
        shopBean.shoplistpic = d.Obj2String(map.get("m_listpic"));
        shopBean.content = d.Obj2String(map.get("m_content"));
        shopBean.shopclassname = d.Obj2String(map.get("m_cname"));
        shopBean.phone = d.Obj2String(map.get("m_phone"));
        shopBean.address = d.Obj2String(map.get("m_compaddress"));
        shopBean.lng = d.Obj2String(map.get("m_lng"));
        shopBean.lat = d.Obj2String(map.get("m_lat"));
        shopBean.detailpic = d.Obj2String(map.get("m_detailpic"));
        shopBean.taxreg = d.Obj2String(map.get("m_video"));
        shopBean.license = d.Obj2String(map.get("m_license"));
        shopBean.orgcode = d.Obj2String(map.get("m_orgcode"));
        shopBean.threelicense = d.Obj2String(map.get("m_threelicense"));
        shopBean.zytype = d.Obj2String(map.get("m_zytype"));
        title_tv.setText(shopBean.shopname);
    }

    @SuppressWarnings("unchecked")
    private GoodsListBean goodsList(List<Map<String, Object>> categories) {
        GoodsListBean goodsListBean = new GoodsListBean();
        for (Map<String, Object> c : categories) {
            GoodsListBean.DataEntity.GoodscatrgoryEntity category = new GoodsListBean.DataEntity.GoodscatrgoryEntity();
            category.setName(DataUtils.getInstance().Obj2String(c.get("m_name")));
            for (Map<String, Object> g : (List<Map<String, Object>>) c.get("m_goodslist")) {
                category.getGoodsitem().add(GoodsDetialPresenter.goodsItem(g));
            }
            GoodsListBean.DataEntity dataEntity = new GoodsListBean.DataEntity();
            dataEntity.setGoodscatrgory(category);
            goodsListBean.getData().add(dataEntity);
        }
        return goodsListBean;
    }

    /**
     * The page order goods, phone, video is what tab_goods, tab_phone and tab_video rely on when
     * they select indexes 0, 1 and 2.
     */
    private void setPages(GoodsListBean goodsListBean) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShopGoodsFragment_.builder().goodsListBean(goodsListBean).build());
        fragments.add(ShopPhoneFragment_.builder().shopid(shopBean.shopid).build());
        fragments.add(ShopVideoFragment_.builder().shopid(shopBean.shopid).build());
        // All three pages stay alive, so no page is built twice.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Click
    void tab_goods() {
        viewPager.setCurrentItem(0);
    }

    @Click
    void tab_phone() {
        viewPager.setCurrentItem(1);
    }

    @Click
    void tab_video() {
        viewPager.setCurrentItem(2);
    }

    /**
     * Tapped before the reply arrives, the bean carries only the values from the extra.
     */
    @Click
    void right_btn() {
        ShopInfoActivity_.intent(this).bean(shopBean).start();
    }

    @Click
    void left_btn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still waiting or running when the screen closes.
        BackgroundExecutor.cancelAll("ShopGoodsList", true);
    }
}
