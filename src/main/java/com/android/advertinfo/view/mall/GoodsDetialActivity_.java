/*
 * Makes GoodsDetialActivity work. Before the superclass onCreate, it reads the goodsid extra and
 * injects GoodsDetialPresenter and BigDecimalUtils. After it, setContentView with
 * activity_goodsdetial fires this activity's notifier. onViewChanged then binds every view field,
 * hooks the left, right and shop clicks, and calls afterViews. Every setContentView variant goes
 * through the same notification, so binding follows whatever content is set. The static intent
 * methods return a builder that starts this class with goodsid as an extra, optionally through a
 * fragment.
 */
package com.android.advertinfo.view.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.android.advertinfo.R;
import com.android.advertinfo.utils.BigDecimalUtils_;
import com.android.mybanner.Banner;
import com.zhl.library.widget.NoScrollListView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * GoodsDetialActivity carries no annotations: this binds the fields it declares and its click
 * methods, reads the goodsid extra and injects its beans.
 */
public final class GoodsDetialActivity_
    extends GoodsDetialActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The extra key read by injectExtras_ and written by IntentBuilder_.goodsid.
     */
    public final static String GOODSID_EXTRA = "goodsid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only while init_ and the superclass onCreate run, so the
        // registration in init_ lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after the previous notifier is restored, but the notification goes
        // through the private notifier directly. Binding and afterViews therefore still run, and
        // only once the superclass onCreate has finished.
        setContentView(R.layout.activity_goodsdetial);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's window, so it finds views only after content has been set.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        goodsDetialPresenter = GoodsDetialPresenter_.getInstance_(this);
        bigDecimalUtils = BigDecimalUtils_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds the fields and reruns afterViews.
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

    public static GoodsDetialActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsDetialActivity_.IntentBuilder_(context);
    }

    public static GoodsDetialActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new GoodsDetialActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listview = ((NoScrollListView) hasViews.internalFindViewById(R.id.listview));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        right_tv = ((TextView) hasViews.internalFindViewById(R.id.right_tv));
        left_btn = hasViews.internalFindViewById(R.id.left_btn);
        right_btn = hasViews.internalFindViewById(R.id.right_btn);
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        iv_nav_indicator = ((RelativeLayout) hasViews.internalFindViewById(R.id.iv_nav_indicator));
        layout_03 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_03));
        item_price = ((TextView) hasViews.internalFindViewById(R.id.item_price));
        item_sales_volume = ((TextView) hasViews.internalFindViewById(R.id.item_sales_volume));
        item_title = ((TextView) hasViews.internalFindViewById(R.id.item_title));
        layout_nav = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_nav));
        layout_banner = ((Banner) hasViews.internalFindViewById(R.id.layout_banner));
        item_zytype = ((TextView) hasViews.internalFindViewById(R.id.item_zytype));
        shop_layout = hasViews.internalFindViewById(R.id.shop_layout);
        shopimg = ((ImageView) hasViews.internalFindViewById(R.id.shopimg));
        shopname_tv = ((TextView) hasViews.internalFindViewById(R.id.shopname_tv));
        shopcontent_tv = ((TextView) hasViews.internalFindViewById(R.id.shopcontent_tv));
        empty_tv = ((TextView) hasViews.internalFindViewById(R.id.empty_tv));
        // Clickable views are hooked only when the layout has them.
        if (left_btn != null) {
            left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsDetialActivity_.this.left_btn();
                }
            });
        }
        if (right_btn != null) {
            right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsDetialActivity_.this.right_btn();
                }
            });
        }
        if (shop_layout != null) {
            shop_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsDetialActivity_.this.shop_layout();
                }
            });
        }
        // afterViews runs after every field and listener is in place.
        afterViews();
    }

    private void injectExtras_() {
        // With no extras, or no goodsid key, goodsid keeps its current value. A key that is
        // present with a null value sets it to null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(GOODSID_EXTRA)) {
                goodsid = ((String) extras_.getString(GOODSID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent is read again for goodsid only; views are not rebound and
        // afterViews does not rerun.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsDetialActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsDetialActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context but remembers the fragment, so
            // startForResult goes through the fragment and the result returns to it.
            super(fragment.getActivity(), GoodsDetialActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three paths: through the fragment, through an activity with the last
            // options, or through any other context. In the last case startActivity cannot deliver
            // a result, and requestCode goes unused.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned PostActivityStarter gets the same context that was used to start.
            return new PostActivityStarter(context);
        }

        public GoodsDetialActivity_.IntentBuilder_ goodsid(String goodsid) {
            // For example, intent(context).goodsid("42") puts "42" under the goodsid key, which
            // injectExtras_ reads back on the other side.
            return super.extra(GOODSID_EXTRA, goodsid);
        }

    }

}
