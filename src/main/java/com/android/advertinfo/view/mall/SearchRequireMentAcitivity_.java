/*
 * Activity subclass of the requirement search screen, built on AndroidAnnotations. onCreate
 * creates the presenter and sets the layout. The view-change notice that follows looks up the
 * views, wires the buttons and row taps, and then calls afterViews. Every setContentView overload
 * repeats the notice, so the fields are rebound when the content is replaced. IntentBuilder_ opens
 * the screen from a Context or a Fragment.
 */
package com.android.advertinfo.view.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.SearchRequireMentBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchRequireMentAcitivity_ extends SearchRequireMentAcitivity
        implements HasViews, OnViewChangedListener {

    /**
     * This instance's notifier. It collects the listener registered in init_ and fires after each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ land on this instance's notifier. The
        // previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and then afterViews. Because init_ ran
        // earlier, searchPresenter already exists for afterViews to attach to.
        setContentView(R.layout.activity_searchrequirement);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast hands back whatever View type the caller assigns to. A mismatch
        // throws ClassCastException at that assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each activity instance gets a new presenter, with this activity as its context.
        searchPresenter = SearchRequireMentPresenter_.getInstance_(this);
    }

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

    public static SearchRequireMentAcitivity_.IntentBuilder_ intent(Context context) {
        return new SearchRequireMentAcitivity_.IntentBuilder_(context);
    }

    public static SearchRequireMentAcitivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SearchRequireMentAcitivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null. The listener blocks skip null views, but afterViews
        // sets the adapter on listview without a check, so the layout needs R.id.listview.
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        listview = ((ListView) hasViews.internalFindViewById(R.id.listview));
        left_btn = hasViews.internalFindViewById(R.id.left_btn);
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        search_edt = ((EditText) hasViews.internalFindViewById(R.id.search_edt));
        right_btn = hasViews.internalFindViewById(R.id.right_btn);
        if (left_btn != null) {
            left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchRequireMentAcitivity_.this.left_btn();
                }
            });
        }
        if (right_btn != null) {
            right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchRequireMentAcitivity_.this.right_btn();
                }
            });
        }
        if (listview != null) {
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's object comes from the adapter's getItem and is cast, so
                    // that adapter must hold SearchRequireMentBean items.
                    SearchRequireMentAcitivity_.this.listview(((SearchRequireMentBean) parent.getAdapter().getItem(position)));
                }
            });
        }
        // Called after every field above is assigned, so afterViews can rely on them.
        afterViews();
    }

    /**
     * Builder for the Intent that opens SearchRequireMentAcitivity_. The Fragment constructor
     * takes the fragment's activity as the context and keeps the fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<SearchRequireMentAcitivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchRequireMentAcitivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchRequireMentAcitivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result through its own startActivityForResult. An Activity
            // context goes through ActivityCompat with the request code and lastOptions. Any other
            // context starts the activity without a result, so the request code is unused.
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

    }

}
