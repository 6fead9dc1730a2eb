/*
 * Loads a list of requirements and a list of business categories through ServerDao and feeds them
 * to an attached view. Each request is a map that names its method under JUDGEMETHOD.
 * serverDaoRequestListener gets the reply and, by method name, hands it to SCallBackUtil, which
 * sends it to mHandler; there the maps are turned into beans for the view. flag and id are read
 * when a list request is built, so setFlag and setId take effect at the next getData. attachView
 * must come first, because getData calls the view without a null check.
 */
package com.android.advertinfo.view.mainfragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.advertinfo.bean.DialogListBean;
import com.android.advertinfo.bean.RequireMentBean;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

public class RequireMentFPresenter implements RequireMentFContract.Presenter, IServerDaoRequestListener {

    private RequireMentFContract.View mView;
    ServerDao mServerDao;

    private String addrLong;
    private String addrLat;

    private List<DialogListBean> list;
    /**
     * Sent as m_flag; stays "1" until setFlag changes it.
     */
    private String flag = "1";
    /**
     * Sent as m_cid; stays null until setId is called.
     */
    private String id;

    // 1 and 2 are the error codes of the two requests, 1001 and 1002 their results
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a reply that arrives after the screen has gone finds no view
            if (mView == null) {
                return;
            }
            // The reply map; each case reads its own key from it.
            Map<String, Object> mapsub = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1001:
                    mView.hideDialogProgress();
                    ArrayList<RequireMentBean> requireMentBeans = new ArrayList<>();
                    // Every field goes through Obj2String. A missing or empty list shows an error
                    // text instead, and hideProgress is called only when rows arrive.
                    List<Map<String, Object>> listsub2 = (List<Map<String, Object>>) mapsub.get("m_courselist");
                    if(listsub2!=null&&listsub2.size()>0){
                        for (Map<String, Object> map2 : listsub2) {
                            RequireMentBean requireMentBean = new RequireMentBean();
                            requireMentBean.reqid = DataUtils.getInstance().Obj2String(map2.get("m_bid"));
                            requireMentBean.name = DataUtils.getInstance().Obj2String(map2.get("m_name"));
                            requireMentBean.content = DataUtils.getInstance().Obj2String(map2.get("m_content"));
                            requireMentBean.buildtime = DataUtils.getInstance().Obj2String(map2.get("m_buildtime"));
                            requireMentBeans.add(requireMentBean);
                        }
                        mView.setRequireMents(requireMentBeans);
                        mView.hideProgress();

                    }else {
                        mView.showErrorMessage("暂无需求信息");
                    }

                    break;

                case 2:
                    mView.hideDialogProgress();
                    if (mapsub != null) {
                        // String.valueOf gives "null" when the key is missing. This case uses
                        // showMessage, while case 1 uses showErrorMessage.
                        String errorMsg = String.valueOf(mapsub.get("ERRORDESTRIPTION"));
                        mView.showMessage(errorMsg);
                    }
                    break;
                case 1002:
                    mView.hideDialogProgress();
                    List<Map<String, Object>> listsub = (List<Map<String, Object>>) mapsub.get("m_buscalist");
                    // The cached list is rebuilt on each reply, with every choice unchecked.
                    list = new ArrayList<>();
                    for (Map<String, Object> map2 : listsub) {
                        DialogListBean course1 = new DialogListBean();
                        course1.name = (String) map2.get("m_name");
                        course1.id = (String) map2.get("m_cid");
                        course1.isChecked = false;
                        list.add(course1);
                    }
                    mView.setPopData(list);
                    break;
                case 1:
                    mView.hideDialogProgress();
                    if (mapsub != null) {
                        String errorMsg = String.valueOf(mapsub.get("ERRORDESTRIPTION"));
                        mView.showErrorMessage(errorMsg);
                    }
                    break;
            }
        }
    };

    @Override
    public void attachView(RequireMentFContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // Cancels every pending background task tagged "NEARYSHOP", the tag both requests run
        // under in RequireMentFPresenter_.
        BackgroundExecutor.cancelAll("NEARYSHOP", true);
    }

    @Override
    public void initData(Activity activity) {
        // The activity argument is not used; the first load uses the current flag and id.
        getData();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    void getData() {
        // showProgress runs on the caller's thread; RequireMentList may move the request elsewhere.
        mView.showProgress();
        RequireMentList(addrLong, addrLat);
    }

    void RequireMentList(String addrLong, String arrdLat) {
        Map<String, Object> initMap = new HashMap<>();
        initMap.put("JUDGEMETHOD", "REQUIREMENTLIST");
        initMap.put("m_flag", flag);
        initMap.put("m_cid", id);
        Log.i("REQUIREMENTLIST", initMap.toString());

        mServerDao.ServerRequestCallback(initMap, this);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub,
                                         String methodName, int state) {
        // Requirement replies go with codes 1 and 1001, and category replies with codes 2 and
        // 1002.
        if ("REQUIREMENTLIST".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, state, mHandler, 1)
                    .addArguments(1001).build(1);
        }
        if ("BUSINESSCLASSLIST".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, state, mHandler, 2)
                    .addArguments(1002).build(2);
        }

    }

    public void showPopWindow() {
        // Fetches the categories only while none are cached, which includes after an empty reply.
        // A progress dialog shows until case 1002 hands the list to the view, and later calls
        // reuse the cache.
        if (list == null || list.size() == 0) {
            mView.showDialogProgress("获取中");
            getType();
        } else {
            mView.setPopData(list);
        }
    }

    void getType() {
        Map<String, Object> params = new HashMap<>();

        // The category request carries only its method name, not flag or id.
        params.put("JUDGEMETHOD", "BUSINESSCLASSLIST");

        mServerDao.ServerRequestCallback(params, this);
    }
}
