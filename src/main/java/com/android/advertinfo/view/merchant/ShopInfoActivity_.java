/*
 * Injection subclass of ShopInfoActivity. It copies the ShopBean extra into bean, finds the
 * toolbar, text and image views once the layout is set, and wires their clicks to the parent's
 * methods of the same name before running afterViews. Control runs onCreate → init_ (register
 * listener, read extras) → base onCreate → setContentView → onViewChanged → afterViews, so
 * afterViews sees both the bean and bound views. IntentBuilder_ puts the bean under the "bean" key
 * and starts this class.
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
 * Reads the bean extra, binds the views and click handlers, and supplies the intent builder.
 */
public final class ShopInfoActivity_
    extends ShopInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: setContentView fires it, and its one registered listener is this
     * activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key shared by the builder's bean() and injectExtras_; both must use the same string or the
     * bean never arrives.
     */
    public final static String BEAN_EXTRA = "bean";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registration in init_ lands on
        // it. The old notifier is restored right after base onCreate, before setContentView fires
        // this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so bean is already set for anything the base
        // class does in its onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged, and through it afterViews.
        setContentView(R.layout.activity_shopinfo);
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
        // Each of the three setContentView overloads notifies after the layout is in place, so the
        // fields are bound again whenever the content is replaced.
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

    public static ShopInfoActivity_.IntentBuilder_ intent(Context context) {
        return new ShopInfoActivity_.IntentBuilder_(context);
    }

    /**
     * Builder for a support Fragment, so a result from startForResult comes back to that fragment.
     */
    public static ShopInfoActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ShopInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are plain lookups; an id absent from the layout leaves its field null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        shopinfo_intro_tv = ((TextView) hasViews.internalFindViewById(R.id.shopinfo_intro_tv));
        shopinfo_type_tv = ((TextView) hasViews.internalFindViewById(R.id.shopinfo_type_tv));
        shopinfo_phon_tv = ((TextView) hasViews.internalFindViewById(R.id.shopinfo_phon_tv));
        shopinfo_video_tv = ((TextView) hasViews.internalFindViewById(R.id.shopinfo_video_tv));
        shopinfo_address_tv = ((TextView) hasViews.internalFindViewById(R.id.shopinfo_address_tv));
        shopinfo_zizhi_tv = ((TextView) hasViews.internalFindViewById(R.id.shopinfo_zizhi_tv));
        shopinfo_zzry_tv = ((TextView) hasViews.internalFindViewById(R.id.shopinfo_zzry_tv));
        shopinfo_image = ((ImageView) hasViews.internalFindViewById(R.id.shopinfo_image));
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        // Each listener is set only when its view exists, and each one forwards to the parent
        // method of the same name.
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopInfoActivity_.this.left_btn();
                }
            });
        }
        if (shopinfo_phon_tv != null) {
            shopinfo_phon_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopInfoActivity_.this.shopinfo_phon_tv();
                }
            });
        }
        if (shopinfo_video_tv != null) {
            shopinfo_video_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopInfoActivity_.this.shopinfo_video_tv();
                }
            });
        }
        if (shopinfo_address_tv != null) {
            shopinfo_address_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopInfoActivity_.this.shopinfo_address_tv();
                }
            });
        }
        if (shopinfo_zizhi_tv != null) {
            shopinfo_zizhi_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopInfoActivity_.this.shopinfo_zizhi_tv();
                }
            });
        }
        if (shopinfo_zzry_tv != null) {
            shopinfo_zzry_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopInfoActivity_.this.shopinfo_zzry_tv();
                }
            });
        }
        if (shopinfo_image != null) {
            shopinfo_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopInfoActivity_.this.shopinfo_image();
                }
            });
        }
        // Runs last, after every field and listener is bound.
        afterViews();
    }

    private void injectExtras_() {
        // With no extras, or no "bean" key, bean keeps its value, which on first creation is null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(BEAN_EXTRA)) {
                // A value of another type stored under this key fails here with
                // ClassCastException.
                bean = ((ShopBean) extras_.getSerializable(BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the bean from a replacement intent so the field follows setIntent; the views
        // are not rebound here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopInfoActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; startForResult uses it to decide whether the
         * fragment or the context starts the screen.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShopInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShopInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Without a fragment, an Activity context starts for a result with any stored
                // options. Any other context starts the screen plainly, and the request code is
                // dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public ShopInfoActivity_.IntentBuilder_ bean(ShopBean bean) {
            return super.extra(BEAN_EXTRA, bean);
        }

    }

}
