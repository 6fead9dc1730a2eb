/*
 * Pairs a view that receives the requirement list and the category choices with a presenter whose
 * initData starts the first load.
 */
package com.android.advertinfo.view.mainfragment;

import android.app.Activity;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.DialogListBean;
import com.android.advertinfo.bean.RequireMentBean;

import java.util.ArrayList;
import java.util.List;

public interface RequireMentFContract {
    interface View extends BaseView {

        void setRequireMents(ArrayList<RequireMentBean> requireMents);

        void setPopData(List<DialogListBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void initData(Activity activity);

    }
}
