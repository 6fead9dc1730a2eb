/*
 * Extends MineFragment to supply its view lookup, helper setup and click wiring through the
 * AndroidAnnotations notifier. onCreate installs this fragment's own OnViewChangedNotifier while
 * init_ registers the fragment and fills in its helpers, then puts the previous notifier back.
 * onCreateView keeps the root view in contentView_, which internalFindViewById searches.
 * onViewCreated then fires onViewChanged, which binds the view fields, attaches click listeners
 * and calls afterViews last. onDestroyView clears the root and the view fields, and userdelaccount
 * runs the superclass method on a background thread.
 */
package com.android.advertinfo.view.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;
import com.android.advertinfo.utils.DialogHintHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineFragment_
    extends MineFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; it is notified from onViewCreated, once for each
     * view the fragment creates.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView. It is null before that call and after onDestroyView,
     * and during those times every internalFindViewById lookup returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this fragment's notifier must be
        // installed before init_ and super.onCreate run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps listeners registered later, elsewhere, out of
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Without a root there is nothing to search, so every lookup yields null and onViewChanged
        // would leave all fields null.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from MineFragment's own onCreateView takes precedence; the fragment_mine layout
        // is inflated only when that returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the view is destroyed the references are dropped so the old view tree can be
        // collected; onViewChanged binds them again when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        toolbar = null;
        title_tv = null;
        left_btn = null;
        headimg = null;
        name_tv = null;
        login_tv = null;
        cardLevel_tv = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this fragment so that onViewChanged runs when onViewCreated notifies.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Every helper is created from getActivity(), so this must run while the fragment is
        // attached, which holds inside onCreate.
        userInfo = UserInfoEntity_.getInstance_(getActivity());
        minePresenter = MinePresenter_.getInstance_(getActivity());
        dialogHintHelper = DialogHintHelper_.getInstance_(getActivity());
        dialogHintHelper2 = DialogHintHelper_.getInstance_(getActivity());
        mDialogHintHelper = DialogHintHelper_.getInstance_(getActivity());
        serverDao = ServerDao_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so MineFragment's own setup comes first. Lookups then go
        // through contentView_, not the view parameter.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder's build() returns a MineFragment_ carrying whatever arguments were set on the
     * builder.
     */
    public static MineFragment_.FragmentBuilder_ builder() {
        return new MineFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. The click wiring below checks each
        // view for null, so a missing row simply gets no listener.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        left_btn = hasViews.internalFindViewById(R.id.left_btn);
        headimg = ((ImageView) hasViews.internalFindViewById(R.id.headimg));
        name_tv = ((TextView) hasViews.internalFindViewById(R.id.name_tv));
        login_tv = ((TextView) hasViews.internalFindViewById(R.id.login_tv));
        cardLevel_tv = ((TextView) hasViews.internalFindViewById(R.id.cardLevel_tv));
        View view_extrasLayout = hasViews.internalFindViewById(R.id.extrasLayout);
        View view_info_layout = hasViews.internalFindViewById(R.id.info_layout);
        View view_memberManager = hasViews.internalFindViewById(R.id.memberManager);
        View view_recruitment_layout = hasViews.internalFindViewById(R.id.recruitment_layout);
        View view_all_order = hasViews.internalFindViewById(R.id.all_order);
        View view_newscenter = hasViews.internalFindViewById(R.id.newscenter);
        View view_security_layout = hasViews.internalFindViewById(R.id.security_layout);
        View view_share_layout = hasViews.internalFindViewById(R.id.share_layout);
        View view_aboutus = hasViews.internalFindViewById(R.id.aboutus);
        View view_no_payment = hasViews.internalFindViewById(R.id.no_payment);
        View view_unshipped_goods = hasViews.internalFindViewById(R.id.unshipped_goods);
        View view_undelivered = hasViews.internalFindViewById(R.id.undelivered);
        View view_pending_evaluation = hasViews.internalFindViewById(R.id.pending_evaluation);
        View view_sales_return = hasViews.internalFindViewById(R.id.sales_return);
        View view_sales_return2 = hasViews.internalFindViewById(R.id.sales_return2);
        View view_recommend_layout = hasViews.internalFindViewById(R.id.recommend_layout);
        View view_myWallet = hasViews.internalFindViewById(R.id.myWallet);
        View view_feedback = hasViews.internalFindViewById(R.id.feedback);
        View view_myscore_layout = hasViews.internalFindViewById(R.id.myscore_layout);
        // Each row passes its click on to the MineFragment method of the same name.
        if (view_extrasLayout!= null) {
            view_extrasLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.extrasLayout();                }
            });
        }
        if (view_info_layout!= null) {
            view_info_layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.info_layout();                }
            });
        }
        if (view_memberManager!= null) {
            view_memberManager.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.memberManager();                }
            });
        }
        if (view_recruitment_layout!= null) {
            view_recruitment_layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.recruitment_layout();                }
            });
        }
        if (view_all_order!= null) {
            view_all_order.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.all_order();                }
            });
        }
        if (view_newscenter!= null) {
            view_newscenter.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.newscenter();                }
            });
        }
        if (view_security_layout!= null) {
            view_security_layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.security_layout();                }
            });
        }
        if (view_share_layout!= null) {
            view_share_layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.share_layout();                }
            });
        }
        if (view_aboutus!= null) {
            view_aboutus.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.aboutus();                }
            });
        }
        if (view_no_payment!= null) {
            view_no_payment.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.no_payment();                }
            });
        }
        if (view_unshipped_goods!= null) {
            view_unshipped_goods.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.unshipped_goods();                }
            });
        }
        if (view_undelivered!= null) {
            view_undelivered.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.undelivered();                }
            });
        }
        if (view_pending_evaluation!= null) {
            view_pending_evaluation.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.pending_evaluation();                }
            });
        }
        if (view_sales_return!= null) {
            view_sales_return.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.sales_return();                }
            });
        }
        if (view_sales_return2!= null) {
            view_sales_return2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.sales_return2();                }
            });
        }
        if (view_recommend_layout!= null) {
            view_recommend_layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.recommend_layout();                }
            });
        }
        if (view_myWallet!= null) {
            view_myWallet.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.myWallet();                }
            });
        }
        if (view_feedback!= null) {
            view_feedback.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.feedback();                }
            });
        }
        if (view_myscore_layout!= null) {
            view_myscore_layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.myscore_layout();                }
            });
        }
        // afterViews is called only after every field and listener is set, so it can use them
        // freely.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 is handled, by passing the result code to onResult2. The Intent
        // data is not passed on, and any other code reaches only the superclass.
        switch (requestCode) {
            case  12 :
                onResult2(resultCode);
                break;
        }
    }

    @Override
    void userdelaccount() {
        // The task has no delay and an empty serial key, so it runs on a worker thread without
        // queuing behind other tasks. Any view updates inside MineFragment.userdelaccount
        // therefore have to be posted back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("userdelaccount", 0L, "") {


            @Override
            public void execute() {
                try {
                    MineFragment_.super.userdelaccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MineFragment_.FragmentBuilder_, MineFragment>
    {


        @Override
        public MineFragment build() {
            MineFragment_ fragment_ = new MineFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
