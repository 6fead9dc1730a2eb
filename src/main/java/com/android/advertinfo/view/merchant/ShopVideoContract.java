/*
 * Defines the presenter and view roles for a shop's video list: initData starts loading for a shop
 * id, and setGoodsComments delivers the parsed ShopVideoBean list.
 */
package com.android.advertinfo.view.merchant;

import android.app.Activity;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.ShopVideoBean;

import java.util.ArrayList;

public interface ShopVideoContract {

    interface Presenter extends BasePresenter<View> {
        void initData(Activity activity, String shopid);
    }

    interface View extends BaseView {
        void setGoodsComments(ArrayList<ShopVideoBean> shopList);
    }

}
