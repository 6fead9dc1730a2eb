/*
 * Subclass that intent() starts for the requirement screen. During onCreate it injects the
 * progress helper, ServerDao and the user entity. After the layout is set, it finds the views,
 * attaches click and text listeners, and then calls afterViews. It also moves FeedBackCommit onto
 * a BackgroundExecutor task and provides IntentBuilder_ for starting the screen from a Context or
 * a support Fragment.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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

public final class PublishRequireActivity_
    extends PublishRequireActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier stays installed as the current one while init_ and
        // super.onCreate run, so the registerOnViewChangedListener call in init_ attaches to it.
        // The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which calls onViewChanged. This happens
        // after init_, so the helpers already exist when afterViews and submit use them.
        setContentView(R.layout.activity_publishrequire);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialogProgressHelper = DialogProgressHelper_.getInstance_(this);
        serverDao = ServerDao_.getInstance_(this);
        userInfoEntity = UserInfoEntity_.getInstance_(this);
    }

    /**
     * Each setContentView overload notifies the listeners after the view tree changes, so the view
     * fields are looked up again in the new layout.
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

    public static PublishRequireActivity_ .IntentBuilder_ intent(Context context) {
        return new PublishRequireActivity_ .IntentBuilder_(context);
    }

    public static PublishRequireActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PublishRequireActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when the layout lacks that id. Only the click and text listeners
        // below are guarded by a null check.
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        title_tv = hasViews.internalFindViewById(R.id.title_tv);
        content_edt = hasViews.internalFindViewById(R.id.content_edt);
        content_tel = hasViews.internalFindViewById(R.id.content_tel);
        content_name = hasViews.internalFindViewById(R.id.content_name);
        txt_count = hasViews.internalFindViewById(R.id.txt_count);
        // left_btn and submit are used only for their click listeners, so they are held in locals
        // rather than fields.
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        View view_submit = hasViews.internalFindViewById(R.id.submit);
        if (view_left_btn!= null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishRequireActivity_.this.left_btn();
                }
            });
        }
        if (view_submit!= null) {
            view_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishRequireActivity_.this.submit();
                }
            });
        }
        {
            // content_edt is looked up again as a TextView so that the watcher can be attached.
            // Only onTextChanged forwards anything, and it passes the whole current text, not just
            // the changed range.
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.content_edt));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        PublishRequireActivity_.this.content_edt(charSequence);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                });
            }
        }
        // afterViews runs last so that every view field and listener is already in place.
        afterViews();
    }

    @Override
    void FeedBackCommit(final String content, final String name, final String telphoneno) {
        // The task id FeedBackCommit is what onDestroy passes to cancelAll. A delay of 0L queues
        // the task at once, off the main thread, so submit returns immediately while the request
        // is sent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("FeedBackCommit", 0L, "") {
            public void execute() {
                try {
                    PublishRequireActivity_.super.FeedBackCommit(content, name, telphoneno);
                } catch (Throwable e) {
                    // Any throwable from the request is passed to the default uncaught-exception
                    // handler instead of being dropped on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PublishRequireActivity_ .IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor. When it is set, startForResult launches through
         * the fragment so that the fragment receives the result.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PublishRequireActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), PublishRequireActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launch route is chosen in this order: the fragment if one is set, then
         * ActivityCompat with the request code when the context is an Activity. Otherwise it falls
         * back to plain startActivity, which ignores the request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
