/*
 * Declares what the home screen must offer its presenter (tab setup, page setup, opening the
 * complete-info page) and the single presenter entry point that builds these from an Activity.
 */
package com.android.advertinfo.view;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.HomeTabBean;

import java.util.List;

/**
 * Contract between the home shell (tabs and their pages) and its presenter.
 */
public interface HomeAContract {
    interface View extends BaseView {
        void initTab(List<HomeTabBean> tabList);

        void initViewPager(List<Fragment> fragmentList);

        /**
         * Called when the user confirms the hint shown for a card status of NO.
         */
        void toCompleteInfoPager();
    }

    interface Presenter extends BasePresenter<View> {
        void initData(Activity activity);
    }
}
