/*
 * Subclass that intent() starts for the top-up screen. During onCreate it injects ServerDao, the
 * progress helper and the user entity. After the layout is set, it finds the views, attaches click
 * listeners for back, the two payment choices and recharge, and then calls init. It also moves
 * getSign onto a BackgroundExecutor task and provides IntentBuilder_ for starting the screen from
 * a Context or a support Fragment.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;
import com.android.advertinfo.utils.DialogProgressHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeActivity_
    extends RechargeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier stays current while init_ and super.onCreate run, so the
        // listener registered in init_ attaches to it. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires onViewChanged. The injected userInfo and
        // dialog therefore already exist when init reads them.
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serverDao = ServerDao_.getInstance_(this);
        dialog = DialogProgressHelper_.getInstance_(this);
        userInfo = UserInfoEntity_.getInstance_(this);
    }

    /**
     * Every setContentView overload notifies the listeners after the view tree changes, so the
     * fields are looked up again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RechargeActivity_ .IntentBuilder_ intent(Context context) {
        return new RechargeActivity_ .IntentBuilder_(context);
    }

    public static RechargeActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new RechargeActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields stay null when the layout lacks an id. Listeners below are attached only to views
        // that were found.
        title_tv = hasViews.internalFindViewById(R.id.title_tv);
        headimg = hasViews.internalFindViewById(R.id.headimg);
        money_edt = hasViews.internalFindViewById(R.id.money_edt);
        wechat_tv = hasViews.internalFindViewById(R.id.wechat_tv);
        alipay_tv = hasViews.internalFindViewById(R.id.alipay_tv);
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        View view_recharge_tv = hasViews.internalFindViewById(R.id.recharge_tv);
        if (view_left_btn!= null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RechargeActivity_.this.left_btn();
                }
            });
        }
        // Unlike left_btn and recharge_tv, the two payment buttons are also fields, because
        // alipay_tv() and wechat_tv() restyle them.
        if (alipay_tv!= null) {
            alipay_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RechargeActivity_.this.alipay_tv();
                }
            });
        }
        if (wechat_tv!= null) {
            wechat_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RechargeActivity_.this.wechat_tv();
                }
            });
        }
        if (view_recharge_tv!= null) {
            view_recharge_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RechargeActivity_.this.recharge_tv();
                }
            });
        }
        // init runs last so that headimg and the listeners are in place before it loads the avatar
        // and registers with EventBus.
        init();
    }

    @Override
    void getSign(final String param) {
        // The task id getSign is what onDestroy passes to cancelAll. The signing request runs off
        // the main thread, and its reply returns to mHandler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getSign", 0L, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.getSign(param);
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught-exception handler instead of
                    // being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RechargeActivity_ .IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor. When it is set, the result goes back to that
         * fragment.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RechargeActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RechargeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launch route is chosen in this order: the fragment if one is set, then an Activity
         * context with the request code. Otherwise it falls back to plain startActivity, which
         * ignores the request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
