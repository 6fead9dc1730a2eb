/*
 * Concrete activity that supplies HomeFragmentActivity's beans and views and offers intent
 * builders that start it. onCreate swaps in its own OnViewChangedNotifier while init_ registers
 * this activity as a listener and fills the @Bean fields, restores the previous notifier, then
 * sets the layout. Each setContentView override notifies the listener, and onViewChanged binds
 * mIndicator and mPager and then runs afterViews, so afterViews runs again on any later
 * setContentView call.
 */
package com.android.advertinfo.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.update.UpdateUtils_;
import com.android.advertinfo.utils.DialogHintHelper_;
import com.android.advertinfo.utils.DialogProgressHelper_;
import com.zhl.library.widget.CustomViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragmentActivity_
    extends HomeFragmentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier whose only registered listener is this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
        // one is installed first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last so the beans already exist when onViewChanged calls afterViews,
        // which uses homeAPresenter and updateUtils.
        setContentView(R.layout.activity_home);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; yields null when the layout has no view with that id.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mDialogProgressHelper = DialogProgressHelper_.getInstance_(this);
        dialogHintHelper4 = DialogHintHelper_.getInstance_(this);
        // Each activity gets its own presenter, whose getCard, GetFriendsInfo and getInfo run as
        // background tasks.
        homeAPresenter = HomeAPresenter_.getInstance_(this);
        userInfo = UserInfoEntity_.getInstance_(this);
        updateUtils = UpdateUtils_.getInstance_(this);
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

    public static HomeFragmentActivity_.IntentBuilder_ intent(Context context) {
        return new HomeFragmentActivity_.IntentBuilder_(context);
    }

    public static HomeFragmentActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new HomeFragmentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts fail with ClassCastException if the layout puts a different view type under
        // these ids.
        mIndicator = ((FragmentIndicator) hasViews.internalFindViewById(R.id.indicator));
        mPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.customviewpager));
        // Runs last because afterViews needs both views bound.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeFragmentActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomeFragmentActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept so the result
         * comes back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeFragmentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment the result goes to the fragment; with an Activity context it goes to
            // that activity, with options; any other context starts without a result and
            // requestCode is unused.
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
