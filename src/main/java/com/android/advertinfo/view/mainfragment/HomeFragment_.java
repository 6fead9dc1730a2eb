/*
 * Extends HomeFragment with bean injection, view binding, click wiring, the toolbar menu, and
 * routing of permission and activity results. onCreate makes this fragment's OnViewChangedNotifier
 * current while init_ registers the fragment and sets up the user, the presenter, two dialog
 * helpers and the grid utility. onViewCreated then fires onViewChanged. onViewChanged binds the
 * views, attaches click handlers to those found, calls afterViews and finally puts the menu on the
 * toolbar. Menu clicks reach onOptionsItemSelected, which offers each item to the superclass
 * first.
 */
package com.android.advertinfo.view.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.utils.DialogHintHelper_;
import com.android.advertinfo.utils.GridViewPagerUtils;
import com.android.mybanner.Banner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhl.library.widget.NoScrollListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds injection, view binding, click wiring, the toolbar menu (scan, daily sign-in), the camera
 * permission result and the scan result to HomeFragment. Create it through builder().
 */
public final class HomeFragment_
    extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored around init_ and super.onCreate, so only
        // this fragment's own registration uses onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, and every lookup then
        // returns null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority. fragment_home is inflated, unattached, only
        // if the superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view is released so the destroyed hierarchy is not kept alive. onViewChanged
        // fills the fields again for a new view.
        contentView_ = null;
        layout_banner = null;
        pullToRefreshScrollView = null;
        hotgoodsLayout = null;
        rightimg_btn = null;
        vf = null;
        layout_notice = null;
        mainLayout = null;
        mDotsLayout = null;
        serviceViewPager = null;
        hotgoods_01 = null;
        hotgoods_02 = null;
        hotgoods_03 = null;
        hotgoods_04 = null;
        hotgoods_05 = null;
        gonggaoImg = null;
        listview = null;
        hint_tv = null;
        left_img = null;
        rightimg = null;
        toolbar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        userInfo = UserInfoEntity_.getInstance_(getActivity());
        homeFPresenter = HomeFPresenter_.getInstance_(getActivity());
        // The two dialog fields are each filled by their own getInstance_ call with the same
        // activity.
        dialogHintHelper = DialogHintHelper_.getInstance_(getActivity());
        dialogHintHelper2 = DialogHintHelper_.getInstance_(getActivity());
        // The grid utility is created with plain new rather than fetched through getInstance_.
        gridViewPagerUtils = new GridViewPagerUtils();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the listener registered in init_, so the binding in onViewChanged happens right
        // after the view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeFragment_.FragmentBuilder_ builder() {
        return new HomeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout_banner = ((Banner) hasViews.internalFindViewById(R.id.layout_banner));
        pullToRefreshScrollView = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.pullToRefreshScrollView));
        hotgoodsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hotgoodsLayout));
        // Bound as a plain View because it only receives a click listener.
        rightimg_btn = hasViews.internalFindViewById(R.id.rightimg_btn);
        vf = ((ViewFlipper) hasViews.internalFindViewById(R.id.vf));
        layout_notice = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_notice));
        mainLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.mainLayout));
        mDotsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.mDotsLayout));
        serviceViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.serviceViewPager));
        hotgoods_01 = ((ImageView) hasViews.internalFindViewById(R.id.hotgoods_01));
        hotgoods_02 = ((ImageView) hasViews.internalFindViewById(R.id.hotgoods_02));
        hotgoods_03 = ((ImageView) hasViews.internalFindViewById(R.id.hotgoods_03));
        hotgoods_04 = ((ImageView) hasViews.internalFindViewById(R.id.hotgoods_04));
        hotgoods_05 = ((ImageView) hasViews.internalFindViewById(R.id.hotgoods_05));
        gonggaoImg = ((ImageView) hasViews.internalFindViewById(R.id.gonggaoImg));
        listview = ((NoScrollListView) hasViews.internalFindViewById(R.id.listview));
        hint_tv = ((TextView) hasViews.internalFindViewById(R.id.hint_tv));
        left_img = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        rightimg = ((ImageView) hasViews.internalFindViewById(R.id.rightimg));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        // These three views are not kept in fields. They are only needed here to attach their
        // click handlers.
        View view_left_btn = hasViews.internalFindViewById(R.id.left_btn);
        View view_search_btn = hasViews.internalFindViewById(R.id.search_btn);
        View view_morehotgoods = hasViews.internalFindViewById(R.id.morehotgoods);
        // Each handler is attached only when the layout has that id. A layout without it simply
        // offers no such action instead of failing.
        if (view_left_btn!= null) {
            view_left_btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeFragment_.this.left_btn();
                }
            });
        }
        if (view_search_btn!= null) {
            view_search_btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeFragment_.this.search_btn();
                }
            });
        }
        if (view_morehotgoods!= null) {
            view_morehotgoods.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeFragment_.this.morehotgoods();
                }
            });
        }
        if (rightimg_btn!= null) {
            rightimg_btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeFragment_.this.rightimg_btn();
                }
            });
        }
        if (listview!= null) {
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row's adapter item is cast to ShopBean, so the list's adapter
                    // must hold ShopBean items.
                    HomeFragment_.this.listview(((ShopBean) parent.getAdapter().getItem(position)));
                }
            });
        }
        // afterViews runs after every binding and click handler is in place, but before the menu
        // is put on the toolbar.
        afterViews();
        // The activity's action bar ends up on the tab created last, so the items go on this
        // tab's own toolbar.
        if (toolbar != null) {
            toolbar.inflateMenu(R.menu.menu_home);
            // Toolbar item clicks are forwarded to onOptionsItemSelected, so the menu follows the
            // same path as options-menu items.
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return HomeFragment_.this.onOptionsItemSelected(item);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance. Only items it leaves unhandled are matched below.
        boolean handled = super.onOptionsItemSelected(item);
        if (handled) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.menu_scan) {
            // The permission dispatcher calls showCamera when the camera permission is held and
            // asks for it otherwise. The item counts as handled either way.
            HomeFragmentPermissionsDispatcher.showCameraWithCheck(this);
            return true;
        }
        if (itemId_ == R.id.menu_sign) {
            homeFPresenter.everyDaySign();
            return true;
        }
        // Items that are not recognised return false, leaving them to other handlers.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go on to the dispatcher so it can finish the camera request it
        // started.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the request code showCamera starts the scanner with.
        switch (requestCode) {
            case  0 :
                // Only this request code reaches OnResult. Every other result is left to the
                // superclass call above.
                OnResult(resultCode, data);
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HomeFragment_.FragmentBuilder_, HomeFragment>
    {


        @Override
        public HomeFragment build() {
            // build returns the subclass so the injection, binding and menu wiring apply. args
            // carries whatever was set on the builder.
            HomeFragment_ fragment_ = new HomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
