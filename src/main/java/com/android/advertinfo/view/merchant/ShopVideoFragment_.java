/*
 * Hooks ShopVideoFragment into the fragment lifecycle. Arguments and a ShopVideoPresenter_ are set
 * up in onCreate, and onCreateView supplies the fragment_shopevaluate layout. onViewCreated
 * notifies onViewChanged, which looks up mainLayout and listview, wires row clicks to
 * listview(ShopVideoBean) and calls afterViews. New instances come from builder(), whose shopid
 * setter fills the argument bundle.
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

public final class ShopVideoFragment_
  extends ShopVideoFragment
  implements HasViews, OnViewChangedListener
{

  public final static String SHOPID_ARG = "shopid";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this fragment's notifier routes the listener registration in init_ to it; the
    // old notifier is put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // No content view exists outside the span from onCreateView to onDestroyView, and lookups then
    // yield null.
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the base class wins; only when it returns null is the default layout inflated,
    // unattached, for the framework to add.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_shopevaluate, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The fields are dropped with the view so a fragment kept alive without its view does not pin
    // the old widgets.
    contentView_ = null;
    mainLayout = null;
    listview = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    shopEvaluatePresenter = ShopVideoPresenter_.getInstance_(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ShopVideoFragment_.FragmentBuilder_ builder() {
    return new ShopVideoFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
    listview = ((ListView) hasViews.internalFindViewById(R.id.listview));
    // The click listener is set only when the layout has the list.
    if (listview!= null) {
      listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          listview(((ShopVideoBean) parent.getAdapter().getItem(position)));
        }

      });
    }
    // afterViews runs once per view creation, so a rebuilt view repeats adapter setup and the data
    // request.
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
      extends FragmentBuilder<ShopVideoFragment_.FragmentBuilder_, ShopVideoFragment> {


    @Override
    public ShopVideoFragment build() {
      // The builder's accumulated args become this instance's arguments, which
      // injectFragmentArguments_ reads back in onCreate.
      ShopVideoFragment_ fragment_ = new ShopVideoFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public ShopVideoFragment_.FragmentBuilder_ shopid(String shopid) {
      args.putString(SHOPID_ARG, shopid);
      return this;
    }

  }

}
