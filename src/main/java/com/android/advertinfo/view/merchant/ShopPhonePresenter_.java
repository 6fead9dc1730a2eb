/*
 * Creates ShopPhonePresenter instances bound to a Context together with their ServerDao, and moves
 * ShopEvaList onto BackgroundExecutor so the request leaves the caller's thread.
 */
package com.android.advertinfo.view.merchant;

import android.content.Context;

import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;

public final class ShopPhonePresenter_
    extends ShopPhonePresenter
{

  private Context context_;

  private ShopPhonePresenter_(Context context) {
    context_ = context;
    init_();
  }

  public static ShopPhonePresenter_ getInstance_(Context context) {
    // Each call returns a fresh instance; nothing is shared between fragments.
    return new ShopPhonePresenter_(context);
  }

  private void init_() {
    mServerDao = ServerDao_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  void ShopEvaList(final String Bid) {
    // Queued under the id that detachView cancels, with no delay; failures go to the default
    // uncaught-exception handler instead of vanishing in the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("ShopEvaList", 0L, "") {


      @Override
      public void execute() {
        try {
          ShopPhonePresenter_.super.ShopEvaList(Bid);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

}
