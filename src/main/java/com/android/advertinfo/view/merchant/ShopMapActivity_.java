/*
 * Shows a shop's location screen. It reads the shop name and destination coordinates from the
 * launching Intent, inflates activity_shopmap, binds the toolbar, title and MapView fields, and
 * hooks the back and guide buttons. Extras and the progress-dialog helper are injected before the
 * base onCreate runs. Setting the layout then triggers onViewChanged, which binds the views and
 * finally calls afterViews. Callers build the launching Intent through intent(...) and the
 * IntentBuilder_ setters, whose keys match the ones injectExtras_ reads.
 */
package com.android.advertinfo.view.merchant;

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
import com.android.advertinfo.utils.DialogProgressHelper_;
import com.baidu.mapapi.map.MapView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**商家位置*/
public final class ShopMapActivity_
  extends ShopMapActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Extra keys shared by the builder setters and injectExtras_, so both sides look up the same
   * names.
   */
  public final static String END_LONGITUDE_EXTRA = "endLongitude";
  public final static String END_LATITUDE_EXTRA = "endLatitude";
  public final static String SHOPNAME_EXTRA = "shopname";
  /**
   * Per-instance notifier: init_ registers onViewChanged on it, and every setContentView overload
   * fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier the current one so the registration inside init_ lands on it;
    // the previous notifier is restored right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires notifyViewChanged, so views are bound and afterViews runs here,
    // with the extras already in place.
    setContentView(R.layout.activity_shopmap);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    dialogProgressHelper = DialogProgressHelper_.getInstance_(this);
    injectExtras_();
  }

  /**
   * Each overload notifies after the content is set, so calling any of them again rebinds the
   * fields and runs afterViews a second time.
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

  public static ShopMapActivity_.IntentBuilder_ intent(Context context) {
    return new ShopMapActivity_.IntentBuilder_(context);
  }

  public static ShopMapActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ShopMapActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
    mapview = ((MapView) hasViews.internalFindViewById(R.id.mapview));
    View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
    View view_guideBtn = hasViews.internalFindViewById(R.id.guideBtn);
    // A listener is attached only when the layout contains that button.
    if (view_left_btn!= null) {
      view_left_btn.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          left_btn();
        }

      });
    }
    if (view_guideBtn!= null) {
      view_guideBtn.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          guideBtn();
        }

      });
    }
    afterViews();
  }

  private void injectExtras_() {
    // Only keys present in the extras overwrite their fields; a missing key leaves the field at
    // its previous value, which is null on first launch.
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(END_LONGITUDE_EXTRA)) {
        endLongitude = ((String) extras_.getString(END_LONGITUDE_EXTRA));
      }
      if (extras_.containsKey(END_LATITUDE_EXTRA)) {
        endLatitude = ((String) extras_.getString(END_LATITUDE_EXTRA));
      }
      if (extras_.containsKey(SHOPNAME_EXTRA)) {
        shopname = ((String) extras_.getString(SHOPNAME_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A replacement Intent re-runs injection so the fields follow the new extras.
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ShopMapActivity_.IntentBuilder_> {

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ShopMapActivity_.class);
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      // The fragment's host activity serves as the context, so the fragment should already be
      // attached.
      super(fragment.getActivity(), ShopMapActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starting through the fragment delivers the result to the fragment, and an Activity context
      // gets it through ActivityCompat. Any other context starts the activity with no request
      // code, so no result comes back.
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

    public ShopMapActivity_.IntentBuilder_ endLongitude(String endLongitude) {
      return super.extra(END_LONGITUDE_EXTRA, endLongitude);
    }

    public ShopMapActivity_.IntentBuilder_ endLatitude(String endLatitude) {
      return super.extra(END_LATITUDE_EXTRA, endLatitude);
    }

    public ShopMapActivity_.IntentBuilder_ shopname(String shopname) {
      return super.extra(SHOPNAME_EXTRA, shopname);
    }

  }

}
