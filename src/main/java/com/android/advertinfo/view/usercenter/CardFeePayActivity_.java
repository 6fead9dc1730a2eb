/*
 * Lets CardFeePayActivity be started with an operation type and a price, and wires up its screen.
 * onCreate injects the beans and extras, runs the base onCreate, then sets the layout. Setting the
 * layout fires onViewChanged, which finds the text views, attaches the four click handlers and
 * calls init() last. This activity's view notifier is current only while init_ and super.onCreate
 * run, so listeners registered then reach this instance. getSign runs on a background thread, and
 * IntentBuilder_ writes the two extras under the keys injectExtras_ reads.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/**
 * Subclass of CardFeePayActivity that injects beans and the operationType/price extras, binds the
 * views and runs getSign in the background; start it through intent(...).
 */
public final class CardFeePayActivity_
    extends CardFeePayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_ writes these keys and injectExtras_ reads them, so changing only one side
     * would leave the field at its default value.
     */
    public final static String OPERATION_TYPE_EXTRA = "operationType";
    public final static String PRICE_EXTRA = "price";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so the registration in init_ lands on it; the previous
        // notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Beans and extras are set before super.onCreate, so the base class already sees
        // operationType, price and the injected helpers.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView, which fires onViewChanged and with it
        // init(), so views are bound only from this line on.
        setContentView(R.layout.activity_cardfeepay);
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
        injectExtras_();
    }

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

    public static CardFeePayActivity_.IntentBuilder_ intent(Context context) {
        return new CardFeePayActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title_tv = hasViews.internalFindViewById(R.id.title_tv);
        price_tv = hasViews.internalFindViewById(R.id.price_tv);
        alipay_tv = hasViews.internalFindViewById(R.id.alipay_tv);
        wechat_tv = hasViews.internalFindViewById(R.id.wechat_tv);
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        View view_pay_tv = hasViews.internalFindViewById(R.id.pay_tv);
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardFeePayActivity_.this.left_btn();
                }
            });
        }
        if (alipay_tv != null) {
            alipay_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardFeePayActivity_.this.alipay_tv();
                }
            });
        }
        if (wechat_tv != null) {
            wechat_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardFeePayActivity_.this.wechat_tv();
                }
            });
        }
        if (view_pay_tv != null) {
            view_pay_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardFeePayActivity_.this.pay_tv();
                }
            });
        }
        // init() runs after every view field and click handler is in place.
        init();
    }

    private void injectExtras_() {
        // A key overwrites its field only when the bundle contains it, so a missing operationType
        // or price keeps the value the field already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(OPERATION_TYPE_EXTRA)) {
                operationType = extras_.getInt(OPERATION_TYPE_EXTRA);
            }
            if (extras_.containsKey(PRICE_EXTRA)) {
                price = extras_.getString(PRICE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again keeps operationType and price in step with an intent replaced
        // after creation.
        injectExtras_();
    }

    @Override
    void getSign(final String param) {
        // Runs under task id "getSign" with no delay, so the base getSign body runs on a
        // background thread and this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getSign", 0L, "") {
            @Override
            public void execute() {
                try {
                    CardFeePayActivity_.super.getSign(param);
                } catch (Throwable e) {
                    // An error thrown by the background body goes to the default
                    // uncaught-exception handler instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CardFeePayActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, CardFeePayActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity, the result comes back to it with requestCode; from any other
            // Context the screen is only started and requestCode goes unused.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public CardFeePayActivity_.IntentBuilder_ operationType(int operationType) {
            return super.extra(OPERATION_TYPE_EXTRA, operationType);
        }

        public CardFeePayActivity_.IntentBuilder_ price(String price) {
            return super.extra(PRICE_EXTRA, price);
        }

    }

}
