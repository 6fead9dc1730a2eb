/*
 * Subclass of SplashPresenter that runs both navigation steps as tasks on BackgroundExecutor.
 * toMainActivity, with its polling loop and sleeps, therefore runs off the calling thread. A
 * throwable from a task goes to the default uncaught exception handler. getInstance_ builds a new
 * instance on each call, and rebind replaces the stored context.
 */
package com.android.advertinfo.view;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

public final class SplashPresenter_
    extends SplashPresenter
{

    private Context context_;

    private SplashPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static SplashPresenter_ getInstance_(Context context) {
        return new SplashPresenter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

    @Override
    void StartIntroductoryPage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SplashPresenter_.super.StartIntroductoryPage();
                } catch (Throwable e) {
                    // Passes the failure to the default handler from inside the task, so an error
                    // during navigation still surfaces as an uncaught exception.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void StartAppMainPage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SplashPresenter_.super.StartAppMainPage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
