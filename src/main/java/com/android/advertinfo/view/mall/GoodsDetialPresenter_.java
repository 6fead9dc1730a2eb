/*
 * Connects GoodsDetialPresenter to a ServerDao taken from a Context and moves its GOODSDETAIL
 * request off the calling thread. getInstance_ returns a new presenter on every call. rebind swaps
 * the context and fetches a new ServerDao.
 */
package com.android.advertinfo.view.mall;

import android.content.Context;

import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;

public final class GoodsDetialPresenter_
    extends GoodsDetialPresenter
{

    private Context context_;

    private GoodsDetialPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static GoodsDetialPresenter_ getInstance_(Context context) {
        return new GoodsDetialPresenter_(context);
    }

    private void init_() {
        mServerDao = ServerDao_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void GoodsDetail(final String goodsid) {
        // Runs the parent body as a task with id "GoodsDetail" and no delay; detachView cancels
        // tasks by that id. Any throwable is forwarded to the thread's default uncaught exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("GoodsDetail", 0L, "") {
            @Override
            public void execute() {
                try {
                    GoodsDetialPresenter_.super.GoodsDetail(goodsid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
