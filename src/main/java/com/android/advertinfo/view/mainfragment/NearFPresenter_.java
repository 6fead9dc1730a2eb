/*
 * Injects a ServerDao_ built from a Context and moves NearbyShop and getType onto
 * BackgroundExecutor tasks tagged "NEARYSHOP", which detachView cancels. Each getInstance_ call
 * creates a new instance.
 */
package com.android.advertinfo.view.mainfragment;

import android.content.Context;

import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;

public final class NearFPresenter_
    extends NearFPresenter
{

    private Context context_;

    private NearFPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static NearFPresenter_ getInstance_(Context context) {
        return new NearFPresenter_(context);
    }

    private void init_() {
        mServerDao = ServerDao_.getInstance_(context_);
    }

    /**
     * Takes a new Context and rebuilds mServerDao from it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void NearbyShop(final String addrLong, final String arrdLat) {
        // With no delay, the task is queued to run at once off the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("NEARYSHOP", 0L, "") {
            public void execute() {
                try {
                    NearFPresenter_.super.NearbyShop(addrLong, arrdLat);
                } catch (Throwable e) {
                    // Throwables from the request go to the thread's default uncaught-exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getType() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("NEARYSHOP", 0L, "") {
            public void execute() {
                try {
                    NearFPresenter_.super.getType();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
