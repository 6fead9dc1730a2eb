/*
 * Wires Html5RegAgreement to its layout. onCreate registers this object for view callbacks and
 * then sets the content view. setContentView notifies onViewChanged, which finds the views, hooks
 * the back button and finally calls afterViews. SettlementAgreement is overridden to hand the
 * parent's request body to BackgroundExecutor under the id that onDestroy cancels.
 */
package com.android.advertinfo.view.webviewpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, the back click and the server bean into Html5RegAgreement, runs its request
 * in the background, and supplies its intent builders.
 */
public final class Html5RegAgreement_ extends Html5RegAgreement
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate. That makes the
        // registration in init_ land on this activity's notifier, and the previous notifier is
        // restored before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but setContentView notifies
        // onViewChangedNotifier_ directly, so onViewChanged still runs.
        setContentView(R.layout.activity_webview);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mServerDao is filled before super.onCreate, so it exists by the time afterViews sends
        // the request.
        mServerDao = ServerDao_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Html5RegAgreement_.IntentBuilder_ intent(Context context) {
        return new Html5RegAgreement_.IntentBuilder_(context);
    }

    public static Html5RegAgreement_.IntentBuilder_ intent(Fragment fragment) {
        return new Html5RegAgreement_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        webview = ((WebView) hasViews.internalFindViewById(R.id.webview));
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        // If the layout has no left_btn, no listener is set and there is no back button to tap.
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Html5RegAgreement_.this.left_btn();
                }
            });
        }
        // afterViews runs last because it uses title_tv and mainLayout and starts the request, so
        // every view field must already be assigned.
        afterViews();
    }

    @Override
    void SettlementAgreement() {
        // The task id must match the one onDestroy cancels. A delay of 0 means the task waits for
        // nothing once the executor takes it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("SettlementAgreement", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Calling super runs the parent body that builds and sends the request, not
                    // this override, so the task does not schedule itself again.
                    Html5RegAgreement_.super.SettlementAgreement();
                } catch (Throwable e) {
                    // A failure on the worker thread goes to the default uncaught handler instead
                    // of being lost with the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<Html5RegAgreement_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Html5RegAgreement_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), Html5RegAgreement_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment starts through that fragment, so the result returns
            // there. Otherwise an Activity context starts for a result, and any other context can
            // only start the page without one.
            if (fragmentSupport_ != null) {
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
