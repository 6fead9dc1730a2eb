/*
 * Set as a list's scroll listener, it pauses the Glide requests of the given context in any scroll
 * state other than idle, whether touch scroll or fling. It resumes them once the list is idle, so
 * rows that pass by quickly do not load their pictures.
 */
package com.android.advertinfo.utils;

import android.content.Context;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 * Pauses image loading while a list scrolls and resumes it when the list stops.
 */
public class GlideScrollListtener implements AbsListView.OnScrollListener {
    private final Context context;

    public GlideScrollListtener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            Glide.with(context).resumeRequests();
        } else {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
