/*
 * Subclass of LeaveMessageActivity that carries out what its annotations declare. It injects the
 * three beans, reads the goodsid extra, binds the view fields, attaches the click handlers and the
 * text watcher, and runs FeedBackCommit on BackgroundExecutor. onCreate injects beans and extras
 * first. It then runs the superclass onCreate and inflates the layout, whose setContentView fires
 * onViewChanged; that binds the views and calls afterViews last. The nested IntentBuilder_ starts
 * this class and can attach goodsid under the key this class reads back, keeping the launch side
 * and the read side in step.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;
import com.android.advertinfo.utils.DialogProgressHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeaveMessageActivity_
    extends LeaveMessageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and the builder's goodsid method, so the value a caller puts in
     * is the value the activity reads.
     */
    public final static String GOODSID_EXTRA = "goodsid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while listeners register and the superclass
        // onCreate runs, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here goes through the overridden setContentView, so onViewChanged and then
        // afterViews follow.
        setContentView(R.layout.activity_leavemessage);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Beans and extras are set before super.onCreate, so dialogProgressHelper, serverDao,
     * userInfoEntity and goodsid are ready before any view code runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialogProgressHelper = DialogProgressHelper_.getInstance_(this);
        serverDao = ServerDao_.getInstance_(this);
        userInfoEntity = UserInfoEntity_.getInstance_(this);
        injectExtras_();
    }

    /**
     * A missing Bundle or a missing key leaves goodsid unchanged rather than clearing it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(GOODSID_EXTRA)) {
                goodsid = extras_.getString(GOODSID_EXTRA);
            }
        }
    }

    /**
     * Each setContentView overload notifies the listener, so replacing the content rebinds the
     * views and runs afterViews again.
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

    public static LeaveMessageActivity_.IntentBuilder_ intent(Context context) {
        return new LeaveMessageActivity_.IntentBuilder_(context);
    }

    public static LeaveMessageActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new LeaveMessageActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Binds each field. left_btn and submit get click handlers only if the layout contains them.
     * content_edt gets a TextWatcher that forwards each onTextChanged call to
     * content_edt(CharSequence), so the counter updates while the user types; the other two
     * callbacks do nothing. afterViews runs last, with every field bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        content_edt = ((EditText) hasViews.internalFindViewById(R.id.content_edt));
        content_tel = ((EditText) hasViews.internalFindViewById(R.id.content_tel));
        content_name = ((EditText) hasViews.internalFindViewById(R.id.content_name));
        txt_count = ((TextView) hasViews.internalFindViewById(R.id.txt_count));
        {
            View view = hasViews.internalFindViewById(R.id.left_btn);
            View view_ = hasViews.internalFindViewById(R.id.submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LeaveMessageActivity_.this.left_btn();
                    }

                }
                );
            }
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LeaveMessageActivity_.this.submit();
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.content_edt));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        LeaveMessageActivity_.this.content_edt(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                }
                );
            }
        }
        afterViews();
    }

    /**
     * Replacing the intent re-reads the extras, so a new goodsid takes effect; a new intent
     * without the key keeps the old value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The parameters are final so the task can capture them. The superclass body runs on the
     * executor under id FeedBackCommit with no delay, and a Throwable goes to the default uncaught
     * exception handler.
     */
    @Override
    void FeedBackCommit(final String m_content, final String name, final String telphone_no) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("FeedBackCommit", 0L, "") {


            @Override
            public void execute() {
                try {
                    LeaveMessageActivity_.super.FeedBackCommit(m_content, name, telphone_no);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds intents that target LeaveMessageActivity_, the class that injects the extra and wires
     * the views.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LeaveMessageActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LeaveMessageActivity_.class);
        }

        /**
         * The fragment's activity supplies the context, and the fragment is kept so that results
         * return to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LeaveMessageActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * From a fragment, the fragment receives the result. From an Activity, ActivityCompat
         * passes requestCode and options. From any other Context the screen is started plainly and
         * requestCode is not used.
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

        /**
         * Stores goodsid under the same key that injectExtras_ reads and returns this builder so
         * calls can be chained.
         */
        public LeaveMessageActivity_.IntentBuilder_ goodsid(String goodsid) {
            return super.extra("goodsid", goodsid);
        }

    }

}
