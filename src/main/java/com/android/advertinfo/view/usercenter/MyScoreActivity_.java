/*
 * Wires the score screen's views, beans and back button around MyScoreActivity, and starts that
 * screen through an intent builder. onCreate swaps in this screen's notifier, injects
 * userInfoEntity and serverDao, then sets the layout. Each setContentView fires the notifier,
 * whose onViewChanged call binds the fields, hooks left_btn and then runs afterViews.
 * GetRecommendList runs the parent's method as a BackgroundExecutor task, off the UI thread.
 * IntentBuilder_ launches the screen from a Context or a support Fragment, and the result returns
 * to whichever one started it.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhl.library.widget.NoScrollListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyScoreActivity_
    extends MyScoreActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and super.onCreate run, so the listener
        // registered in init_ lands on this screen's notifier. The previous notifier is restored
        // before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after injection, so afterViews, reached through onViewChanged, already
        // sees userInfoEntity and serverDao.
        setContentView(R.layout.activity_myscore);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both beans are built with this activity as their root context before super.onCreate
        // runs.
        userInfoEntity = UserInfoEntity_.getInstance_(this);
        serverDao = ServerDao_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so the views are bound whichever form is used
        // to set the layout.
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

    public static MyScoreActivity_.IntentBuilder_ intent(Context context) {
        return new MyScoreActivity_.IntentBuilder_(context);
    }

    public static MyScoreActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MyScoreActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; only left_btn is checked for null
        // before use.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        listview = ((NoScrollListView) hasViews.internalFindViewById(R.id.listview));
        numTv = ((TextView) hasViews.internalFindViewById(R.id.numTv));
        emptyTv = ((TextView) hasViews.internalFindViewById(R.id.emptyTv));
        recommendTv = ((TextView) hasViews.internalFindViewById(R.id.recommendTv));
        profitTv = ((TextView) hasViews.internalFindViewById(R.id.profitTv));
        nowdayNums = ((TextView) hasViews.internalFindViewById(R.id.nowdayNums));
        nowmonthNums = ((TextView) hasViews.internalFindViewById(R.id.nowmonthNums));
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        pullToRefreshScrollView = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.pullToRefreshScrollView));
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        if (view_left_btn!= null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    left_btn();
                }

            });
        }
        // afterViews runs last, once every field above and the click handler are in place.
        afterViews();
    }

    @Override
    void GetRecommendList() {
        // The task has id "GetRecommendList", no delay and an empty serial key, so it starts at
        // once and can be cancelled by that id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("GetRecommendList", 0, "") {
            @Override
            public void execute() {
                try {
                    MyScoreActivity_.super.GetRecommendList();
                } catch (Throwable e) {
                    // A throwable from the parent's method is passed to the thread's default
                    // handler, so it is reported as uncaught rather than dropped inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyScoreActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyScoreActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyScoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From a Fragment, the result goes to that fragment. From an Activity context, it goes
            // to that activity. A plain Context starts the screen without a result.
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
