/*
 * Runs HotGoodsListActivity with its fields filled. onCreate makes its own notifier current, then
 * registers itself and injects the ServerDao before super.onCreate. It then restores the previous
 * notifier and sets the layout. Every setContentView notifies the listener, so onViewChanged binds
 * the views and the back click and then calls afterViews. HotGoodsList is overridden to run on
 * BackgroundExecutor, and IntentBuilder_ starts the screen.
 */
package com.android.advertinfo.view.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Injects the ServerDao, binds the views and the back click, runs the request on BackgroundExecutor
 * and supplies the intent builder.
 */
public final class HotGoodsListActivity_
    extends HotGoodsListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // first. The previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers view binding and afterViews, so the hot goods request starts during
        // onCreate.
        setContentView(R.layout.activity_hotgoodslist);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller assigns to must match the view in the layout,
        // otherwise a ClassCastException is thrown at that assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mServerDao = ServerDao_.getInstance_(this);
    }

    /**
     * All three setContentView variants notify, so any later call rebinds the fields and runs
     * afterViews again, which sends another request.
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

    public static HotGoodsListActivity_.IntentBuilder_ intent(Context context) {
        return new HotGoodsListActivity_.IntentBuilder_(context);
    }

    public static HotGoodsListActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new HotGoodsListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        // A layout without left_btn simply gets no back handler.
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotGoodsListActivity_.this.left_btn();
                }
            });
        }
        // Runs only after every field above has been assigned, since afterViews uses toolbar,
        // title_tv and mainLayout.
        afterViews();
    }

    @Override
    void HotGoodsList() {
        // Same task id that onDestroy cancels. A throwable is forwarded to the default uncaught
        // exception handler rather than lost on the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("HotGoodsList", 0L, "") {
            @Override
            public void execute() {
                try {
                    HotGoodsListActivity_.super.HotGoodsList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launch intent for HotGoodsListActivity_ from either a Context or a support
     * Fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HotGoodsListActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HotGoodsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, and the fragment is kept so a result
            // can be routed back to it.
            super(fragment.getActivity(), HotGoodsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the fragment starts the activity and receives the result. With an
            // Activity context, ActivityCompat is used together with the last options. With any
            // other context, a plain startActivity is used and the request code is dropped, so no
            // result comes back.
            if (fragmentSupport_ != null) {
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
