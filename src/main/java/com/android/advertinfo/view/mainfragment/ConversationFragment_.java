/*
 * Extends ConversationFragment with presenter injection and view binding, and offers a builder
 * that creates it with arguments. onCreate makes this fragment's OnViewChangedNotifier current
 * while init_ registers the fragment and fetches the presenter, then restores the previous
 * notifier. Once the view exists, onViewCreated fires the notifier. onViewChanged then binds the
 * title row, the indicator and the pager, and calls afterViews. onDestroyView drops those
 * references again.
 */
package com.android.advertinfo.view.mainfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of ConversationFragment and injects its presenter; create it through builder().
 */
public final class ConversationFragment_
    extends ConversationFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is saved and restored afterwards. This way only the
        // registration made in init_ lands on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is preferred. fragment_conversation is inflated without attaching
        // only when the superclass gives null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_conversation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields lets the old hierarchy be freed. A new view is bound again through
        // onViewChanged.
        contentView_ = null;
        layout_nav = null;
        iv_nav_indicator = null;
        viewPager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter is set before super.onCreate, so it already exists when afterViews
        // attaches to it.
        conversationPresenter = ConversationPresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which was registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ConversationFragment_.FragmentBuilder_ builder() {
        return new ConversationFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout_nav = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_nav));
        // Kept as a plain View with no cast, since only its layout params and translation are
        // used.
        iv_nav_indicator = hasViews.internalFindViewById(R.id.iv_nav_indicator);
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        // afterViews, and through it the presenter, runs only after all three views have been
        // looked up.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ConversationFragment_.FragmentBuilder_, ConversationFragment>
    {

        @Override
        public ConversationFragment build() {
            // build returns this subclass, so the injection and binding above apply. args holds
            // whatever was set on the builder.
            ConversationFragment_ fragment_ = new ConversationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
