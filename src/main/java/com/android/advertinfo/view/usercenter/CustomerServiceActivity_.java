/*
 * Extends CustomerServiceActivity with the wiring its AndroidAnnotations annotations call for. It
 * creates the ServerDao, binds the seven annotated views, attaches the two click handlers and the
 * list item handler, runs GetCustomerServicePhone on a background executor, and offers an intent
 * builder. onCreate creates the ServerDao and registers for view-change notice before
 * super.onCreate. setContentView then fires onViewChanged, which looks up the views and ends by
 * calling afterViews. Because of this order, mServerDao and the views exist before afterViews
 * starts the background request.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.CustomerServiceBean;
import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerServiceActivity_ extends CustomerServiceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it calls onViewChanged whenever the content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own while init_ runs, so the
        // registration lands here. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged and, through it, afterViews; it comes last so
        // that mServerDao already exists.
        setContentView(R.layout.activity_customservice);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if a view's type does not match what the caller expects, a
        // ClassCastException is thrown at the assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // ServerDao is obtained before any view exists, since afterViews calls
        // GetCustomerServicePhone, which uses it.
        mServerDao = ServerDao_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload re-runs onViewChanged, so the view fields and afterViews
        // follow the layout set last.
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

    public static CustomerServiceActivity_ .IntentBuilder_ intent(Context context) {
        return new CustomerServiceActivity_ .IntentBuilder_(context);
    }

    public static CustomerServiceActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CustomerServiceActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id missing from the layout; the three views given handlers
        // are null-checked below.
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        left_btn = hasViews.internalFindViewById(R.id.left_btn);
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        listiew = ((ListView) hasViews.internalFindViewById(R.id.listiew));
        useragreement_tv = ((TextView) hasViews.internalFindViewById(R.id.useragreement_tv));
        bottomagreement_btn = hasViews.internalFindViewById(R.id.bottomagreement_btn);
        title_bar = ((LinearLayout) hasViews.internalFindViewById(R.id.title_bar));
        if (left_btn!= null) {
            left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerServiceActivity_.this.left_btn();
                }
            });
        }
        if (bottomagreement_btn!= null) {
            bottomagreement_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerServiceActivity_.this.bottomagreement_btn();
                }
            });
        }
        if (listiew!= null) {
            listiew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The tapped row's adapter item is cast to CustomerServiceBean, so the adapter
                    // must return such a bean for every position.
                    CustomerServiceActivity_.this.listiew(((CustomerServiceBean) adapterView.getAdapter().getItem(position)));
                }
            });
        }
        // afterViews runs only after every field above has been assigned.
        afterViews();
    }

    @Override
    void GetCustomerServicePhone() {
        // Queues the parent's method as a task with id "GetCustomerServicePhone", no delay and an
        // empty serial, so it runs off the main thread. onDestroy cancels the task by this id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("GetCustomerServicePhone", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Calls the parent's body through super rather than this override, which would
                    // only queue another task.
                    CustomerServiceActivity_.super.GetCustomerServicePhone();
                } catch (Throwable e) {
                    // Any failure is passed to the default uncaught exception handler instead of
                    // ending silently on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the intent that opens this screen; when it is made from a Fragment, the result goes
     * back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CustomerServiceActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CustomerServiceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // for getActivity() to return it.
            super(fragment.getActivity(), CustomerServiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment builder receives the result itself. Otherwise an Activity context starts
            // the screen for a result with the stored options, and any other context starts it
            // plainly, with no result delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
