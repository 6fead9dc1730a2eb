/*
 * Builds the goods detail screen from one GOODSDETAIL reply. attachView must run first, because
 * initData and every reply path write to the view. initData makes the tab titles, shows progress
 * and sends the request. serverDaoRequestListener passes the reply to SCallBackUtil together with
 * mhandler, and mhandler either reports the error or runs initDetail, which turns the reply rows
 * into beans for each part of the view. detachView drops the view and cancels the pending request,
 * so a late reply is ignored. The static goodsItem row parser is also used by the hot goods list
 * and the merchant goods pages.
 */
package com.android.advertinfo.view.mall;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.BannerBean;
import com.android.advertinfo.bean.GoodsCommentBean;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.bean.GoodsStandardBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.utils.GlideUtils;

import org.androidannotations.annotations.EBean;
import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one goods item (GOODSDETAIL) and fills the detail screen: pictures, detail and comment
 * tabs, standards and the shop.
 */
@EBean
public class GoodsDetialPresenter implements GoodsDetialContract.Presenter, IServerDaoRequestListener {

    /**
     * Nothing in this class assigns it; GoodsDetialPresenter_.init_ sets it from its context
     * before any request can be sent.
     */
    ServerDao mServerDao;
    private GoodsDetialContract.View mView;
    private Activity activity;
    /**
     * The tab title views in titleArray order, so each view's index, tag and tab position are the
     * same number; changTextColor walks this list.
     */
    private ArrayList<TextView> tvList;
    /**
     * Stays null until a detail reply has been parsed, so shopClick does nothing before then.
     */
    private ShopBean shopBean;
    private final String[] titleArray = {"商品详情", "留言评价"};

