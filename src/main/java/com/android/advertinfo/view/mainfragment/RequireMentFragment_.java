/*
 * Wires RequireMentFragment to its layout. During onCreate it injects the presenter and the
 * progress helper. Once the view exists, it looks up the views, hooks the shop-type and search
 * clicks to shop_type() and search_btn(), and then calls afterViews(). A private notifier links
 * these steps: init_ registers this object on it, onViewCreated fires it, and onViewChanged does
 * the binding. onDestroyView clears the content view and the bound fields, so every new view goes
 * through the same binding again.
 */
package com.android.advertinfo.view.mainfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.utils.DialogProgressHelper_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds RequireMentFragment's views and clicks and creates its presenter and progress helper.
 * Instances come from builder().
 */
public final class RequireMentFragment_
    extends RequireMentFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * This fragment's own notifier. It is made current only while onCreate runs, so the
     * registration in init_ lands here and not on another screen's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier before init_ and puts the previous one back after
        // super.onCreate. init_ runs first so the presenter and helper already exist when the
        // superclass onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so a lookup at those
        // times yields null. That is why onViewChanged checks the clickable views before hooking
        // them.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; fragment_requirement is inflated only when the
        // superclass returns none. The container is passed only for layout params, with attach
        // false.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_requirement, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and its fields releases the destroyed hierarchy. The next onCreateView
        // and onViewCreated pair binds fresh ones.
        contentView_ = null;
        mainLayout = null;
        shop_type_tv = null;
        listview = null;
        shoptype_layout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        requireMentFPresenter = RequireMentFPresenter_.getInstance_(getActivity());
        dialogProgressHelper = DialogProgressHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the superclass has handled the view, so the bindings and
        // afterViews follow it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RequireMentFragment_.FragmentBuilder_ builder() {
        return new RequireMentFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        shop_type_tv = ((TextView) hasViews.internalFindViewById(R.id.shop_type_tv));
        listview = ((ListView) hasViews.internalFindViewById(R.id.listview));
        shoptype_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.shoptype_layout));
        View view_shop_type = hasViews.internalFindViewById(R.id.shop_type);
        View view_search_btn = hasViews.internalFindViewById(R.id.search_btn);
        // Clickable views are hooked only when the layout has them; a missing id leaves that click
        // unbound.
        if (view_shop_type != null) {
            view_shop_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequireMentFragment_.this.shop_type();
                }
            });
        }
        if (view_search_btn != null) {
            view_search_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequireMentFragment_.this.search_btn();
                }
            });
        }
        // afterViews runs last, after every field and click listener is in place, and runs again
        // for each new view.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RequireMentFragment_.FragmentBuilder_, RequireMentFragment>
    {

        @Override
        public RequireMentFragment build() {
            // Returns this subclass so the bindings above apply, with the arguments bundle
            // gathered by the builder attached.
            RequireMentFragment_ fragment_ = new RequireMentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
