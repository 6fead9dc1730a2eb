/*
 * Shows the messages tab: a row of title views over an indicator bar and a ViewPager of child
 * fragments, all driven by ConversationPresenter. afterViews attaches the presenter and asks it to
 * initData. set_nav_indicator, set_Title and setViewPager are the View methods through which the
 * screen is filled. A page change slides the indicator one width per page and asks the presenter
 * to recolour the titles.
 */
package com.android.advertinfo.view.mainfragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.base.BaseFragment;
import com.zhl.library.adapter.FragPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages tab: the titles "会话" and "通讯录" over a sliding indicator and a pager of the two
 * pages; ConversationFragment_ binds the views and injects the presenter.
 */
public class ConversationFragment extends BaseFragment implements ConversationContract.View {
    LinearLayout layout_nav;
    View iv_nav_indicator;
    ViewPager viewPager;
    ConversationPresenter conversationPresenter;

    private int indicatorWidth;

    void afterViews() {
        conversationPresenter.attachView(this);
        conversationPresenter.initData(getActivity());
    }

    @Override
    public void set_nav_indicator(int width) {
        // Kept so onPageSelected can move the indicator a whole width per page. For example, a
        // width of 540 and page 1 give a translationX of 540.
        indicatorWidth = width;
        ViewGroup.LayoutParams lp = iv_nav_indicator.getLayoutParams();
        lp.width = width;
        iv_nav_indicator.setLayoutParams(lp);
    }

    @Override
    public void set_Title(ArrayList<TextView> titles) {
        for (TextView tv : titles) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each title must carry its page index as an Integer tag, and the click turns
                    // that tag into the pager's current item.
                    viewPager.setCurrentItem((Integer) v.getTag());
                }
            });
            layout_nav.addView(tv);
        }
    }

    @Override
    public void setViewPager(List<Fragment> fragments) {
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new FragPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                iv_nav_indicator.setTranslationX(indicatorWidth * position);
                conversationPresenter.changTextColor(position);
            }
        });
        // ViewPager does not report the first page as selected, so the titles are coloured for
        // page 0 by hand.
        conversationPresenter.changTextColor(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy so the presenter stops calling back into a dead fragment.
        conversationPresenter.detachView();
    }
}
