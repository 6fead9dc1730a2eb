/*
 * Extends BasicInfoActivity with its wiring. Before super.onCreate, init_ registers this activity
 * on a private view-change notifier and obtains the ProfessionInfoPresenter instance. After it,
 * setContentView(activity_basicinfo) fires the notifier. onViewChanged then looks up the toolbar
 * and six text views, hooks left_btn and calls afterViews, which uses the presenter. The nested
 * IntentBuilder_ starts this subclass.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.android.advertinfo.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the beans, binds the views and clicks of activity_basicinfo, then calls afterViews.
 * Start it through intent().
 */
public final class BasicInfoActivity_
    extends BasicInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be reinstated right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_basicinfo);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller assigns the result to.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter is fetched here, ahead of setContentView, because afterViews calls
        // attachView and initData on it.
        professionInfoPresenter = ProfessionInfoPresenter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * All three setContentView forms notify, so a layout set by View is bound the same way as one
     * set by resource id.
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

    public static BasicInfoActivity_.IntentBuilder_ intent(Context context) {
        return new BasicInfoActivity_.IntentBuilder_(context);
    }

    public static BasicInfoActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BasicInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is assigned without a null check; the generic return fills the Toolbar and
        // TextView fields without casts.
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        title_tv = hasViews.internalFindViewById(R.id.title_tv);
        name_tv = hasViews.internalFindViewById(R.id.name_tv);
        phone_tv = hasViews.internalFindViewById(R.id.phone_tv);
        sex_tv = hasViews.internalFindViewById(R.id.sex_tv);
        birthday_tv = hasViews.internalFindViewById(R.id.birthday_tv);
        cardno_tv = hasViews.internalFindViewById(R.id.cardno_tv);
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BasicInfoActivity_.this.left_btn();
                }
            });
        }
        // Called on each notification, so every setContentView call repeats attachView and
        // initData.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BasicInfoActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BasicInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The builder takes its Context from the fragment's activity and remembers the
            // fragment so results are delivered to it.
            super(fragment.getActivity(), BasicInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Without a fragment, an Activity context starts for a result with lastOptions;
                // any other context starts without one, and requestCode is dropped.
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
