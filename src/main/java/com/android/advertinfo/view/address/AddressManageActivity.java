/*
 * Lists the logged-in user's addresses. afterViews sets up the toolbar, title and list adapter,
 * shows progress and calls getAddressList, which sends the ADDRESSLIST request; the subclass moves
 * that call to a worker thread. The server's reply comes back through serverDaoRequestListener to
 * mHandler, which either rebuilds mDatas from the reply's m_list and refreshes the adapter or
 * shows an empty state. The user entity, server access and views are assigned by
 * AddressManageActivity_, so this class must run as that subclass.
 */
package com.android.advertinfo.view.address;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.AddressBean;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;

import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's delivery addresses (ADDRESSLIST), the default one marked.
 */
public class AddressManageActivity extends BaseActivity implements IServerDaoRequestListener {
    Toolbar toolbar;
    TextView title_tv;
    ListView listview;
    FrameLayout mainLayout;
    UserInfoEntity userInfo;
    ServerDao serverDao;
    /**
     * Backs mAdapter; it is changed only inside mHandler, after which the adapter is notified.
     */
    private final List<AddressBean> mDatas = new ArrayList<>();
    private CommonAdapter<AddressBean> mAdapter;

    void afterViews() {
        inflater = getLayoutInflater();
        setProgrssLayout(mainLayout);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("收货地址");
        mAdapter = new CommonAdapter<AddressBean>(this, mDatas, R.layout.item_address) {
            @Override
            public void dealView(ViewHolder viewHolder, AddressBean bean, int position) {
                // Rows for the default address get the bracketed marker appended after the phone.
                viewHolder.setData(R.id.item_name, bean.name + "  " + bean.phone + (bean.isDefault ? "  [默认]" : ""));
                // The four address parts are joined with no separator.
                viewHolder.setData(R.id.item_content, bean.province + bean.city + bean.district + bean.detial);
            }
        };
        listview.setAdapter(mAdapter);
        // Progress starts before the request; mHandler ends it with endProgress or showEmpty.
        startProgress();
        getAddressList();
    }

    void left_btn() {
        finish();
    }

    /**
     * Runs on a worker thread (see AddressManageActivity_).
     */
    void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "ADDRESSLIST");
        map.put("m_uid", userInfo.userid);
        map.put("m_session", userInfo.session);
        serverDao.ServerRequestCallback(map, this);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        if ("ADDRESSLIST".equals(methodName)) {
            // 1001 is the success case and 1 the error case in mHandler.
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        }
    }

    /**
     * Created with the activity on the main thread, so the reply from the worker thread is handled
     * there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    // On error, the server's ERRORDESTRIPTION text is shown in the empty state.
                    showEmpty(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    DataUtils d = DataUtils.getInstance();
                    // Cleared first so that a repeated reply replaces the list instead of
                    // appending to it.
                    mDatas.clear();
                    for (Map<String, Object> m : (List<Map<String, Object>>) map.get("m_list")) {
                        AddressBean bean = new AddressBean();
                        bean.id = d.Obj2String(m.get("m_id"));
                        bean.name = d.Obj2String(m.get("m_name"));
                        bean.phone = d.Obj2String(m.get("m_phone"));
                        bean.province = d.Obj2String(m.get("m_province"));
                        bean.city = d.Obj2String(m.get("m_city"));
                        bean.district = d.Obj2String(m.get("m_district"));
                        bean.detial = d.Obj2String(m.get("m_detial"));
                        // equals is applied to the raw value, so only the String "1" marks the
                        // default; a number 1 or the string "01" does not.
                        bean.isDefault = "1".equals(m.get("m_default"));
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                    // A reply with an empty m_list shows the no-address message instead of an
                    // empty list.
                    if (mDatas.isEmpty()) {
                        showEmpty("暂无收货地址");
                    } else {
                        endProgress();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued or running tasks with the id getAddressList, which is the id the subclass
        // gives its task, interrupting a running one; the two strings must stay equal.
        BackgroundExecutor.cancelAll("getAddressList", true);
    }
}
