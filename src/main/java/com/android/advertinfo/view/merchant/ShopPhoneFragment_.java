/*
 * Wires ShopPhoneFragment into its lifecycle. onCreate reads the shopid argument and creates a
 * ShopPhonePresenter_ for the host activity. onCreateView supplies the fragment_shopevaluate
 * layout, and onViewCreated fires the notifier, so onViewChanged binds mainLayout and listview,
 * sets the row-click listener and calls afterViews. FragmentBuilder_ packs shopid into the
 * arguments that injection later reads.
 */
package com.android.advertinfo.view.merchant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ShopVideoBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopPhoneFragment_
  extends ShopPhoneFragment
  implements HasViews, OnViewChangedListener
{

  public final static String SHOPID_ARG = "shopid";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in init_ go to this fragment's notifier; injection happens
    // before super.onCreate so the arguments and presenter already exist.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView or after onDestroyView there is no content view, so lookups return null.
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Inflates without attaching to the container, since the fragment framework adds the
      // returned view itself.
      contentView_ = inflater.inflate(R.layout.fragment_shopevaluate, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing view references lets the old hierarchy be released while the fragment instance
    // lives on, for example on the back stack.
    contentView_ = null;
    mainLayout = null;
    listview = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    // Each fragment creation gets its own new presenter instance.
    shopEvaluatePresenter = ShopPhonePresenter_.getInstance_(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs on every view creation, so afterViews, and with it the data request, repeats whenever
    // the view is rebuilt.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ShopPhoneFragment_.FragmentBuilder_ builder() {
    return new ShopPhoneFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
    listview = ((ListView) hasViews.internalFindViewById(R.id.listview));
    if (listview!= null) {
      listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The adapter item at the clicked position is cast to ShopVideoBean before it reaches
          // the click handler.
          listview(((ShopVideoBean) parent.getAdapter().getItem(position)));
        }

      });
    }
    afterViews();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      if (args_.containsKey(SHOPID_ARG)) {
        shopid = args_.getString(SHOPID_ARG);
      }
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<ShopPhoneFragment_.FragmentBuilder_, ShopPhoneFragment> {


    @Override
    public ShopPhoneFragment build() {
      ShopPhoneFragment_ fragment_ = new ShopPhoneFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public ShopPhoneFragment_.FragmentBuilder_ shopid(String shopid) {
      args.putString(SHOPID_ARG, shopid);
      return this;
    }

  }

}
