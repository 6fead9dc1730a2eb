/*
 * Contract pairing a search presenter, which takes a query string, with a view that receives the
 * resulting SearchBean list.
 */
package com.android.advertinfo.view.mall;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.SearchBean;

import java.util.ArrayList;

public interface SearchContract {
    interface Presenter extends BasePresenter<View> {
        void toSearch(String content);
    }

    interface View extends BaseView {
        void setListDatas(ArrayList<SearchBean> datas);
    }
}
