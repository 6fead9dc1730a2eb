/*
 * The factory makes a new presenter on every call and stores the context; init_ is empty, so
 * rebind only replaces the stored context.
 */
package com.android.advertinfo.view.merchant;

import android.content.Context;

public final class ShopGoodsPresenter_
    extends ShopGoodsPresenter
{

    private Context context_;

    private ShopGoodsPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ShopGoodsPresenter_ getInstance_(Context context) {
        return new ShopGoodsPresenter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
