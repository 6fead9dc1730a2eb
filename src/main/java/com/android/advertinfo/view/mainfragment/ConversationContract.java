package com.android.advertinfo.view.mainfragment;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.advertinfo.base.BasePresenter;
import com.android.advertinfo.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages tab: two titles over an indicator and a pager of the conversation and contacts pages.
 */
public interface ConversationContract {

    interface View extends BaseView {
        void set_nav_indicator(int width);

        void set_Title(ArrayList<TextView> titles);

        void setViewPager(List<Fragment> fragments);
    }

    interface Presenter extends BasePresenter<View> {
        void init_nav_indicator();

        void initTitle();

        void initFragments();

        void changTextColor(int position);

        void initData(Activity activity);
    }
}
