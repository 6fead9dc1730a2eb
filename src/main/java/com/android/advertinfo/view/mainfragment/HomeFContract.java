/*
 * Contract between the home page and its presenter. The View receives ready-made lists for the
 * banner, categories, notices, recommended shops and hot goods, and can open a goods detail page
 * by id. The Presenter starts the page load, the daily sign-in, hot goods clicks and the
 * ScanQcodeBecomeTeam request for a puid.
 */
package com.android.advertinfo.view.mainfragment;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.BannerBean;
import com.android.advertinfo.bean.ClassificationBean;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.bean.NoticeBean;
import com.android.advertinfo.bean.ShopBean;

import java.util.ArrayList;

public interface HomeFContract {
    interface View extends BaseView{
        void setBannerView(ArrayList<BannerBean> bannerList);
        void initClassification(ArrayList<ClassificationBean> classificationList);
        void setNotices(ArrayList<NoticeBean> noticeList);
        void setRecommendShop(ArrayList<ShopBean> shopBeanList);//推荐
        void setHotGoods(ArrayList<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goodsBeanList);//热卖
        void toGoodsDetailPager(String id);
    }

    interface Presenter extends BasePresenter<View>{
        void initData();
        void everyDaySign();
        void hotGoodsClick(String goodsId);
        void ScanQcodeBecomeTeam(String puid);
    }
}
