/*
 * Wires OfflineByOtherClientDialog to its layout. onCreate swaps in this instance's view-change
 * notifier around the base onCreate, then sets dialog_safe_info. Every setContentView form
 * notifies onViewChanged, which looks up tv_info and btn_ok, attaches the click and runs
 * afterViews. The nested builder creates intents aimed at this subclass and starts it from a
 * Context or a support Fragment.
 */
package com.android.advertinfo.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views and the button into OfflineByOtherClientDialog and supplies its intent builders.
 */
public final class OfflineByOtherClientDialog_ extends OfflineByOtherClientDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's while the base onCreate runs, so
        // listeners registered then attach here. It is restored afterwards so other components
        // keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registered before the base onCreate so that this instance hears the notification sent by
        // setContentView.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the base onCreate, so views are bound and afterViews runs only once the base
        // setup is done.
        setContentView(R.layout.dialog_safe_info);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calls onViewChanged, which rebinds the fields from the new content and runs afterViews
        // again on every call.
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

    public static OfflineByOtherClientDialog_.IntentBuilder_ intent(Context context) {
        return new OfflineByOtherClientDialog_.IntentBuilder_(context);
    }

    public static OfflineByOtherClientDialog_.IntentBuilder_ intent(Fragment fragment) {
        return new OfflineByOtherClientDialog_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_info = ((TextView) hasViews.internalFindViewById(R.id.tv_info));
        btn_ok = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        // A layout without btn_ok leaves the field null and skips the listener instead of failing.
        if (btn_ok != null) {
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfflineByOtherClientDialog_.this.btn_ok();
                }
            });
        }
        // Runs only after both fields are bound.
        afterViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<OfflineByOtherClientDialog_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OfflineByOtherClientDialog_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so results
            // go back to it.
            super(fragment.getActivity(), OfflineByOtherClientDialog_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result. Otherwise an Activity context starts for result with the
            // stored options, and any other context just starts the activity with no result
            // returned.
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
