/*
 * Splits the shop goods page into a View and a Presenter. The View is the one the presenter calls
 * back for taps. The Presenter is attached to that View, given the data, and then handed the two
 * lists to fill.
 */
package com.android.advertinfo.view.merchant;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.GoodsListBean;

/**
 * Contract between the shop goods page (categories beside goods with sticky headers) and its presenter.
 */
public interface ShopGoodsContract {

    interface View extends BaseView {
        /**
         * Called with the goods row the user tapped.
         */
        void toGoodsDetial(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity item);

        void onHeaderClick(android.view.View header, long headerId);
    }

    interface Presenter extends BasePresenter<View> {
        void initData(Activity mActivity, GoodsListBean goodsListBean);

        void initView(RecyclerView goods_category_list, RecyclerView goods_recycleView);
    }
}
