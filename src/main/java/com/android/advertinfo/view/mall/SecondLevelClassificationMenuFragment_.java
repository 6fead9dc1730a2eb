/*
 * Subclass that does the fragment's setup and view binding. onCreate reads the "id" argument and
 * creates the presenter. onCreateView inflates the layout. onViewCreated fires the view-changed
 * notifier, which calls onViewChanged; that finds maincontain and listview and then runs
 * afterViews. onDestroyView drops the view references so they are not kept past the view's
 * lifetime. FragmentBuilder_ builds instances with the id already in their arguments.
 */
package com.android.advertinfo.view.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.advertinfo.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecondLevelClassificationMenuFragment_
    extends SecondLevelClassificationMenuFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument key under which the builder stores the category id and from which onCreate reads it
     * back.
     */
    public final static String ID_ARG = "id";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ runs, so the registration in init_
        // goes to this fragment; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups then find nothing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the fixed layout only when the base class supplies no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_secondlevelmenu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared together with the content view; onViewChanged looks them up again when a new
        // view is created.
        maincontain = null;
        listview = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getActivity() is called during onCreate, so the presenter gets the activity the fragment
        // is attached to at that point.
        secondLvlCalssificationPresenter = SecondLvlCalssificationPresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which is the point where afterViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SecondLevelClassificationMenuFragment_.FragmentBuilder_ builder() {
        return new SecondLevelClassificationMenuFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        maincontain = ((FrameLayout) hasViews.internalFindViewById(R.id.maincontain));
        listview = ((ListView) hasViews.internalFindViewById(R.id.listview));
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no "id" key, id stays as it was, which is null on a new fragment.
        if (args_!= null) {
            if (args_.containsKey(ID_ARG)) {
                id = args_.getString(ID_ARG);
            }
        }
    }

    /**
     * Chains id(...) calls into the arguments Bundle; build() attaches that Bundle to a new
     * fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<SecondLevelClassificationMenuFragment_.FragmentBuilder_, SecondLevelClassificationMenuFragment>
    {


        @Override
        public SecondLevelClassificationMenuFragment build() {
            SecondLevelClassificationMenuFragment_ fragment_ = new SecondLevelClassificationMenuFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SecondLevelClassificationMenuFragment_.FragmentBuilder_ id(String id) {
            args.putString(ID_ARG, id);
            return this;
        }

    }

}
