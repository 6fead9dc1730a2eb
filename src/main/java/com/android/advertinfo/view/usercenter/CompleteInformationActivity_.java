/*
 * Extends CompleteInformationActivity with the wiring its AndroidAnnotations annotations call for.
 * It creates the presenter, binds the six annotated views, hooks left_btn to its handler, routes
 * one activity result to onCropResult, and offers an intent builder that opens this screen. In
 * onCreate the presenter is created and this activity registers for view-change notice before
 * super.onCreate. setContentView then fires that notice, and onViewChanged looks up each view by
 * id and finally calls afterViews. Because of this order, the presenter and every view field are
 * in place before afterViews uses them.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.zhl.library.widget.CustomViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompleteInformationActivity_ extends CompleteInformationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it calls onViewChanged whenever the content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own while init_ runs, so the
        // registration made in init_ lands here. The previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and runs afterViews. It
        // comes last so that the presenter from init_ already exists.
        setContentView(R.layout.activity_complete_information);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if a view's type does not match what the caller expects, a
        // ClassCastException is thrown where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter is obtained here, before super.onCreate and before any view exists.
        completeInfomationPresenter = (CompleteInfomationPresenter) CompleteInfomationPresenter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload re-runs onViewChanged, so the view fields and afterViews
        // follow whichever layout was set last.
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

    public static CompleteInformationActivity_ .IntentBuilder_ intent(Context context) {
        return new CompleteInformationActivity_ .IntentBuilder_(context);
    }

    public static CompleteInformationActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CompleteInformationActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id missing from the layout; of these views, only left_btn
        // is null-checked before use here.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        left_btn = hasViews.internalFindViewById(R.id.left_btn);
        iv_nav_indicator = ((RelativeLayout) hasViews.internalFindViewById(R.id.iv_nav_indicator));
        layout_nav = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_nav));
        viewPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.viewPager));
        if (left_btn != null) {
            left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompleteInformationActivity_.this.left_btn();
                }
            });
        }
        // afterViews runs only after every field above has been assigned.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every request. Only request code 6709 reaches onCropResult, which
        // receives the result code and data unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6709:
                onCropResult(resultCode, data);
                break;
        }
    }

    /**
     * Builds the intent that opens this screen; when it is made from a Fragment, the result goes
     * back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CompleteInformationActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompleteInformationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // for getActivity() to return it.
            super(fragment.getActivity(), CompleteInformationActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment builder receives the result itself. Otherwise an Activity context starts
            // the screen for a result with the stored options, and any other context starts it
            // plainly, with no result delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
