/*
 * Subclass of LoginActivity that injects ServerDao and UserInfoEntity, binds the two input fields
 * and both buttons, and moves Login onto BackgroundExecutor. onCreate registers with its own
 * notifier and fills the beans before super.onCreate. Each setContentView overload then notifies,
 * so inflating activity_login or setting any view runs onViewChanged. The overridden Login queues
 * the request as a task named Login, and the base onDestroy cancels by that name. Callers start
 * this class through intent(Context) or intent(Fragment).
 */
package com.android.advertinfo.view.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the beans, binds views and clicks into LoginActivity, runs Login in the background and
 * supplies its intent builders.
 */
public final class LoginActivity_ extends LoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_ registers this instance on it; the previous
        // notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Beans are assigned before super.onCreate, so they exist before any view or click can use
        // them.
        serverDao = ServerDao_.getInstance_(this);
        userInfoEntity = UserInfoEntity_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * All three setContentView forms notify, so the views are bound whichever form sets the
     * content.
     */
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

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phone_edt = ((EditText) hasViews.internalFindViewById(R.id.phone_edt));
        password_edt = ((EditText) hasViews.internalFindViewById(R.id.password_edt));
        // Buttons absent from the layout are skipped, while phone_edt and password_edt are read in
        // login_btn without a null check.
        View left = hasViews.internalFindViewById(R.id.left_btn);
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.left_btn();
                }
            });
        }
        View login = hasViews.internalFindViewById(R.id.login_btn);
        if (login != null) {
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.login_btn();
                }
            });
        }
    }

    @Override
    void Login(final String phone, final String password) {
        // Task named Login with zero delay; that name is what cancelAll in onDestroy matches.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("Login", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Calls the base Login on the worker thread, so the request map is built and
                    // sent off the UI thread.
                    LoginActivity_.super.Login(phone, password);
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler rather
                    // than lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context, and keeping the fragment sends the
            // result to its onActivityResult.
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Only an Activity can receive a result; any other context gets a plain start
                // without the request code.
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
