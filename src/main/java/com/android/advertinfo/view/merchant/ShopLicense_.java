/*
 * Injection subclass of ShopLicense. The ShopBean extra under "shopBean" goes into shopBean, and
 * setContentView binds the toolbar, the title, the three image views and the back button before
 * afterViews runs. onCreate registers this activity with its own notifier and reads the extras
 * before base onCreate, so afterViews sees the bean. IntentBuilder_ is how callers put the bean
 * into the intent and start this screen.
 */
package com.android.advertinfo.view.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.android.advertinfo.R;
import com.android.advertinfo.bean.ShopBean;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the shopBean extra, binds the views and the back click, and supplies the intent builder.
 */
public final class ShopLicense_
    extends ShopLicense
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Must equal the key written by the builder's shopBean() for the extra to be found.
     */
    public final static String SHOP_BEAN_EXTRA = "shopBean";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so that the registration in init_ binds to this instance's notifier; the
        // previous one is restored once base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged and, at its end, afterViews.
        setContentView(R.layout.activity_shoplicense);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every layout change rebinds the fields against the new content.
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

    /**
     * Static entry point: ShopLicense_.intent(ctx).shopBean(b) fills the extra before the screen
     * is started.
     */
    public static ShopLicense_.IntentBuilder_ intent(Context context) {
        return new ShopLicense_.IntentBuilder_(context);
    }

    public static ShopLicense_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ShopLicense_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        // Lookups return null for ids absent from the layout.
        license_img = ((ImageView) hasViews.internalFindViewById(R.id.license_img));
        orgcode_img = ((ImageView) hasViews.internalFindViewById(R.id.orgcode_img));
        threelicense_img = ((ImageView) hasViews.internalFindViewById(R.id.threelicense_img));
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        // The back listener is set only if left_btn exists; it calls the parent's left_btn, which
        // finishes the activity.
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopLicense_.this.left_btn();
                }
            });
        }
        // Called only after all fields are bound.
        afterViews();
    }

    private void injectExtras_() {
        // Without extras or without the key, shopBean stays null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SHOP_BEAN_EXTRA)) {
                shopBean = ((ShopBean) extras_.getSerializable(SHOP_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads shopBean, but the images already shown are not reloaded.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopLicense_.IntentBuilder_>
    {

        /**
         * Non-null only when the builder is made from a fragment, which then receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShopLicense_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShopLicense_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Otherwise an Activity context starts for a result, and a plain Context starts
                // the screen without one.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public ShopLicense_.IntentBuilder_ shopBean(ShopBean shopBean) {
            return super.extra(SHOP_BEAN_EXTRA, shopBean);
        }

    }

}
