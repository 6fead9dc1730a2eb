package com.android.advertinfo.view.usercenter;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.advertinfo.base.BaseView;
import com.android.advertinfo.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The card application screen as its presenter drives it: pages, titles and the applicant.
 */
public interface CompleteInfomationContract {

    interface View extends BaseView {
        void toPrePager();

        void toNextPager();

        void setCurrentPager(int index);

        void setDefault(UserBean userBean);

        void set_nav_indicator(int width);

        void set_Title(ArrayList<TextView> titleList);

        void setViewPager(List<Fragment> fragments);
    }
}
