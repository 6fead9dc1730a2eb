/*
 * Subclass of IndexweActivity that carries out what its annotations declare. It injects
 * mServerDao, binds the view fields, hooks up the back button, runs SettlementAgreement on
 * BackgroundExecutor and offers an intent builder for launching the screen. onCreate registers
 * this object with its own OnViewChangedNotifier; setContentView then inflates the layout and
 * fires onViewChanged, which binds the views and calls afterViews last. So afterViews, and through
 * it the server request, runs only once the layout exists and the fields are set.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexweActivity_
    extends IndexweActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current while init_ registers the listener and the
        // superclass onCreate runs. The previous notifier is then put back, so any outer one keeps
        // its own listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here goes through the overridden setContentView, and so into onViewChanged and
        // afterViews. This happens after super.onCreate, so the base class setup is already done.
        setContentView(R.layout.activity_indexwe);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects decides T, so a mismatched id and view type
        // fails with ClassCastException at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mServerDao = ServerDao_.getInstance_(this);
    }

    /**
     * Each setContentView overload notifies the listener, so the views are rebound and afterViews
     * runs again whenever the content is replaced.
     */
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

    public static IndexweActivity_.IntentBuilder_ intent(Context context) {
        return new IndexweActivity_.IntentBuilder_(context);
    }

    public static IndexweActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new IndexweActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Looks up each annotated view by id. left_btn gets its click handler only if the layout
     * contains it. afterViews is called last so that it sees every bound field.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        index_tv1 = ((TextView) hasViews.internalFindViewById(R.id.index_tv1));
        index_tv3 = ((TextView) hasViews.internalFindViewById(R.id.index_tv3));
        index_tv4 = ((TextView) hasViews.internalFindViewById(R.id.index_tv4));
        index_tv2 = ((TextView) hasViews.internalFindViewById(R.id.index_tv2));
        maincontain = ((RelativeLayout) hasViews.internalFindViewById(R.id.maincontain));
        index_tv21 = ((TextView) hasViews.internalFindViewById(R.id.index_tv21));
        {
            View view = hasViews.internalFindViewById(R.id.left_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        IndexweActivity_.this.left_btn();
                    }

                }
                );
            }
        }
        afterViews();
    }

    @Override
    void SettlementAgreement() {
        // Queues the superclass request under id SettlementAgreement with no delay, the id
        // onDestroy cancels. Any Throwable goes to the default uncaught exception handler instead
        // of ending silently on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("SettlementAgreement", 0L, "") {


            @Override
            public void execute() {
                try {
                    IndexweActivity_.super.SettlementAgreement();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds intents that target IndexweActivity_, the class that holds the wiring, rather than
     * the annotated base class.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IndexweActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IndexweActivity_.class);
        }

        /**
         * The fragment's activity supplies the context, and the fragment is kept so that
         * startForResult can deliver the result back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IndexweActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * From a fragment, the fragment receives the result. From an Activity, ActivityCompat
         * applies requestCode and any options. From any other Context the screen is started
         * plainly and requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
