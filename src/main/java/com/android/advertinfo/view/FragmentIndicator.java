/*
 * Builds a horizontal bar of equal-width tabs from a list of HomeTabBean, each tab a vertical
 * stack of icon, title and a hidden count view. Each tab view carries its index as its tag, so
 * onClick can pass that index to setIndicator. setIndicator lets the listener veto the change and
 * otherwise swaps the icons and title colours. init must run before setIndicator or setNum, as
 * both read the stored list.
 */
package com.android.advertinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.advertinfo.bean.HomeTabBean;

import java.util.List;

/**
 * The bottom tab bar of the home shell: one icon and title per HomeTabBean, found again by the
 * bean's tags. A tap asks the listener first; the tab is selected only when it returns true.
 */
public class FragmentIndicator extends LinearLayout implements View.OnClickListener {

    public interface IOnIndicateListener {
        boolean onIndicate(int which);
    }

    private List<HomeTabBean> tabs;
    private IOnIndicateListener mOnIndicateListener;

    public FragmentIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void init(List<HomeTabBean> tabs) {
        this.tabs = tabs;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            HomeTabBean bean = tabs.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // This is the Integer index that onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            ImageView icon = new ImageView(getContext());
            // findViewWithTag later finds these views by equals on the tag and returns the first
            // match, so icon, title and count tags must be distinct across all tabs.
            icon.setTag(bean.getIconTag());
            tab.addView(icon);
            TextView title = new TextView(getContext());
            title.setTag(bean.getTitleTag());
            title.setText(bean.getTitle());
            tab.addView(title);
            TextView num = new TextView(getContext());
            num.setTag(bean.getNumTag());
            num.setVisibility(GONE);
            tab.addView(num);
            // Zero width with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setIndicator(int which) {
        // With no listener every tap selects; a listener that returns false leaves all tabs as
        // they were.
        if (mOnIndicateListener != null && !mOnIndicateListener.onIndicate(which)) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            HomeTabBean bean = tabs.get(i);
            ((ImageView) findViewWithTag(bean.getIconTag())).setImageResource(i == which ? bean.getSelectIconRes() : bean.getUnselectIconRes());
            ((TextView) findViewWithTag(bean.getTitleTag())).setTextColor(i == which ? Color.RED : Color.DKGRAY);
        }
    }

    public void setNum(int position, int num) {
        TextView numView = findViewWithTag(tabs.get(position).getNumTag());
        numView.setText(String.valueOf(num));
        // A count of zero or less hides the badge; the text is set either way.
        numView.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    public void setOnIndicateListener(IOnIndicateListener listener) {
        mOnIndicateListener = listener;
    }

    @Override
    public void onClick(View v) {
        setIndicator((Integer) v.getTag());
    }
}
