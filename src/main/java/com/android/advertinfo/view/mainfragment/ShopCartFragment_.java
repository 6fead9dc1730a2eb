/*
 * Gives ShopCartFragment its wiring. onCreate injects ShopCartPresenter, and onCreateView supplies
 * fragment_shopcart when the superclass returns no view. onViewCreated triggers onViewChanged,
 * which binds the title, progress frame, list and total views and then calls afterViews. The
 * fragment's own notifier connects the registration made in init_ to that trigger. The bound views
 * are cleared in onDestroyView and bound again for the next view.
 */
package com.android.advertinfo.view.mainfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.advertinfo.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the cart presenter and binds the cart views before afterViews runs.
 */
public final class ShopCartFragment_ extends ShopCartFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is current only within this window. The presenter is injected
        // before the superclass onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which is the case before onCreateView and after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the cart layout only when the superclass supplies no view, with attach false.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shopcart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields lets the old hierarchy go; the next view creation binds them
        // anew.
        contentView_ = null;
        title_tv = null;
        mainLayout = null;
        listview = null;
        total_tv = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        shopCartPresenter = ShopCartPresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after the superclass onViewCreated has returned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        listview = ((ExpandableListView) hasViews.internalFindViewById(R.id.listview));
        total_tv = ((TextView) hasViews.internalFindViewById(R.id.total_tv));
        // afterViews uses all four views, so it is called only after every one of them has been
        // bound.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShopCartFragment>
    {

        @Override
        public ShopCartFragment build() {
            // The builder hands back this subclass, so injection and binding take place, with the
            // builder's arguments attached.
            ShopCartFragment_ fragment_ = new ShopCartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
