/*
 * Subclass that sets up the search presenter's ServerDao and runs each search on a background
 * thread. Each getInstance_ call makes a new presenter bound to the given Context. Search is
 * overridden so the base request runs inside a BackgroundExecutor task tagged "Search", which the
 * base class's detachView cancels.
 */
package com.android.advertinfo.view.mall;

import android.content.Context;

import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;

public final class SearchRequireMentPresenter_
    extends SearchRequireMentPresenter
{

    private Context context_;

    private SearchRequireMentPresenter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static SearchRequireMentPresenter_ getInstance_(Context context) {
        return new SearchRequireMentPresenter_(context);
    }

    private void init_() {
        mServerDao = ServerDao_.getInstance_(context_);
    }

    /**
     * Swaps in a new Context and fetches a ServerDao for it again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void Search(final String sercharString) {
        // Task id "Search", no delay, empty serial key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("Search", 0L, "") {

            @Override
            public void execute() {
                try {
                    SearchRequireMentPresenter_.super.Search(sercharString);
                } catch (Throwable e) {
                    // Anything thrown by the request goes to the thread's default
                    // uncaught-exception handler rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
