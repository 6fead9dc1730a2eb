/*
 * Subclass of HomeAPresenter that fills its collaborator fields from a Context and moves three
 * presenter calls onto BackgroundExecutor worker tasks. init_ sets the fields, and both the
 * constructor and rebind call it, so every instance starts wired and a rebind fetches new
 * instances for the new context. Each override wraps the superclass method in a task with a zero
 * delay and returns at once. Anything thrown on the worker goes to the default uncaught exception
 * handler, so the caller never gets a result or an exception back.
 */
package com.android.advertinfo.view;

import android.content.Context;

import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;
import com.android.advertinfo.utils.DialogHintHelper_;

import org.androidannotations.api.BackgroundExecutor;

public final class HomeAPresenter_
    extends HomeAPresenter
{

    /**
     * Context used by every getInstance_ lookup in init_; rebind replaces it.
     */
    private Context context_;

    private HomeAPresenter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Builds a new presenter on each call, so no instance is shared between callers.
     */
    public static HomeAPresenter_ getInstance_(Context context) {
        return new HomeAPresenter_(context);
    }

    private void init_() {
        userInfoEntity = UserInfoEntity_.getInstance_(context_);
        serverDao = ServerDao_.getInstance_(context_);
        dialogHintHelper = DialogHintHelper_.getInstance_(context_);
        dialogHintHelper2 = DialogHintHelper_.getInstance_(context_);
        dialogHintHelper3 = DialogHintHelper_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public void getCard() {
        // Returns before the work runs, because the superclass getCard executes later on a worker
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getCard", 0, "") {


            public void execute() {
                try {
                    HomeAPresenter_.super.getCard();
                } catch (Throwable e) {
                    // Any Throwable, Errors included, goes to the default handler instead of
                    // escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * contactId is final so the anonymous task can capture it for the deferred superclass call.
     */
    void GetFriendsInfo(final String contactId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("GetFriendsInfo", 0, "") {


            public void execute() {
                try {
                    HomeAPresenter_.super.GetFriendsInfo(contactId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void getInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getInfo", 0, "") {


            public void execute() {
                try {
                    HomeAPresenter_.super.getInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
