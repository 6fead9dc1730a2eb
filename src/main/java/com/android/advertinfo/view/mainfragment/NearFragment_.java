/*
 * Subclass of NearFragment that supplies its layout, finds its views, injects the presenter and
 * progress helper, and connects clicks to the parent's handlers. onCreate registers this fragment
 * with its own notifier while init_ runs. onViewCreated later fires that notifier, so
 * onViewChanged binds every view field and listener and then calls afterViews. onDestroyView
 * clears those fields, and the next onViewCreated binds them again.
 */
package com.android.advertinfo.view.mainfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.utils.DialogProgressHelper_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearFragment_
    extends NearFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ lands on it. The
        // previous notifier is restored after super.onCreate, so other objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, so lookups return null at
        // those times.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the parent class if it made one; otherwise inflates fragment_near
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_near, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view tree be released; the fields stay null until
        // the views are bound again.
        contentView_ = null;
        mainLayout = null;
        toolbar = null;
        title_tv = null;
        left_btn = null;
        shop_type_tv = null;
        distanceType_tv = null;
        listview = null;
        shoptype_layout = null;
        distanceType_layout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter and progress helper are obtained from the activity here, before
        // onCreateView, so they are ready when afterViews uses them.
        nearFPresenter = NearFPresenter_.getInstance_(getActivity());
        dialogProgressHelper = DialogProgressHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier runs onViewChanged on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static com.android.advertinfo.view.mainfragment.NearFragment_.FragmentBuilder_ builder() {
        return new com.android.advertinfo.view.mainfragment.NearFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so a view missing from the layout leaves
        // its field null.
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        title_tv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        left_btn = hasViews.internalFindViewById(R.id.left_btn);
        shop_type_tv = ((TextView) hasViews.internalFindViewById(R.id.shop_type_tv));
        distanceType_tv = ((TextView) hasViews.internalFindViewById(R.id.distanceType_tv));
        listview = ((ListView) hasViews.internalFindViewById(R.id.listview));
        shoptype_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.shoptype_layout));
        distanceType_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.distanceType_layout));
        View view_shop_type = hasViews.internalFindViewById(R.id.shop_type);
        View view_shop_distance = hasViews.internalFindViewById(R.id.shop_distance);
        // Click listeners are set only on views that were found in the layout.
        if (view_shop_type!= null) {
            view_shop_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NearFragment_.this.shop_type();
                }

            }
            );
        }
        if (view_shop_distance!= null) {
            view_shop_distance.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NearFragment_.this.shop_distance();
                }

            }
            );
        }
        if (listview!= null) {
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter item at the tapped position is cast to ShopBean and passed to
                    // listview.
                    NearFragment_.this.listview(((ShopBean) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Runs last so that afterViews sees every field bound.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <com.android.advertinfo.view.mainfragment.NearFragment_.FragmentBuilder_, NearFragment>
    {


        @Override
        public NearFragment build() {
            // Creates the concrete subclass and hands it the builder's arguments.
            NearFragment_ fragment_ = new NearFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
