/*
 * Contract pairing a requirement search presenter, which takes a query string, with a view that
 * receives the resulting SearchRequireMentBean list.
 */
package com.android.advertinfo.view.mall;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.SearchRequireMentBean;

import java.util.ArrayList;

public interface SearchRequireMentContract {
    interface Presenter extends BasePresenter<View> {
        void toSearch(String content);
    }

    interface View extends BaseView {
        void setListDatas(ArrayList<SearchRequireMentBean> datas);
    }
}
