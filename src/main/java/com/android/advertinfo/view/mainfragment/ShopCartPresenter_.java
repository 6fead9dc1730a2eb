/*
 * Wraps ShopCartPresenter so its helper fields come from the context-bound factory instances, and
 * so three cart operations run on a background thread instead of the caller's. Each overridden
 * operation packs its arguments into a BackgroundExecutor task that calls the superclass body. Any
 * Throwable from that body goes to the thread's default uncaught exception handler. rebind swaps
 * the context and fills every helper field again.
 */
package com.android.advertinfo.view.mainfragment;

import android.content.Context;

import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;
import com.android.advertinfo.utils.BigDecimalUtils_;
import com.android.advertinfo.utils.DialogHintHelper_;
import com.android.advertinfo.utils.DialogProgressHelper_;

import org.androidannotations.api.BackgroundExecutor;

public final class ShopCartPresenter_
        extends ShopCartPresenter {

    private Context context_;

    /**
     * Private, so instances come only from getInstance_, which builds a new presenter on every
     * call rather than reusing one.
     */
    private ShopCartPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ShopCartPresenter_ getInstance_(Context context) {
        return new ShopCartPresenter_(context);
    }

    /**
     * Each helper is looked up with the currently stored context, so init_ must run after context_
     * is assigned.
     */
    private void init_() {
        mServerDao = ServerDao_.getInstance_(context_);
        userInfo = UserInfoEntity_.getInstance_(context_);
        bigDecimalUtils = BigDecimalUtils_.getInstance_(context_);
        dialogProgressHelper = DialogProgressHelper_.getInstance_(context_);
        dialogHintHelper = DialogHintHelper_.getInstance_(context_);
    }

    /**
     * Replaces all five helper fields, so any helper reference taken from this presenter before
     * the call keeps pointing at the helper tied to the old context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void YiKaoLaMartShoppingcart() {
        // The task has no delay and an empty serial key, so it is queued at once without waiting
        // on other tasks; the caller returns before the cart request runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("YiKaoLaMartShoppingcart", 0, "") {
            public void execute() {
                try {
                    ShopCartPresenter_.super.YiKaoLaMartShoppingcart();
                } catch (Throwable e) {
                    // The task runs on a worker thread, so an error is passed to the default
                    // handler explicitly to reach the app's crash handling instead of dying with
                    // the task unseen.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void DELETESHOPPINGCART(final String goodsid, final String guigeid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("DELETESHOPPINGCART", 0, "") {
            public void execute() {
                try {
                    ShopCartPresenter_.super.DELETESHOPPINGCART(goodsid, guigeid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void MODIFYSHOPPINGCART(final String goodsids, final String guigeid, final int num) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("MODIFYSHOPPINGCART", 0, "") {
            public void execute() {
                try {
                    ShopCartPresenter_.super.MODIFYSHOPPINGCART(goodsids, guigeid, num);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
