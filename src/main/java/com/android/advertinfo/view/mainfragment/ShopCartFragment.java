/*
 * Shows the cart as an expandable list, with one group per shop, its lines as children, and a
 * total below. afterViews attaches the fragment to ShopCartPresenter and asks it to load. The
 * presenter calls back setCartList or showErrorMessage. The item buttons send count changes and
 * deletions back to the presenter, which reloads and calls setCartList again. The adapter reads
 * the shared groups list directly, so changes to that list and the adapter's notifications must go
 * together.
 */
package com.android.advertinfo.view.mainfragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.ShopCartChildBean;
import com.android.advertinfo.bean.ShopCartGroupBean;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.utils.GlideUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: the cart's goods grouped by shop with their total; each line can be counted up or down
 * or deleted. A submitted order (SubmitEventType), a login or a logout (LoginEventType) reloads it.
 */
@EFragment(R.layout.fragment_shopcart)
public class ShopCartFragment extends BaseFragment {

    @ViewById
    TextView title_tv;
    @ViewById
    FrameLayout mainLayout;
    @ViewById
    ExpandableListView listview;
    @ViewById
    TextView total_tv;
    @Bean
    ShopCartPresenter shopCartPresenter;
    private final List<ShopCartGroupBean> groups = new ArrayList<>();
    private final CartAdapter mAdapter = new CartAdapter();

    @AfterViews
    void afterViews() {
        // afterViews runs once per created view, so the inflater, the adapter and the presenter
        // link are set again each time. The EventBus registration is guarded because the fragment
        // stays registered until onDestroy.
        inflater = activity.getLayoutInflater();
        setProgrssLayout(mainLayout);
        title_tv.setText("购物车");
        listview.setAdapter(mAdapter);
        shopCartPresenter.attachView(this);
        shopCartPresenter.loadCart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setCartList(List<ShopCartGroupBean> list, double total) {
        // Replaces the contents rather than the list object, because the adapter keeps no copy and
        // reads groups on every call.
        groups.clear();
        groups.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Every group is expanded after the notify; for example, two shops give expandGroup(0) and
        // expandGroup(1).
        for (int i = 0; i < groups.size(); i++) {
            listview.expandGroup(i);
        }
        total_tv.setText("合计：￥" + total);
        // An empty list comes with a total of 0.0, so the footer reads 合计：￥0.0 beneath the empty
        // page.
        if (groups.isEmpty()) {
            showEmpty("购物车还是空的");
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // A load failure replaces the page with the message, the same way an empty cart is shown.
        showEmpty(msg);
    }

    /**
     * Both subscriptions run on the main thread and only reload; the event contents are never
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.SubmitEventType event) {
        shopCartPresenter.loadCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.LoginEventType event) {
        shopCartPresenter.loadCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps the subscription across view
        // recreation. detachView then drops the presenter's link and cancels its pending requests.
        EventBus.getDefault().unregister(this);
        shopCartPresenter.detachView();
    }

    private class CartAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).getGoodsList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getGoodsList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids and hasStableIds is false, so the list does not try to keep
            // items across a data change.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; new rows are inflated without being attached
            // to the parent.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_shopcart_group, parent, false);
            ShopCartGroupBean group = groups.get(groupPosition);
            ((TextView) view.findViewById(R.id.item_name)).setText(group.getShopBean().shopname);
            ((TextView) view.findViewById(R.id.item_price)).setText("共" + group.getTotalNum() + "件 ￥" + group.getTotalPrice());
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_shopcart_child, parent, false);
            // Declared final so the click listeners below capture this line. The listeners are
            // replaced on every bind, so a recycled row always acts on the line it currently
            // shows.
            final ShopCartChildBean child = groups.get(groupPosition).getGoodsList().get(childPosition);
            GlideUtils.with(activity).loadIntoImage(child.getGoodsitemEntity().getGoodsImgUrl(), view.findViewById(R.id.item_img));
            ((TextView) view.findViewById(R.id.item_name)).setText(child.getGoodsitemEntity().getName());
            ((TextView) view.findViewById(R.id.item_price)).setText(child.getGoodsitemEntity().getSaleTitle());
            ((TextView) view.findViewById(R.id.item_num)).setText(String.valueOf(child.getGoodsNum()));
            view.findViewById(R.id.item_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for one less than the shown count. At a count of 1 this sends 0, which
                    // the presenter refuses with a message.
                    shopCartPresenter.changeCount(child, child.getGoodsNum() - 1);
                }
            });
            view.findViewById(R.id.item_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper bound is checked here; the presenter sends the new count to the
                    // server as it is.
                    shopCartPresenter.changeCount(child, child.getGoodsNum() + 1);
                }
            });
            view.findViewById(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A deletion goes through the presenter's confirmation dialog before any
                    // request is sent.
                    shopCartPresenter.delete(child);
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable; only the buttons inside each row react.
            return false;
        }
    }
}
