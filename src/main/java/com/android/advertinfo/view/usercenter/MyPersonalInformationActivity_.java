/*
 * Wires MyPersonalInformationActivity to its layout: it creates the presenter, finds the views,
 * attaches the click handlers, routes activity results and offers an intent builder for starting
 * the screen. In onCreate, init_ registers this activity with its own OnViewChangedNotifier and
 * obtains the presenter. After super.onCreate, setContentView loads the layout and fires the
 * notifier, which calls onViewChanged to bind fields and listeners and finally afterViews.
 * onActivityResult sends request code 2 to onResult and Crop.REQUEST_CROP to onCropResult, and
 * after super does nothing for other codes.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.soundcloud.android.crop.Crop;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPersonalInformationActivity_ extends MyPersonalInformationActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it was the current notifier; notifyViewChanged on it
     * runs onViewChanged for this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the old one,
        // so registerOnViewChangedListener in init_ attaches to it; the old one is put back before
        // setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ has already run, so the presenter exists before anything super.onCreate might
        // trigger.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loading the layout here fires the notifier, which binds the views and runs afterViews
        // once super.onCreate has returned.
        setContentView(R.layout.activity_mypersonalinformation);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller assigns to; a wrong type shows up as a
        // ClassCastException at that assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        myPersonalInfomationPresenter = MyPersonalInfomationPresenter_.getInstance_(this);
    }

    /**
     * Each setContentView overload fires the notifier after the layout is in place, so every
     * content change rebinds the fields and listeners and runs afterViews again.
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

    /**
     * Both factories return a builder aimed at MyPersonalInformationActivity_, the class that
     * carries this wiring.
     */
    public static MyPersonalInformationActivity_.IntentBuilder_ intent(Context context) {
        return new MyPersonalInformationActivity_.IntentBuilder_(context);
    }

    public static MyPersonalInformationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyPersonalInformationActivity_.IntentBuilder_(fragment);
    }

    /**
     * Fills the fields from the current layout, then attaches one click listener per row. Views
     * missing from the layout leave their fields null and get no listener. afterViews runs last,
     * after every field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        title_tv = hasViews.internalFindViewById(R.id.title_tv);
        nickname_tv = hasViews.internalFindViewById(R.id.nickname_tv);
        mainLayout = hasViews.internalFindViewById(R.id.mainLayout);
        headimg = hasViews.internalFindViewById(R.id.headimg);
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        View view_myqrcode_layout = hasViews.internalFindViewById(R.id.myqrcode_layout);
        View view_nickname_layout = hasViews.internalFindViewById(R.id.nickname_layout);
        View view_headimg_layout = hasViews.internalFindViewById(R.id.headimg_layout);
        View view_basicInfo_layout = hasViews.internalFindViewById(R.id.basicInfo_layout);
        View view_professionInfo_layout = hasViews.internalFindViewById(R.id.professionInfo_layout);
        View view_myCard_layout = hasViews.internalFindViewById(R.id.myCard_layout);
        View view_address_layout = hasViews.internalFindViewById(R.id.address_layout);
        View view_exit_btn = hasViews.internalFindViewById(R.id.exit_btn);

        // Each listener calls the base-class method named after the view's id.
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalInformationActivity_.this.left_btn();
                }
            });
        }
        if (view_myqrcode_layout != null) {
            view_myqrcode_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalInformationActivity_.this.myqrcode_layout();
                }
            });
        }
        if (view_nickname_layout != null) {
            view_nickname_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalInformationActivity_.this.nickname_layout();
                }
            });
        }
        if (view_headimg_layout != null) {
            view_headimg_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalInformationActivity_.this.headimg_layout();
                }
            });
        }
        if (view_basicInfo_layout != null) {
            view_basicInfo_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalInformationActivity_.this.basicInfo_layout();
                }
            });
        }
        if (view_professionInfo_layout != null) {
            view_professionInfo_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalInformationActivity_.this.professionInfo_layout();
                }
            });
        }
        if (view_myCard_layout != null) {
            view_myCard_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalInformationActivity_.this.myCard_layout();
                }
            });
        }
        if (view_address_layout != null) {
            view_address_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalInformationActivity_.this.address_layout();
                }
            });
        }
        if (view_exit_btn != null) {
            view_exit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalInformationActivity_.this.exit_btn();
                }
            });
        }
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MyPersonalInformationActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        /**
         * Builder with no fragment: startForResult starts through this context.
         */
        public IntentBuilder_(Context context) {
            super(context, MyPersonalInformationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as context and keeps the fragment, so a result
            // comes back to the fragment; the fragment must be attached for getActivity to return
            // its activity.
            super(fragment.getActivity(), MyPersonalInformationActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the starter that can deliver a result: the fragment when one was given, else the
         * Activity through ActivityCompat with the last options.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive results, so the intent is
                    // started plainly and requestCode is not used.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the request code picks the handler.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 2 is the request code pickImage gives the image selector.
            case 2:
                onResult(resultCode, data);
                break;
            // Returned when the crop screen started by beginCrop finishes.
            case Crop.REQUEST_CROP:
                onCropResult(resultCode, data);
                break;
        }
    }
}
