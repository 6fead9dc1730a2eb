/*
 * Lists shops near the device for a NearFContract.View. When App.isUserAgreeGrant is set, initData
 * hooks mListener into the application's LocationService and getData starts it. The first usable
 * fix stops the service and sends the coordinates with flag and id as a NEARYSHOP request. Replies
 * reach mHandler through serverDaoRequestListener and SCallBackUtil and become ShopBean or
 * DialogListBean lists. Business categories are fetched once for the popup and then cached, and
 * detachView drops the view, the listener and pending tagged tasks.
 */
package com.android.advertinfo.view.mainfragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.advertinfo.application.App;
import com.android.advertinfo.bean.DialogListBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.locationutils.LocationService;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

public class NearFPresenter implements NearFContract.Presenter,IServerDaoRequestListener {

    /**
     * Null before attachView and after detachView, and the handler returns early while it is null.
     */
    private NearFContract.View mView;
    /**
     * Only set when the grant flag is true, so detachView and getData check that flag before using
     * it.
     */
    private LocationService locationService;
    private String addrLong;
    /**
     * Filled by NearFPresenter_.init_ with a ServerDao_.
     */
    ServerDao mServerDao;
    private String addrLat;
    /**
     * Sent as m_flag and m_cid, with flag defaulting to "9"; set them before the fix arrives so
     * they reach the request.
     */
    private String id, flag="9";


    /**
     * Cached categories from BUSINESSCLASSLIST, null until the first reply.
     */
    private List<DialogListBean> list;

    @Override
    public void attachView(NearFContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Queued replies then stop at the null check in mHandler.
        mView = null;
        if (App.isUserAgreeGrant) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
        // Both background requests in NearFPresenter_ use the tag "NEARYSHOP", so this cancels
        // either one, interrupting it if it is running.
        BackgroundExecutor.cancelAll("NEARYSHOP", true);
    }

    /**
     * Call after attachView, since getData calls mView straight away.
     */
    @Override
    public void initData(Activity activity) {
        if(App.isUserAgreeGrant){
            locationService = ((App) activity.getApplication()).locationService;
            //注册监听
            locationService.registerListener(mListener);
            //通过locationService.getDefaultLocationClientOption()获取默认LocationClientOption对象
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        }
         getData();//获取数据
    }

    public void setId(String id){
        this.id = id;
    }

    public void setFlag(String flag){
        this.flag = flag;
    }

    /**
     * Progress stays up until case 1001 hides it. Without the grant no fix or request follows, so
     * it is hidden at once.
     */
    void getData() {
        mView.showProgress();
        if(App.isUserAgreeGrant) {
            locationService.start();
        }else {
            mView.hideProgress();
        }
    }

    /**
     * Runs on a background task in NearFPresenter_. The JUDGEMETHOD value "NEARYSHOP" is the name
     * serverDaoRequestListener waits for, and x and y carry longitude and latitude.
     */
    void NearbyShop(String addrLong,String arrdLat){
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("JUDGEMETHOD", "NEARYSHOP");
        map.put("m_flag", flag);
        map.put("m_cid", id);
        map.put("m_coordinatex", addrLong);
        map.put("m_coordinatey", arrdLat);
        Log.i("NEARYSHOP",map.toString());
        mServerDao.ServerRequestCallback(map, this);
    }

