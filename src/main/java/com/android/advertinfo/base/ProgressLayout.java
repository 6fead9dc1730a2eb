/*
 * Swaps a page's content for a spinner or a message inside the same view group, and restores it.
 * show hides each visible child, remembers it, and adds the state view filling the group. clear
 * removes that view and makes the remembered children visible again. show clears first, so there
 * is at most one state view at a time.
 */
package com.android.advertinfo.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a progress view or a message in place of a page's content, and puts the content back.
 */
class ProgressLayout {
    private final ViewGroup layout;
    private final Runnable retry;
    /**
     * Holds only children that were visible when a state was shown, so children that were already
     * gone or invisible stay that way after clear.
     */
    private final List<View> hidden = new ArrayList<>();
    private View stateView;

    ProgressLayout(ViewGroup layout, Runnable retry) {
        this.layout = layout;
        this.retry = retry;
    }

    void showProgress() {
        show(new ProgressBar(layout.getContext()));
    }

    void showText(String msg) {
        TextView tv = new TextView(layout.getContext());
        tv.setText(msg);
        tv.setGravity(Gravity.CENTER);
        if (retry != null) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clear runs before retry, so reloading starts with the content visible; if
                    // the retry shows progress, the content is hidden again.
                    clear();
                    retry.run();
                }
            });
        }
        show(tv);
    }

    /**
     * With nothing shown, this changes nothing.
     */
    void clear() {
        if (stateView != null) {
            layout.removeView(stateView);
            stateView = null;
        }
        for (View child : hidden) {
            child.setVisibility(View.VISIBLE);
        }
        hidden.clear();
    }

    private void show(View view) {
        clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Checked before the state view is added, so the new view itself is never hidden.
            if (child.getVisibility() == View.VISIBLE) {
                child.setVisibility(View.GONE);
                hidden.add(child);
            }
        }
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateView = view;
    }
}
