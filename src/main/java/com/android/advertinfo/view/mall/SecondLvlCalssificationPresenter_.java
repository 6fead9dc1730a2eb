/*
 * Subclass that gives the classification presenter its ServerDao and moves each category request
 * onto a background thread. Every getInstance_ call makes a new presenter bound to the given
 * Context. MartClassify runs the base request inside a BackgroundExecutor task tagged
 * "MartClassify2", which the base class's detachView cancels by that tag.
 */
package com.android.advertinfo.view.mall;

import android.content.Context;

import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;

public final class SecondLvlCalssificationPresenter_
    extends SecondLvlCalssificationPresenter
{

    private Context context_;

    private SecondLvlCalssificationPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static SecondLvlCalssificationPresenter_ getInstance_(Context context) {
        return new SecondLvlCalssificationPresenter_(context);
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
    void MartClassify() {
        // Task id "MartClassify2", no delay, empty serial key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("MartClassify2", 0L, "") {

            @Override
            public void execute() {
                try {
                    SecondLvlCalssificationPresenter_.super.MartClassify();
                } catch (Throwable e) {
                    // Errors from the request go to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
