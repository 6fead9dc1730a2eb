/*
 * Presenter subclass. getInstance_ builds a fresh instance and fetches a ServerDao for the given
 * context. Search is moved onto BackgroundExecutor under the id "Search", which is the id
 * detachView cancels.
 */
package com.android.advertinfo.view.mall;

import android.content.Context;

import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;

public final class SearchPresenter_ extends SearchPresenter {

    private Context context_;

    private SearchPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static SearchPresenter_ getInstance_(Context context) {
        return new SearchPresenter_(context);
    }

    private void init_() {
        mServerDao = ServerDao_.getInstance_(context_);
    }

    /**
     * Replaces the context and fetches a ServerDao for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void Search(final String content) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("Search", 0L, "") {
            public void execute() {
                try {
                    SearchPresenter_.super.Search(content);
                } catch (Throwable e) {
                    // Anything thrown by the request goes to the default uncaught exception
                    // handler instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
