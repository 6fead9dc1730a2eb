/*
 * Wires RecruitmentActivity's fields and click at runtime. onCreate puts its own
 * OnViewChangedNotifier in place and registers this activity on it through init_. After
 * super.onCreate it calls setContentView, whose override notifies, so onViewChanged finds
 * title_tv, hooks left_btn and calls afterViews. intent(Context) and intent(Fragment) return a
 * builder that launches this subclass rather than the base class.
 */
package com.android.advertinfo.view.recruitment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
 * Binds the views and the back click into RecruitmentActivity, and supplies its intent builders.
 */
public final class RecruitmentActivity_ extends RecruitmentActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is restored once
        // super.onCreate has returned, which keeps the swap local to this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow the setup: the setContentView override notifies onViewChangedNotifier_,
        // which now holds this activity as a listener.
        setContentView(R.layout.activity_title_only);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view's real class, or a
        // ClassCastException surfaces where the result is assigned.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RecruitmentActivity_.IntentBuilder_ intent(Context context) {
        return new RecruitmentActivity_.IntentBuilder_(context);
    }

    public static RecruitmentActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RecruitmentActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // title_tv is assigned without a check, while the click is set only if left_btn exists.
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecruitmentActivity_.this.left_btn();
                }
            });
        }
        afterViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<RecruitmentActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RecruitmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RecruitmentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder starts through the fragment, so its onActivityResult gets
            // the result. Otherwise an Activity context uses ActivityCompat with lastOptions, and
            // any other context starts without a result.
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
