/*
 * Lists the user's orders for one OrderState, fetched with an ORDERLIST request, and lets unpaid
 * rows be paid. onCreate reads the state and obtains the user and ServerDao instances,
 * onCreateView builds the adapter over mDatas, and onViewCreated starts the first load.
 * getOrderList runs the request on BackgroundExecutor, serverDaoRequestListener forwards the reply
 * to mHandler, and the handler rebuilds mDatas. The list also reloads after a successful payment
 * result and after each push event, and onDestroy unregisters from EventBus and cancels pending
 * loads.
 */
package com.android.advertinfo.view.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.GoodsOrderBean;
import com.android.advertinfo.bean.OrderState;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.server.ServerDao_;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.view.mall.ConfirmPayPasswordActivity;
import com.android.advertinfo.view.mall.ConfirmPayPasswordActivity_;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;

import org.androidannotations.api.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's orders in one state (all orders when the state is null), from ORDERLIST.
 */
public class AllOrderFragment extends BaseFragment implements IServerDaoRequestListener {
    /**
     * Key shared by the fragment arguments and AllOrderActivity's intent extra.
     */
    static final String ORDER_STATE = "orderState";

    private OrderState orderState;
    private UserInfoEntity userInfo;
    private ServerDao serverDao;
    /**
     * Backs the adapter; it is changed only inside mHandler, and notifyDataSetChanged follows each
     * change.
     */
    private final List<GoodsOrderBean> mDatas = new ArrayList<>();
    private CommonAdapter<GoodsOrderBean> mAdapter;

    public static AllOrderFragment newInstance(OrderState state) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle args = new Bundle();
        args.putSerializable(ORDER_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps each listed state to its display label; any other constant falls back to its enum name,
     * and a null state throws, so callers test for null first.
     */
    static String stateName(OrderState state) {
        switch (state) {
            case NoPay:
                return "待付款";
            case Unshipped:
                return "待发货";
            case Undelivered:
                return "待收货";
            case PendingEvaluation:
                return "待评价";
            case Completed:
                return "已完成";
            case Canceled:
                return "已取消";
            case SalersReturn:
                return "退货";
            case Canceling:
                return "退款中";
            default:
                return state.name();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from newInstance; a null state means no filter.
        orderState = (OrderState) getArguments().getSerializable(ORDER_STATE);
        userInfo = UserInfoEntity_.getInstance_(getActivity());
        serverDao = ServerDao_.getInstance_(getActivity());
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_allorder, container, false);
        setProgrssLayout(view.findViewById(R.id.mainLayout));
        mAdapter = new CommonAdapter<GoodsOrderBean>(getActivity(), mDatas, R.layout.item_order) {
            @Override
            public void dealView(ViewHolder viewHolder, GoodsOrderBean bean, int position) {
                // Only the shop name and total price are read from goodsGroupBean, which matches
                // what the handler fills in.
                viewHolder.setData(R.id.item_name, bean.goodsGroupBean.getShopBean().shopname);
                viewHolder.setData(R.id.item_state, bean.orderState == null ? "" : stateName(bean.orderState));
                viewHolder.setData(R.id.item_content, "订单号：" + bean.orderno);
                viewHolder.setData(R.id.item_price, "￥" + bean.goodsGroupBean.getTotalPrice());
                viewHolder.setData(R.id.item_time, bean.buildTime);
            }
        };
        ListView listView = view.findViewById(R.id.listview);
        listView.setAdapter(mAdapter);
        // an unpaid order is paid from the wallet with the payment password
        listView.setOnItemClickListener((parent, row, position, id) -> {
            GoodsOrderBean bean = mDatas.get(position);
            if (bean.orderState == OrderState.NoPay) {
                // Starting through the fragment builder makes the password screen's result arrive
                // in this fragment's onActivityResult; payType "0" and the order total are passed
                // along.
                ConfirmPayPasswordActivity_.intent(this).orderno(bean.orderno).payType("0")
                        .totalPrice(String.valueOf(bean.goodsGroupBean.getTotalPrice()))
                        .startForResult(ConfirmPayPasswordActivity.PAYREQUEST);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from that request reloads; a cancel leaves the list as it was.
        if (requestCode == ConfirmPayPasswordActivity.PAYREQUEST && resultCode == Activity.RESULT_OK) {
            getOrderList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Progress is shown before loading; the handler either ends it or replaces it with an
        // empty message.
        startProgress();
        getOrderList();
    }

    void getOrderList() {
        // Task id "OrderList" is what onDestroy cancels; the request itself runs off the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("OrderList", 0L, "") {
            @Override
            public void execute() {
                Map<String, Object> map = new HashMap<>();
                map.put("JUDGEMETHOD", "ORDERLIST");
                map.put("m_uid", userInfo.userid);
                map.put("m_session", userInfo.session);
                // An empty m_state is sent when no state is set.
                map.put("m_state", orderState == null ? "" : orderState.name());
                serverDao.ServerRequestCallback(map, AllOrderFragment.this);
            }
        });
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        if ("ORDERLIST".equals(methodName)) {
            // SCallBackUtil posts the outcome to mHandler, which treats what 1 as an error and
            // 1001 as the order list.
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        }
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    // The server's error text becomes the empty-state message.
                    showEmpty(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("m_list");
                    // Clearing first makes each reload replace the list instead of adding to it.
                    mDatas.clear();
                    for (Map<String, Object> m : list) {
                        GoodsOrderBean bean = new GoodsOrderBean();
                        bean.orderno = DataUtils.getInstance().Obj2String(m.get("m_orderno"));
                        bean.buildTime = DataUtils.getInstance().Obj2String(m.get("m_buildtime"));
                        // m_state must equal an OrderState constant name exactly, or valueOf
                        // throws IllegalArgumentException.
                        bean.orderState = OrderState.valueOf(DataUtils.getInstance().Obj2String(m.get("m_state")));
                        ShopBean shop = new ShopBean();
                        shop.shopname = DataUtils.getInstance().Obj2String(m.get("m_shopname"));
                        bean.goodsGroupBean.setShopBean(shop);
                        bean.goodsGroupBean.setTotalPrice(DataUtils.getInstance().Obj2Double(m.get("m_price")));
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                    // An empty result shows a placeholder text; otherwise the progress view gives
                    // way to the list.
                    if (mDatas.isEmpty()) {
                        showEmpty("暂无订单");
                    } else {
                        endProgress();
                    }
                    break;
            }
        }
    };

    /**
     * A push may change an order's state, so the list is loaded again.
     */
    @Subscribe
    public void onEventMainThread(MEventIndex.PushEventType eventType) {
        getOrderList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Cancels queued or running OrderList tasks, interrupting one that is running.
        BackgroundExecutor.cancelAll("OrderList", true);
    }
}
