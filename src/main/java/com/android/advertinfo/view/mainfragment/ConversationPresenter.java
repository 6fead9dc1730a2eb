/*
 * Drives a two-page screen holding a conversation list and a contacts page. initData stores the
 * activity, then sizes the tab indicator, builds one weighted TextView per entry in titleArray and
 * hands both fragments to the view's ViewPager, in that order. changTextColor later recolors those
 * titles, so initTitle must have run first. The colors red and biaoti are filled in by
 * ConversationPresenter_.
 */
package com.android.advertinfo.view.mainfragment;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ConversationPresenter implements ConversationContract.Presenter{
    private ConversationContract.View mView;
    /**
     * Color ints resolved from resources by ConversationPresenter_; they stay 0 until that
     * happens.
     */
    int red;
    int biaoti;

    private String []titleArray={"会话","通讯录"};
    /**
     * Both fragments are created with the presenter and kept for its lifetime, listed in the same
     * order as titleArray.
     */
    private ConversationListFragment2 conversationListFragment = new ConversationListFragment2_();
    private ContactsFragment contactsFragment = new ContactsFragment_();
    private ArrayList<TextView> tvList;

    private Activity activity;

    protected List<Fragment> fragmentList;
    @Override
    public void attachView(ConversationContract.View v) {
        mView = v;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void init_nav_indicator() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab gets an equal share of the screen width, e.g. 1080 px / 2 titles = 540 px;
        // integer division drops any leftover pixel.
        int indicatorWidth = dm.widthPixels / titleArray.length;
        mView.set_nav_indicator(indicatorWidth);
    }

    @Override
    public void initTitle() {
        tvList = new ArrayList<>();

        for (int i = 0;i < titleArray.length;i++){
            TextView tv = new TextView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Weight 1 on every title splits the row equally, which matches the indicator width.
            layoutParams.weight = 1;
            tv.setLayoutParams(layoutParams);
            tv.setText(titleArray[i]);
            tv.setTextColor(biaoti);
            // The tag holds the tab index.
            tv.setTag(i);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tvList.add(tv);
        }
        mView.set_Title(tvList);
    }

    @Override
    public void initFragments() {
        fragmentList = new ArrayList<>();
        fragmentList.add(conversationListFragment);
        fragmentList.add(contactsFragment);
        mView.setViewPager(fragmentList);
    }

    @Override
    public void changTextColor(int position) {
        // Only the title at position turns red and every other one is reset to biaoti, e.g.
        // position 1 leaves title 0 biaoti and title 1 red; an out-of-range position leaves all of
        // them biaoti.
        for (int i = 0; i < tvList.size(); i++){
            if (i == position) {
                tvList.get(i).setTextColor(red);
            }else{
                tvList.get(i).setTextColor(biaoti);
            }
        }
    }

    @Override
    public void initData(Activity activity) {
        // activity must be set first because init_nav_indicator and initTitle both use it.
        this.activity = activity;
        init_nav_indicator();
        initTitle();
        initFragments();
    }
}
