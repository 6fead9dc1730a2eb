/*
 * Runs MoreClassificationMenuActivity with skipID taken from the intent. onCreate makes its own
 * notifier current, registers itself and reads the extras before super.onCreate, then restores the
 * previous notifier and sets the layout. That setContentView notifies onViewChanged, which binds
 * the toolbar, title and back button and then calls afterViews. IntentBuilder_ writes the same
 * extra key that injectExtras_ reads.
 */
package com.android.advertinfo.view.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the skipID extra, binds the views and then calls afterViews. Start it through intent().
 */
public final class MoreClassificationMenuActivity_
    extends MoreClassificationMenuActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The one key shared by IntentBuilder_.skipID and injectExtras_; renaming it on one side only
     * would leave skipID null.
     */
    public final static String SKIP_ID_EXTRA = "skipID";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, so this activity's own notifier is
        // made current first and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_moreclassification);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extras are read before super.onCreate and before the layout is set, so skipID is
        // ready when afterViews builds the fragment.
        injectExtras_();
    }

    /**
     * Each setContentView variant reruns onViewChanged and so afterViews, which replaces the menu
     * fragment with a fresh one.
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

    public static MoreClassificationMenuActivity_.IntentBuilder_ intent(Context context) {
        return new MoreClassificationMenuActivity_.IntentBuilder_(context);
    }

    public static MoreClassificationMenuActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MoreClassificationMenuActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        // The field is assigned even when the view is missing; the click listener is attached only
        // when it exists.
        left_btn = hasViews.internalFindViewById(R.id.left_btn);
        if (left_btn != null) {
            left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MoreClassificationMenuActivity_.this.left_btn();
                }
            });
        }
        afterViews();
    }

    /**
     * With no extras, or no skipID key, skipID keeps its current value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SKIP_ID_EXTRA)) {
                skipID = extras_.getString(SKIP_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes skipID, but afterViews does not run again, so the fragment
        // already shown keeps the id it was built with.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MoreClassificationMenuActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MoreClassificationMenuActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MoreClassificationMenuActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself. An Activity context goes through
            // ActivityCompat with the last options. Any other context uses plain startActivity and
            // drops the request code.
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

        /**
         * Typical use: intent(context).skipID(id).start().
         */
        public MoreClassificationMenuActivity_.IntentBuilder_ skipID(String skipID) {
            return super.extra(SKIP_ID_EXTRA, skipID);
        }

    }

}
