/*
 * Builds the card screen on top of MyCardActivity. onCreate puts the presenter bean in place while
 * a private notifier is current, then sets the layout. Setting the layout makes that notifier call
 * onViewChanged, which looks up the form fields, wires the back and submit clicks, and then runs
 * afterViews. All three setContentView overloads notify the same notifier, so setting content
 * again repeats the lookups and afterViews. IntentBuilder_ chooses how the screen is launched:
 * from a fragment, from an activity or from a plain context.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.android.advertinfo.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the beans, binds the views and clicks of activity_mycard, then calls afterViews.
 * Start it through intent().
 */
public final class MyCardActivity_
    extends MyCardActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; init_ adds this activity,
     * and every setContentView overload notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current sends the registration in init_ here instead of to
        // whichever notifier was active; that one is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so selectCardPresenter is already set by the time the
        // base class sets up.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so views are bound and afterViews runs only
        // after the presenter exists.
        setContentView(R.layout.activity_mycard);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is fixed by the field the result is assigned to, and the cast itself is unchecked.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter gets this activity as its context.
        selectCardPresenter = SelectCardPresenter_.getInstance_(this);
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

    public static MyCardActivity_.IntentBuilder_ intent(Context context) {
        return new MyCardActivity_.IntentBuilder_(context);
    }

    public static MyCardActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MyCardActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id; the fields are assigned either
        // way, and only the two click targets are null-checked.
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        title_tv = hasViews.internalFindViewById(R.id.title_tv);
        listview = hasViews.internalFindViewById(R.id.listview);
        name_edt = hasViews.internalFindViewById(R.id.name_edt);
        idcard_edt = hasViews.internalFindViewById(R.id.idcard_edt);
        bankcard_edt = hasViews.internalFindViewById(R.id.bankcard_edt);
        bankname_edt = hasViews.internalFindViewById(R.id.bankname_edt);
        phone_edt = hasViews.internalFindViewById(R.id.phone_edt);
        code_edt = hasViews.internalFindViewById(R.id.code_edt);
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        // No left_btn in the layout means no back handler is attached.
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCardActivity_.this.left_btn();
                }
            });
        }
        View view_submit = hasViews.internalFindViewById(R.id.submit);
        // Without a submit view, MyCardActivity.submit is never reached by a click.
        if (view_submit != null) {
            view_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCardActivity_.this.submit();
                }
            });
        }
        // Runs after every binding above, so afterViews can use all the fields.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyCardActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when set, the result goes back to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyCardActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, read once at construction.
            super(fragment.getActivity(), MyCardActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the fragment first, then an Activity context with the stored options, else a
            // plain startActivity that cannot return a result, so requestCode is dropped there.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
