/*
 * Adds the view and argument wiring for ShopGoodsListFragment. In onCreate, with its own notifier
 * swapped in, it registers itself and reads the goodsitemEntities list from the arguments.
 * onCreateView returns the superclass view or inflates fragment_shopgoodslist. onViewCreated
 * notifies the listener, which looks up maincontain and listview and then runs afterViews. The
 * builder stores the list in the arguments as a Serializable, and onDestroyView clears the root
 * and both views so a destroyed view tree is not held.
 */
package com.android.advertinfo.view.merchant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.GoodsListBean;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopGoodsListFragment_ extends ShopGoodsListFragment
    implements HasViews, OnViewChangedListener
{

    public final static String GOODSITEM_ENTITIES_ARG = "goodsitemEntities";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this fragment's own one
        // is installed first and the earlier one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups only work while a root view exists; outside that window the bound fields receive
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated here only if the superclass created no view, and it is not
        // attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shopgoodslist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        maincontain = null;
        listview = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registering first means the later notifyViewChanged in onViewCreated calls back into
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the view tree is fully in place when the lookups
        // happen.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        maincontain = ((FrameLayout) hasViews.internalFindViewById(R.id.maincontain));
        listview = ((RecyclerView) hasViews.internalFindViewById(R.id.listview));
        // Both views are bound before afterViews runs, because it uses maincontain and listview
        // right away.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(GOODSITEM_ENTITIES_ARG)) {
                // The list comes back through getSerializable and an unchecked cast, and the field
                // is left alone when the key is absent.
                goodsitemEntities = ((ArrayList<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> ) args_.getSerializable(GOODSITEM_ENTITIES_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShopGoodsListFragment>
    {


        @Override
        public ShopGoodsListFragment build() {
            ShopGoodsListFragment_ fragment_ = new ShopGoodsListFragment_();
            // The fragment only sees the list from args once onCreate runs.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ goodsitemEntities(ArrayList<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goodsitemEntities) {
            // ArrayList is Serializable, so the whole list goes into the bundle under
            // GOODSITEM_ENTITIES_ARG.
            args.putSerializable(GOODSITEM_ENTITIES_ARG, goodsitemEntities);
            return this;
        }

    }

}
