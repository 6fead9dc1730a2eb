/*
 * Pairs the second-level classification view with its presenter: the view accepts the grouped
 * list, and the presenter loads it for a classify id.
 */
package com.android.advertinfo.view.mall;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.GroupClassificationBean;

import java.util.ArrayList;

public interface SecondLvlCalssificationContract {
    interface View extends BaseView {
        /**
         * Receives the full list of groups to show; each call replaces what is shown.
         */
        void setGridList(ArrayList<GroupClassificationBean> classList);

    }

    interface Presenter extends BasePresenter<SecondLvlCalssificationContract.View> {

        /*初始内容*/
        void initData(String classifyId);

    }
}
