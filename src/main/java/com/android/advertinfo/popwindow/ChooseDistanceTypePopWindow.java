/*
 * A dropdown with two choices that shows itself under the anchor from inside its constructor, so
 * building one is enough to open it. Each tap passes a type to the listener set with
 * setmIUpdateListener, and the window stays open after the tap. Because it is focusable and
 * touchable outside and has a background, a touch outside it closes it.
 */
package com.android.advertinfo.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.advertinfo.R;

/**
 * Drops down under its anchor as soon as it is built and offers the two distance orders:
 * clickback(1) for near to far, clickback(2) for far to near.
 */
public class ChooseDistanceTypePopWindow extends PopupWindow implements View.OnClickListener {

    public interface clickBack {
        void clickback(int type);
    }

    private clickBack mIUpdateListener;

    public ChooseDistanceTypePopWindow(Activity activity, View anchor) {
        super(activity.getLayoutInflater().inflate(R.layout.pop_distancetype, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentView().findViewById(R.id.near_tv).setOnClickListener(this);
        getContentView().findViewById(R.id.far_tv).setOnClickListener(this);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        showAsDropDown(anchor);
    }

    public void setmIUpdateListener(clickBack listener) {
        mIUpdateListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mIUpdateListener != null) {
            // Any clicked view other than near_tv maps to 2. Only the two text views have this
            // listener, so that view is far_tv.
            mIUpdateListener.clickback(v.getId() == R.id.near_tv ? 1 : 2);
        }
    }
}
