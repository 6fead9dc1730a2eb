/*
 * Subclass of ShopZzRyPicture that reads the intent extra, finds the layout views, wires their
 * clicks and then starts the parent's setup. In onCreate it registers itself on its own
 * OnViewChangedNotifier and injects shopBean before the base onCreate runs. When setContentView
 * later loads activity_zzrypicture, the notifier calls onViewChanged. That method assigns the view
 * fields, sets click listeners and then calls afterViews. IntentBuilder_ starts the activity with
 * the shopBean extra, from a Context or a support Fragment.
 */
package com.android.advertinfo.view.merchant;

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
import com.android.advertinfo.bean.ShopBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopZzRyPicture_
    extends ShopZzRyPicture
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; here that is this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Must match the literal key used by IntentBuilder_.shopBean, or the bean is never found.
     */
    public final static String SHOP_BEAN_EXTRA = "shopBean";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ is a static call, so it joins whichever notifier
        // is current. Making this one current first puts the activity on its own notifier, and the
        // previous one is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the base onCreate, so shopBean is already set by the time
        // afterViews runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the override below, which fires notifyViewChanged and so runs
        // onViewChanged and afterViews.
        setContentView(R.layout.activity_zzrypicture);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so each call binds the views again and runs
        // afterViews again.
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
     * Builder for an Intent that opens this activity; extras are added through its methods before
     * it is started.
     */
    public static ShopZzRyPicture_.IntentBuilder_ intent(Context context) {
        return new ShopZzRyPicture_.IntentBuilder_(context);
    }

    public static ShopZzRyPicture_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ShopZzRyPicture_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that the layout lacks. The click wiring below checks
        // for null, but afterViews uses toolbar and title_tv directly.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        shoplicens_img1 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img1));
        shoplicens_img2 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img2));
        shoplicens_img3 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img3));
        shoplicens_img4 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img4));
        shoplicens_img5 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img5));
        shoplicens_img6 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img6));
        shoplicens_img7 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img7));
        shoplicens_img8 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img8));
        shoplicens_img9 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img9));
        shoplicens_img10 = ((ImageView) hasViews.internalFindViewById(R.id.shoplicens_img10));
        // left_btn is used only for its click, so it is looked up locally and not stored.
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        if (view_left_btn!= null) {
            view_left_btn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.left_btn();
                }

            });
        }
        if (shoplicens_img1!= null) {
            shoplicens_img1.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img1();
                }

            });
        }
        if (shoplicens_img2!= null) {
            shoplicens_img2.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img2();
                }

            });
        }
        if (shoplicens_img3!= null) {
            shoplicens_img3.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img3();
                }

            });
        }
        if (shoplicens_img4!= null) {
            shoplicens_img4.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img4();
                }

            });
        }
        if (shoplicens_img5!= null) {
            shoplicens_img5.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img5();
                }

            });
        }
        if (shoplicens_img6!= null) {
            shoplicens_img6.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img6();
                }

            });
        }
        if (shoplicens_img7!= null) {
            shoplicens_img7.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img7();
                }

            });
        }
        if (shoplicens_img8!= null) {
            shoplicens_img8.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img8();
                }

            });
        }
        if (shoplicens_img9!= null) {
            shoplicens_img9.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img9();
                }

            });
        }
        if (shoplicens_img10!= null) {
            shoplicens_img10.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ShopZzRyPicture_.this.shoplicens_img10();
                }

            });
        }
        // Runs last, after every field and listener is set, since afterViews and init use them.
        afterViews();
    }

    private void injectExtras_() {
        // getExtras returns null when the intent carries no extras, which leaves shopBean
        // untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SHOP_BEAN_EXTRA)) {
                // Throws ClassCastException if the "shopBean" value is a Serializable of another
                // type.
                shopBean = ((ShopBean) extras_.getSerializable(SHOP_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopZzRyPicture_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShopZzRyPicture_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes its Context from the fragment's activity and keeps the fragment so that a
            // result can return to it.
            super(fragment.getActivity(), ShopZzRyPicture_.class);
            fragmentSupport_ = fragment;
        }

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

        public ShopZzRyPicture_.IntentBuilder_ shopBean(ShopBean shopBean) {
            // Stores the bean under the same key that injectExtras_ reads.
            return super.extra("shopBean", shopBean);
        }

    }

}
