/*
 * Extends NearCompanyActivity to set up its helpers and the classifyid extra, bind its views, and
 * be started through an intent builder. onCreate installs this activity's notifier while init_
 * registers the activity, creates the presenter and progress helper and reads the extras. It then
 * puts the previous notifier back and sets the fragment_nearcompany layout. Each setContentView
 * overload notifies the listener, so onViewChanged binds the view fields, attaches the click and
 * item-click handlers and then calls afterViews. setIntent reads the extras again, and
 * IntentBuilder_ starts the activity from either a Context or a support Fragment.
 */
package com.android.advertinfo.view.mainfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.utils.DialogProgressHelper_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearCompanyActivity_
    extends NearCompanyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key used both by the builder's classifyid method and by injectExtras_.
     */
    public final static String CLASSIFYID_EXTRA = "classifyid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is installed so that its registration lands here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields exist, and afterViews
        // runs, from inside this call.
        setContentView(R.layout.fragment_nearcompany);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookups search the activity's content view, so they return null before setContentView
        // has been called.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The helpers are created before super.onCreate and setContentView, so they are ready when
        // afterViews uses them.
        nearFPresenter = NearCompanyFPresenter_.getInstance_(this);
        dialogProgressHelper = DialogProgressHelper_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every setContentView call notifies, calling it a second time binds all fields
        // again and runs afterViews again.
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

    public static NearCompanyActivity_.IntentBuilder_ intent(Context context) {
        return new NearCompanyActivity_.IntentBuilder_(context);
    }

    /**
     * Starting from a support Fragment lets startForResult deliver the result to that fragment.
     */
    public static NearCompanyActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new NearCompanyActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        left_btn = hasViews.internalFindViewById(R.id.left_btn);
        shop_type_tv = ((TextView) hasViews.internalFindViewById(R.id.shop_type_tv));
        distanceType_tv = ((TextView) hasViews.internalFindViewById(R.id.distanceType_tv));
        listview = ((ListView) hasViews.internalFindViewById(R.id.listview));
        shoptype_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.shoptype_layout));
        distanceType_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.distanceType_layout));
        View view_shop_type = hasViews.internalFindViewById(R.id.shop_type);
        View view_shop_distance = hasViews.internalFindViewById(R.id.shop_distance);
        if (view_shop_type!= null) {
            view_shop_type.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    NearCompanyActivity_.this.shop_type();                }
            });
        }
        // left_btn is both a bound field and a click source, so the listener is attached to the
        // field itself.
        if (left_btn!= null) {
            left_btn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    NearCompanyActivity_.this.left_btn();                }
            });
        }
        if (view_shop_distance!= null) {
            view_shop_distance.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    NearCompanyActivity_.this.shop_distance();                }
            });
        }
        if (listview!= null) {
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row's adapter item is cast to ShopBean, so the list adapter must
                    // hold only ShopBean items.
                    NearCompanyActivity_.this.listview(((ShopBean) parent.getAdapter().getItem(position)));
                }
            });
        }
        // afterViews is called last, once all views and listeners are in place.
        afterViews();
    }

    private void injectExtras_() {
        // A missing bundle or missing key leaves classifyid unchanged, which on first creation
        // means null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CLASSIFYID_EXTRA)) {
                classifyid = extras_.getString(CLASSIFYID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading the extras again lets a new Intent's classifyid replace the old value. Only the
        // field changes here; the list is not reloaded.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NearCompanyActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NearCompanyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), NearCompanyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start takes priority. Otherwise an Activity context starts for result
            // with any options, while a non-Activity context can only start normally, so the
            // requestCode is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned starter wraps the builder's context, whichever path was taken above.
            return new PostActivityStarter(context);
        }

        public NearCompanyActivity_.IntentBuilder_ classifyid(String classifyid) {
            // Stores the value under CLASSIFYID_EXTRA, which injectExtras_ reads in the started
            // activity.
            return super.extra(CLASSIFYID_EXTRA, classifyid);
        }

    }

}
