/*
 * Supplies the ServerDao_ and runs NearbyShop and getType as BackgroundExecutor tasks tagged
 * "NEARYSHOP", which moves the network calls off the calling thread and lets detachView cancel
 * them by that tag. getInstance_ builds a new instance on every call.
 */
package com.android.advertinfo.view.mainfragment;

import android.content.Context;

import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;

public final class NearCompanyFPresenter_
    extends NearCompanyFPresenter
{

    private Context context_;

    private NearCompanyFPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static NearCompanyFPresenter_ getInstance_(Context context) {
        return new NearCompanyFPresenter_(context);
    }

    private void init_() {
        mServerDao = ServerDao_.getInstance_(context_);
    }

    /**
     * Replaces the Context and fetches a ServerDao_ for it again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void NearbyShop(final String addrLong, final String arrdLat) {
        // The 0L delay queues the task to run as soon as possible.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("NEARYSHOP", 0L, "") {
            public void execute() {
                try {
                    NearCompanyFPresenter_.super.NearbyShop(addrLong, arrdLat);
                } catch (Throwable e) {
                    // A failure inside the task is handed to the default uncaught-exception
                    // handler of the current thread.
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
                    NearCompanyFPresenter_.super.getType();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
