/*
 * Pairs a view that navigates by mode number with a presenter whose initData picks the mode.
 */
package com.android.advertinfo.view;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;

public interface SplashContract {
    interface View extends BaseView {
        void toMainActivity(int mode);
    }

    interface Presenter extends BasePresenter<View>{
        void initData();
    }
}
