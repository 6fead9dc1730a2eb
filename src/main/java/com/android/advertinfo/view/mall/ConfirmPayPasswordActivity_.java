/*
 * Generated subclass that wires ConfirmPayPasswordActivity: onCreate registers it for view
 * binding, injects ServerDao and UserInfoEntity, and reads the order extras. It then sets the
 * layout. Setting the layout fires onViewChanged, which looks up the views, attaches the back
 * click and calls afterViews. ConfirmMonetPwd is moved onto a background task so the request does
 * not block the main thread. IntentBuilder_ writes the three extras under the same keys that
 * injectExtras_ reads and launches the screen for a result from an Activity or a support Fragment.
 */
package com.android.advertinfo.view.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;
import com.android.advertinfo.widget.pay.PayPwdView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmPayPasswordActivity_
        extends ConfirmPayPasswordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder methods and injectExtras_; changing one side alone
     * makes the extras silently go missing.
     */
    public final static String ORDERNO_EXTRA = "orderno";
    public final static String TOTAL_PRICE_EXTRA = "totalPrice";
    public final static String PAY_TYPE_EXTRA = "payType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so the registration inside init_ lands on this
        // activity's notifier; the previous one is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the services and extras are already set when the base
        // activity's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, and this triggers onViewChanged and afterViews, so the view
        // fields are usable only from here on.
        setContentView(R.layout.activity_confirmpaypassword);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException when
        // onViewChanged assigns it.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mServerDao = ServerDao_.getInstance_(this);
        userInfo = UserInfoEntity_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so setting a layout again looks up the views
        // again and runs afterViews a second time.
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

    public static ConfirmPayPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new ConfirmPayPasswordActivity_.IntentBuilder_(context);
    }

    public static ConfirmPayPasswordActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ConfirmPayPasswordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is missing from the layout leaves its field null; only iv_pay_back is
        // checked before use.
        pwd_view = ((PayPwdView) hasViews.internalFindViewById(R.id.pwd_view));
        progress_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.progress_layout));
        iv_pay_back = hasViews.internalFindViewById(R.id.iv_pay_back);
        settingLayout = hasViews.internalFindViewById(R.id.settingLayout);
        settingTxt = ((TextView) hasViews.internalFindViewById(R.id.settingTxt));
        if (iv_pay_back != null) {
            iv_pay_back.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   ConfirmPayPasswordActivity_.this.iv_pay_back();
                                               }
                                           }
            );
        }
        // Called last so that pwd_view and the other fields are assigned before afterViews and
        // setLisenter use them.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A key that is absent leaves its field unchanged, which is null on first creation.
        if (extras_!= null) {
            if (extras_.containsKey(ORDERNO_EXTRA)) {
                orderno = extras_.getString(ORDERNO_EXTRA);
            }
            if (extras_.containsKey(TOTAL_PRICE_EXTRA)) {
                totalPrice = extras_.getString(TOTAL_PRICE_EXTRA);
            }
            if (extras_.containsKey(PAY_TYPE_EXTRA)) {
                payType = extras_.getString(PAY_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras; keys missing from it keep the values from the previous
        // intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void ConfirmMonetPwd(final String pwd) {
        // Moves the request off the main thread; the reply still reaches the UI through mHandler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("ConfirmMonetPwd", 0, "") {
            public void execute() {
                try {
                    ConfirmPayPasswordActivity_.super.ConfirmMonetPwd(pwd);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ConfirmPayPasswordActivity_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; when present, the result goes to that fragment's
         * onActivityResult.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConfirmPayPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ConfirmPayPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // With an Activity context the result returns to it; with any other context the
                // screen is started plainly, requestCode is ignored and no result is delivered.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the matching extra key and returns the builder for
         * chaining.
         */
        public ConfirmPayPasswordActivity_.IntentBuilder_ orderno(String orderno) {
            return super.extra(ORDERNO_EXTRA, orderno);
        }

        public ConfirmPayPasswordActivity_.IntentBuilder_ totalPrice(String totalPrice) {
            return super.extra(TOTAL_PRICE_EXTRA, totalPrice);
        }

        public ConfirmPayPasswordActivity_.IntentBuilder_ payType(String payType) {
            return super.extra(PAY_TYPE_EXTRA, payType);
        }

    }

}
