/*
 * Pairs a view that receives nearby shops and popup category entries with a presenter whose
 * initData starts loading; NearFPresenter and NearCompanyFPresenter both implement it.
 */
package com.android.advertinfo.view.mainfragment;

import android.app.Activity;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.DialogListBean;
import com.android.advertinfo.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

public interface NearFContract {
    interface View extends BaseView{

        void setNearShops(ArrayList<ShopBean> list);

        void setPopData(List<DialogListBean> list);

    }

    interface Presenter extends BasePresenter<View>{

        void initData(Activity activity);

    }
}
