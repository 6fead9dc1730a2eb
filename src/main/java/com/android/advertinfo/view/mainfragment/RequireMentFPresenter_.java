/*
 * Subclass of RequireMentFPresenter that obtains its ServerDao from a context and moves both
 * requests onto BackgroundExecutor. Each getInstance_ call builds a new presenter, and rebind
 * swaps the context and fetches the ServerDao again.
 */
package com.android.advertinfo.view.mainfragment;

import android.content.Context;

import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;

public final class RequireMentFPresenter_
        extends RequireMentFPresenter {

    private Context context_;

    private RequireMentFPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static RequireMentFPresenter_ getInstance_(Context context) {
        return new RequireMentFPresenter_(context);
    }

    private void init_() {
        mServerDao = ServerDao_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void RequireMentList(final String addrLong, final String arrdLat) {
        // Runs the parent request on a background task tagged "NEARYSHOP" with no delay, so that
        // detachView can cancel it; any throwable is handed to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("NEARYSHOP", 0L, "") {
            @Override
            public void execute() {
                try {
                    RequireMentFPresenter_.super.RequireMentList(addrLong, arrdLat);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getType() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("NEARYSHOP", 0L, "") {
            @Override
            public void execute() {
                try {
                    RequireMentFPresenter_.super.getType();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
