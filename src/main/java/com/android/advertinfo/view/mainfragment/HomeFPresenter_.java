/*
 * Subclass of HomeFPresenter that fills its helper fields from a Context and moves four of its
 * actions onto a background thread. getInstance_ builds a new object on every call, and init_
 * assigns the dialog helper, user info and server access fields. rebind swaps the Context and
 * reruns init_, so those fields follow the new Context. Each overridden action wraps the parent's
 * method in a BackgroundExecutor task and returns to the caller at once.
 */
package com.android.advertinfo.view.mainfragment;

import android.content.Context;

import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;
import com.android.advertinfo.utils.DialogHintHelper2_;

import org.androidannotations.api.BackgroundExecutor;

public final class HomeFPresenter_
  extends HomeFPresenter
{
  private Context context_;
  
  private HomeFPresenter_(Context context)
  {
    this.context_ = context;
    init_();
  }
  
  public static HomeFPresenter_ getInstance_(Context context)
  {
    return new HomeFPresenter_(context);
  }
  
  /**
   * Called by both the constructor and rebind, so each call replaces all three fields with objects
   * obtained for the current context_.
   */
  private void init_()
  {
    this.mDialogHintHelper2 = DialogHintHelper2_.getInstance_(this.context_);
    this.userInfoEntity = UserInfoEntity_.getInstance_(this.context_);
    this.mServerDao = ServerDao_.getInstance_(this.context_);
  }
  
  public void rebind(Context context)
  {
    this.context_ = context;
    init_();
  }
  
  public void FirstPageCarouselPic()
  {
    // The task runs with zero delay. Any Throwable from the parent method goes to the default
    // uncaught-exception handler, so a failure surfaces as it would on an ordinary thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("FirstPageCarouselPic", 0L, "")
    {
      public void execute()
      {
        try
        {
          HomeFPresenter_.super.FirstPageCarouselPic();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void FIRSTPAGESHOW()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("FIRSTPAGESHOW", 0L, "")
    {
      public void execute()
      {
        try
        {
          HomeFPresenter_.super.FIRSTPAGESHOW();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void UserSignAction()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("UserSignAction", 0L, "")
    {
      public void execute()
      {
        try
        {
          HomeFPresenter_.super.UserSignAction();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * puid is final so the anonymous task can capture it and pass it unchanged to the parent method
   * on the background thread.
   */
  public void ScanQcodeBecomeTeamServer(final String puid)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("ScanQcodeBecomeTeamServer", 0L, "")
    {
      public void execute()
      {
        try
        {
          HomeFPresenter_.super.ScanQcodeBecomeTeamServer(puid);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