    /**
     * Routes each reply name to its codes: NEARYSHOP to 1 and 1001, and BUSINESSCLASSLIST to 2 and
     * 1002. Other names are ignored.
     */
    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int state) {
        if ("NEARYSHOP".equals(methodName)) {
            SCallBackUtil.getInstance()
                    .builder(mapsub, state, mHandler, 1)
                    .addArguments(1001)
                    .build(1);
        }
        if ("BUSINESSCLASSLIST".equals(methodName)) {
            SCallBackUtil.getInstance()
                    .builder(mapsub, state, mHandler, 2)
                    .addArguments(1002)
                    .build(2);
        }
    }

    // 1 and 2: request errors; 1001: nearby shops; 1002: business categories
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a reply that arrives after the screen has gone finds no view
            if (mView == null) {
                return;
            }
            // Null is checked only in the error branches.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    mView.hideDialogProgress();
                    if (map != null) {
                        // A missing description shows as "null".
                        String errstr = String.valueOf(map.get("ERRORDESTRIPTION"));
                        mView.showErrorMessage(errstr);
                    }
                    break;
                case 2:
                    mView.hideDialogProgress();
                    if (map != null) {
                        String errstr = String.valueOf(map.get("ERRORDESTRIPTION"));
                        mView.showMessage(errstr);
                    }
                    break;
                case 1001:
                    mView.hideDialogProgress();
                    ArrayList<ShopBean> shopBeanList = new ArrayList<ShopBean>();
                    List<Map<String, Object>> result = (List<Map<String, Object>>) map.get("m_courselist");
                    // A missing or empty list shows "附近暂无商家信息" (no shops nearby) rather than an
                    // empty list.
                    if (result != null && result.size() > 0) {
                        for (Map m : result) {
                            ShopBean shopBean = new ShopBean();
                            // Only the sales count uses Obj2NString.
                            shopBean.salesVolume = DataUtils.getInstance().Obj2NString(m.get("m_soldallnum"));
                            shopBean.totalNum = DataUtils.getInstance().Obj2String(m.get("m_allnum"));
                            shopBean.shopImg = DataUtils.getInstance().Obj2String(m.get("m_listpic"));
                            shopBean.shopname = DataUtils.getInstance().Obj2String(m.get("m_name"));
                            shopBean.address = DataUtils.getInstance().Obj2String(m.get("m_compaddress"));
                            shopBean.district = DataUtils.getInstance().Obj2String(m.get("m_area"));
                            shopBean.type = DataUtils.getInstance().Obj2String(m.get("m_cname"));
                            shopBean.distance = DataUtils.getInstance().Obj2String(m.get("m_distance"));
                            shopBean.shopid = DataUtils.getInstance().Obj2String(m.get("m_bid"));
                            shopBean.unit = DataUtils.getInstance().Obj2String(m.get("m_unit"));
                            shopBean.zytype = DataUtils.getInstance().Obj2String(m.get("m_zytype"));
                            shopBeanList.add(shopBean);
                        }
                        mView.setNearShops(shopBeanList);
                        mView.hideProgress();
                    } else {
                        mView.showErrorMessage("附近暂无商家信息");
                    }
                    break;

                case 1002:
                    mView.hideDialogProgress();
                    List<Map<String, String>> typelist = (List<Map<String, String>>) map.get("m_buscalist");
                    // Rebuilt on each reply with nothing checked, and showPopWindow reuses it.
                    list = new ArrayList<>();
                    for (Map m : typelist) {
                        DialogListBean bean = new DialogListBean();
                        bean.name = (String) m.get("m_name");
                        bean.id = (String) m.get("m_cid");
                        bean.isChecked = false;
                        list.add(bean);
                    }
                    mView.setPopData(list);
                    break;
            }

        }
    };

    /**
     * A non-empty cache goes straight to the popup. Otherwise a "获取中" (fetching) dialog appears
     * and getType runs, and case 1002 later hides the dialog. An empty reply is fetched again on
     * the next call.
     */
    public void showPopWindow() {
        if (list != null && list.size() != 0) {
            mView.setPopData(list);
        } else {
            mView.showDialogProgress("获取中");
            getType();
        }
    }

    void getType() {
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("JUDGEMETHOD", "BUSINESSCLASSLIST");
        mServerDao.ServerRequestCallback(map, this);
    }

    /**
     * Registered by initData; each accepted fix sends one request.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Every location type except TypeServerError counts as usable.
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {
                // For example, a longitude of 113.25 becomes "113.25".
                addrLong = "" + bdLocation.getLongitude();
                addrLat = "" + bdLocation.getLatitude();
                // The service is stopped before the request, so one fix gives one request until
                // getData restarts it.
                locationService.stop(); // 停止服务
                NearbyShop(addrLong,addrLat);
            } else {
                mView.showErrorMessage("获取当前位置失败");
            }
        }
    };
}
