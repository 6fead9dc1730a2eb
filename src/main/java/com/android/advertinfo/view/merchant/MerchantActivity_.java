/*
 * Runs MerchantActivity with shopBean read from the intent and the ServerDao injected. onCreate
 * makes its own notifier current, then registers itself, reads the extras and injects the
 * ServerDao before super.onCreate. It restores the previous notifier and sets the layout, whose
 * notification makes onViewChanged bind four views and five clicks and then call afterViews.
 * ShopGoodsList is overridden to run on BackgroundExecutor, and IntentBuilder_ writes the shopBean
 * extra that injectExtras_ reads.
 */
package com.android.advertinfo.view.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the shopBean extra, injects the ServerDao, binds views and clicks, and runs the goods
 * request on BackgroundExecutor.
 */
public final class MerchantActivity_
    extends MerchantActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The key used both by IntentBuilder_.shopBean when writing the extra and by injectExtras_
     * when reading it.
     */
    public final static String SHOP_BEAN_EXTRA = "shopBean";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with the current notifier, so this activity's notifier is swapped in
        // before it and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_merchant);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // shopBean and the ServerDao are both in place before the layout is set, because
        // afterViews reads shopBean and sends the request through mServerDao.
        injectExtras_();
        mServerDao = ServerDao_.getInstance_(this);
    }

    /**
     * Each setContentView variant rebinds and calls afterViews again, which resets the title and
     * sends another SHOPGOODSLIST request.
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

    public static MerchantActivity_.IntentBuilder_ intent(Context context) {
        return new MerchantActivity_.IntentBuilder_(context);
    }

    public static MerchantActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MerchantActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        // Each clickable view gets its listener only if the layout contains it; a missing tab is
        // simply not clickable.
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        View view_right_btn = hasViews.internalFindViewById(R.id.right_btn);
        View view_tab_goods = hasViews.internalFindViewById(R.id.tab_goods);
        View view_tab_phone = hasViews.internalFindViewById(R.id.tab_phone);
        View view_tab_video = hasViews.internalFindViewById(R.id.tab_video);
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MerchantActivity_.this.left_btn();
                }
            });
        }
        if (view_right_btn != null) {
            view_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MerchantActivity_.this.right_btn();
                }
            });
        }
        if (view_tab_goods != null) {
            view_tab_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MerchantActivity_.this.tab_goods();
                }
            });
        }
        if (view_tab_phone != null) {
            view_tab_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MerchantActivity_.this.tab_phone();
                }
            });
        }
        if (view_tab_video != null) {
            view_tab_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MerchantActivity_.this.tab_video();
                }
            });
        }
        // Runs last, once viewPager and the other fields are assigned, since the reply handler
        // later fills viewPager.
        afterViews();
    }

    @Override
    void ShopGoodsList(final String bid) {
        // Same task id that MerchantActivity.onDestroy cancels. A throwable is forwarded to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("ShopGoodsList", 0L, "") {
            @Override
            public void execute() {
                try {
                    MerchantActivity_.super.ShopGoodsList(bid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The bean is read back with getSerializable. Without extras or without the key, shopBean
     * stays null and afterViews fails on it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SHOP_BEAN_EXTRA)) {
                shopBean = ((ShopBean) extras_.getSerializable(SHOP_BEAN_EXTRA));
            }
        }
    }

    /**
     * A new intent refreshes shopBean, but afterViews is not rerun, so the title and the loaded
     * pages still show the earlier shop.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the launch intent for MerchantActivity_. Set shopBean before starting, because the
     * activity needs it in afterViews.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MerchantActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MerchantActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MerchantActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment receives the result itself. An Activity context goes through ActivityCompat
         * with the last options. Any other context uses plain startActivity, so the request code
         * is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
         * Stores the bean as an extra under SHOP_BEAN_EXTRA, where injectExtras_ reads it back
         * with getSerializable.
         */
        public MerchantActivity_.IntentBuilder_ shopBean(ShopBean shopBean) {
            return super.extra(SHOP_BEAN_EXTRA, shopBean);
        }

    }

}
