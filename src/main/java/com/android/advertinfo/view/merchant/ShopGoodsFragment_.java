/*
 * Adds the view and argument wiring for ShopGoodsFragment through the AndroidAnnotations runtime.
 * onCreate registers this fragment with its own notifier, copies the goodsListBean argument into
 * its field and creates a presenter. onCreateView keeps or inflates the root view. onViewCreated
 * fires the notifier, whose onViewChanged binds both RecyclerViews and then calls afterViews. The
 * nested builder puts the bean into the arguments bundle before the fragment is created, and
 * onDestroyView drops every view reference.
 */
package com.android.advertinfo.view.merchant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.GoodsListBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopGoodsFragment_ extends ShopGoodsFragment
    implements HasViews, OnViewChangedListener
{

    public final static String GOODS_LIST_BEAN_ARG = "goodsListBean";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to this fragment's
        // notifier; restoring the previous one afterwards keeps later registrations from landing
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, every lookup yields null, so the bound
        // fields would be null too.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A view from the superclass is kept; inflation only happens when it returns null, with
        // attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shopgoods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        goods_category_list = null;
        goods_recycleView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getInstance_ constructs a new presenter on each call, so a recreated fragment gets a
        // fresh one.
        shopGoodsPresenter = ShopGoodsPresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is what reaches onViewChanged, because init_ registered this fragment with
        // onViewChangedNotifier_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        goods_category_list = ((RecyclerView) hasViews.internalFindViewById(R.id.goods_category_list));
        goods_recycleView = ((RecyclerView) hasViews.internalFindViewById(R.id.goods_recycleView));
        // afterViews runs only after both list fields are assigned, so it can pass them on.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // If the key is missing, goodsListBean keeps its current value.
            if (args_.containsKey(GOODS_LIST_BEAN_ARG)) {
                goodsListBean = ((GoodsListBean) args_.getSerializable(GOODS_LIST_BEAN_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShopGoodsFragment>
    {


        @Override
        public ShopGoodsFragment build() {
            ShopGoodsFragment_ fragment_ = new ShopGoodsFragment_();
            // args holds whatever the chained setters put in, so the bean reaches
            // injectFragmentArguments_ in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ goodsListBean(GoodsListBean goodsListBean) {
            args.putSerializable(GOODS_LIST_BEAN_ARG, goodsListBean);
            return this;
        }

    }

}
