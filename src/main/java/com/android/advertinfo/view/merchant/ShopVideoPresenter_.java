/*
 * Subclass of ShopVideoPresenter that sets up the ServerDao from a Context and moves ShopEvaList
 * onto a BackgroundExecutor thread, so the request does not run on the caller's thread.
 */
package com.android.advertinfo.view.merchant;

import android.content.Context;

import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;

public final class ShopVideoPresenter_
    extends ShopVideoPresenter
{


    private Context context_;

    private ShopVideoPresenter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new presenter; no instance is shared.
     */
    public static ShopVideoPresenter_ getInstance_(Context context) {
        return new ShopVideoPresenter_(context);
    }

    private void init_() {
        mServerDao = ServerDao_.getInstance_(context_);
    }

    /**
     * Swaps in a new context and fetches the ServerDao again for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void ShopEvaList(final String id) {
        // Task id "ShopEvaList" is what detachView cancels. The delay is zero and the serial is
        // empty.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("ShopEvaList", 0L, "") {


            public void execute() {
                try {
                    ShopVideoPresenter_.super.ShopEvaList(id);
                } catch (Throwable e) {
                    // Any failure in the request goes to the default uncaught-exception handler
                    // instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
