/*
 * Wires MyQRCodeActivity to its layout and provides an intent builder to start it. onCreate
 * registers this activity with its own notifier and injects the UserInfoEntity in init_, runs
 * super.onCreate, then calls setContentView. That fires onViewChanged, which binds the toolbar,
 * title, two QR image views, main layout and back button and finally runs afterViews. The builder
 * starts the screen from a context or a fragment, choosing how to start by which one it holds.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyQRCodeActivity_ extends MyQRCodeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; notifyViewChanged on it runs onViewChanged for this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this notifier in as current so init_'s registration lands on it; the old one is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // userInfoEntity is injected here, before super.onCreate and before afterViews reads it in
        // init.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires the notifier, so the views are bound and afterViews runs once the layout exists.
        setContentView(R.layout.activity_myqrcode);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        userInfoEntity = UserInfoEntity_.getInstance_(this);
    }

    /**
     * Every overload re-fires the notifier, rebinding the views and rerunning afterViews after any
     * content change.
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

    public static MyQRCodeActivity_.IntentBuilder_ intent(Context context) {
        return new MyQRCodeActivity_.IntentBuilder_(context);
    }

    public static MyQRCodeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyQRCodeActivity_.IntentBuilder_(fragment);
    }

    /**
     * A missing left_btn simply gets no listener; afterViews is called last, after every field is
     * set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        title_tv = hasViews.internalFindViewById(R.id.title_tv);
        qr_img = hasViews.internalFindViewById(R.id.qr_img);
        qr_img2 = hasViews.internalFindViewById(R.id.qr_img2);
        mainLayout = hasViews.internalFindViewById(R.id.mainLayout);
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);

        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyQRCodeActivity_.this.left_btn();
                }
            });
        }
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MyQRCodeActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // Context-only builder; fragmentSupport_ stays null.
            super(context, MyQRCodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the host activity from the fragment, which must be attached, and keeps the
            // fragment so results return to it.
            super(fragment.getActivity(), MyQRCodeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Fragment first, then an Activity context via ActivityCompat with lastOptions; otherwise
         * a plain start that ignores requestCode, since only an Activity can receive a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