    /**
     * Uses the no-argument Handler constructor, so it delivers on the looper of the thread that
     * creates the presenter. What 1 carries an error map with ERRORDESTRIPTION, and what 1001
     * carries the detail reply; serverDaoRequestListener supplies both codes.
     */
    private Handler mhandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a reply that arrives after the screen has gone finds no view
            if (mView == null) {
                return;
            }
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    // The error branch also hides progress, so the spinner ends whichever way the
                    // request turns out.
                    mView.hideProgress();
                    mView.showErrorMessage(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    // initDetail runs before hideProgress, so the spinner stays up until every
                    // view setter has been called.
                    initDetail(map);
                    mView.hideProgress();
                    break;
            }
        }
    };

    /** A goods item from a reply row (m_goodsid m_name m_picture m_price m_salescount m_introduce). */
    public static GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsItem(Map<String, Object> map) {
        DataUtils d = DataUtils.getInstance();
        GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity item = new GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity();
        item.setGoodsid(d.Obj2String(map.get("m_goodsid")));
        item.setName(d.Obj2String(map.get("m_name")));
        // The picture value is passed on as the raw object from the reply, without the string
        // conversion the other fields get.
        item.setGoodsImgUrl(map.get("m_picture"));
        item.setIntroduce(d.Obj2String(map.get("m_introduce")));
        item.setPrice(d.Obj2Double(map.get("m_price")));
        // The price is kept twice, as a number and as text behind a yuan sign: m_price "12.5"
        // gives price 12.5 and sale title "￥12.5".
        item.setSaleTitle("￥" + d.Obj2String(map.get("m_price")));
        item.setSalesNum(d.Obj2Integer(map.get("m_salescount")));
        return item;
    }

    /**
     * Only builds the request map. GoodsDetialPresenter_ overrides this method to run the body on
     * BackgroundExecutor under the id "GoodsDetail". The reply returns through
     * serverDaoRequestListener because this presenter is passed as the listener.
     */
    void GoodsDetail(String goodsid) {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "GOODSDETAIL");
        map.put("m_goodsid", goodsid);
        mServerDao.ServerRequestCallback(map, this);
    }

    @Override
    public void attachView(GoodsDetialContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // The id must match the task id of the background request, so an unsent or running request
        // ends with the screen; true allows an already running task to be interrupted.
        BackgroundExecutor.cancelAll("GoodsDetail", true);
    }

    @Override
    public void initData(Activity activity, String goodsid, FrameLayout layout) {
        this.activity = activity;
        // The indicator width is the screen width divided by the number of tabs: a 1080 px screen
        // with two titles gives 540 px per tab.
        mView.set_nav_indicator(activity.getResources().getDisplayMetrics().widthPixels / titleArray.length);
        tvList = new ArrayList<>();
        // Each tab is an equally weighted TextView that fills the row. Its tag records its index
        // in titleArray.
        for (int i = 0; i < titleArray.length; i++) {
            TextView tv = new TextView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            tv.setLayoutParams(layoutParams);
            tv.setText(titleArray[i]);
            tv.setTag(i);
            tv.setGravity(Gravity.CENTER);
            tvList.add(tv);
        }
        mView.set_Title(tvList);
        // Progress is shown before the request leaves, and both reply cases in mhandler hide it.
        mView.showProgress();
        GoodsDetail(goodsid);
    }

    @Override
    public void changTextColor(int position) {
        // Requires initData to have filled tvList and activity. The tab at position turns red and
        // every other tab gets biaoti, so a position outside 0..1 leaves both tabs in biaoti.
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setTextColor(ContextCompat.getColor(activity, i == position ? R.color.red : R.color.biaoti));
        }
    }

    @Override
    public void shopClick() {
        if (shopBean != null) {
            mView.toShopPager(shopBean);
        }
    }

    @SuppressWarnings("unchecked")
    private void initDetail(Map<String, Object> map) {
        DataUtils d = DataUtils.getInstance();
        GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goods = goodsItem(map);
        mView.setTheTextView(goods);

        ArrayList<BannerBean> bannerList = new ArrayList<>();
        // The introduction text is the first child added to the detail content, ahead of all the
        // pictures.
        TextView introduce = new TextView(activity);
        introduce.setText(goods.getIntroduce());
        mView.setDetialImage(introduce);
        // Each picture is used twice: as a banner entry and as its own ImageView in the detail
        // content. With three pictures the banner gets three entries and the detail area gets the
        // introduction plus three images.
        for (Map<String, Object> p : (List<Map<String, Object>>) map.get("m_picturelist")) {
            BannerBean banner = new BannerBean();
            banner.imageUrl = d.Obj2String(p.get("m_picture"));
            bannerList.add(banner);
            ImageView imageView = new ImageView(activity);
            GlideUtils.with(activity).loadIntoImage(banner.imageUrl, imageView);
            mView.setDetialImage(imageView);
        }
        mView.setBannerView(bannerList);

        List<GoodsStandardBean> standards = new ArrayList<>();
        for (Map<String, Object> s : (List<Map<String, Object>>) map.get("m_standardlist")) {
            GoodsStandardBean standard = new GoodsStandardBean();
            // The standard id comes from m_guigeid, while its name and price use the same keys as
            // the goods row.
            standard.id = d.Obj2String(s.get("m_guigeid"));
            standard.name = d.Obj2String(s.get("m_name"));
            standard.price = d.Obj2Double(s.get("m_price"));
            standards.add(standard);
        }
        mView.setGoodsStandard(standards);

        ArrayList<GoodsCommentBean> comments = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) map.get("m_commentlist")) {
            GoodsCommentBean comment = new GoodsCommentBean();
            comment.name = d.Obj2String(c.get("m_name"));
            comment.time = d.Obj2String(c.get("m_buildtime"));
            comment.content = d.Obj2String(c.get("m_content"));
            comments.add(comment);
        }
        mView.setGoodsComments(comments);

        // Built last and kept in the field so shopClick can hand it to the shop page. The shop id
        // comes from m_bid.
        shopBean = new ShopBean();
        shopBean.shopid = d.Obj2String(map.get("m_bid"));
        shopBean.shopname = d.Obj2String(map.get("m_bname"));
        shopBean.shopImg = d.Obj2String(map.get("m_logo"));
        shopBean.address = d.Obj2String(map.get("m_compaddress"));
        shopBean.zytype = d.Obj2String(map.get("m_zytype"));
        mView.setShopInfo(shopBean);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        // Only GOODSDETAIL replies are handled. The reply, its status and mhandler go to
        // SCallBackUtil with codes 1 and 1001, the two what values mhandler switches on.
        if ("GOODSDETAIL".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mhandler, 1).addArguments(1001).build(1);
        }
    }
}
