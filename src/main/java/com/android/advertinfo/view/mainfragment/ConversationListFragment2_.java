/*
 * Wires ConversationListFragment2 into the AndroidAnnotations view lifecycle. onCreate registers
 * this fragment with its own OnViewChangedNotifier and fills the injected helpers. onCreateView
 * inflates the layout if the base supplies none. onViewCreated fires the notifier, which calls
 * onViewChanged to look up the two views and run afterViews. onDestroyView drops the view
 * references so a later view is bound afresh.
 */
package com.android.advertinfo.view.mainfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.utils.DialogProgressHelper_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConversationListFragment2_
    extends ConversationListFragment2
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_, so registerOnViewChangedListener
        // attaches this fragment to onViewChangedNotifier_; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // No content view is held before onCreateView or after onDestroyView, so lookups then
        // return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to R.layout.fragment_conversationlist when the base class returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_conversationlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, which unregisters from EventBus, then clears references
        // so they don't point into the destroyed view.
        contentView_ = null;
        rong_content = null;
        nologin_layout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both lookups take getActivity(), so the fragment has to be attached when onCreate runs.
        userInfo = UserInfoEntity_.getInstance_(getActivity());
        mDialogProgressHelper = DialogProgressHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ConversationListFragment2_.FragmentBuilder_ builder() {
        return new ConversationListFragment2_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are looked up before afterViews because afterViews dereferences both; calling
        // it first would hit null views.
        rong_content = ((FrameLayout) hasViews.internalFindViewById(R.id.rong_content));
        nologin_layout = hasViews.internalFindViewById(R.id.nologin_layout);
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ConversationListFragment2_.FragmentBuilder_, ConversationListFragment2>
    {


        @Override
        public ConversationListFragment2 build() {
            // Creates the subclass so the injection in onCreate takes place, and passes the
            // builder's args through setArguments.
            ConversationListFragment2_ fragment_ = new ConversationListFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
