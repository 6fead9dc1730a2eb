/*
 * Splits the goods detail screen into a display side and a driver side. The presenter pushes
 * finished data to the View: indicator width, tab labels, banner, comments, detail view,
 * standards, goods text and shop details. The screen starts the presenter with initData and
 * forwards tab changes and shop clicks to it.
 */
package com.android.advertinfo.view.mall;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.BannerBean;
import com.android.advertinfo.bean.GoodsCommentBean;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.bean.GoodsStandardBean;
import com.android.advertinfo.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the goods detail screen (pictures, detail and comment tabs, standards, shop) and
 * its presenter.
 */
public interface GoodsDetialContract {

    interface View extends BaseView {
        void set_nav_indicator(int width);

        void set_Title(ArrayList<TextView> tvList);

        void setBannerView(ArrayList<BannerBean> bannerList);

        void setGoodsComments(ArrayList<GoodsCommentBean> commentList);

        void setDetialImage(android.view.View convetview);

        void setGoodsStandard(List<GoodsStandardBean> standards);

        void setTheTextView(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goods);

        void toShopPager(ShopBean shopBean);

        void setShopInfo(ShopBean shopBean);
    }

    /**
     * Typed on this View through BasePresenter, so an implementation serves this screen's
     * interface and no other.
     */
    interface Presenter extends BasePresenter<View> {
        void initData(Activity activity, String goodsid, FrameLayout layout);

        void changTextColor(int position);

        void shopClick();
    }
}
