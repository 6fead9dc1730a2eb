/*
 * Runs a keyword search for requirements and gives the results to an attached view. toSearch shows
 * progress and calls Search, which builds a SEARCHREQUIREMENT request for ServerDao. The reply
 * comes back through serverDaoRequestListener and is handed to mHandler. mHandler either shows an
 * error or turns the returned list into SearchRequireMentBean rows for the view. mView is the
 * shared state: attachView sets it, detachView clears it, and the handler checks it before use.
 */
package com.android.advertinfo.view.mall;

import android.os.Handler;
import android.os.Message;

import com.android.advertinfo.bean.RequireMentBean;
import com.android.advertinfo.bean.SearchRequireMentBean;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

public class SearchRequireMentPresenter implements SearchRequireMentContract.Presenter, IServerDaoRequestListener {
    /**
     * Set by attachView and cleared by detachView; the handler reads it to decide whether anyone
     * is still listening.
     */
    private SearchRequireMentContract.View mView;

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that created the presenter.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            Map<String, Object> mapsub = (Map<String, Object>) msg.obj;

            switch (msg.what) {
                // Error reply: shows the server's ERRORDESTRIPTION text, and only when both the
                // payload and the view are present.
                case 1:
                    if (mapsub != null && mView != null) {
                        String ERRORDESTRIPTION = String.valueOf(mapsub.get("ERRORDESTRIPTION"));
                        mView.showErrorMessage(ERRORDESTRIPTION);
                    }
                    break;
                case 1001:
                    // the view may already be detached when the reply arrives
                    if (mView == null) {
                        break;
                    }
                    mView.hideProgress();
                    if (mapsub != null) {
                        // The result rows are read from the m_courselist key of the reply map.
                        List<Map<String, Object>> sourcelist = (List<Map<String, Object>>) mapsub.get("m_courselist");
                        initDatas(sourcelist);
                    }
            }
        }
    };

    /**
     * Maps each result row to a bean. Rows whose m_type equals the String "1" are skipped, so a
     * reply of three rows with one such row gives the view two beans. Every kept bean is tagged
     * type "0", and all of them are delivered in a single setListDatas call.
     */
    private void initDatas(List<Map<String, Object>> sourcelist) {
        ArrayList<SearchRequireMentBean> datas = new ArrayList<>();
        for (Map<String, Object> map : sourcelist) {
            SearchRequireMentBean bean = new SearchRequireMentBean();
            Object type = map.get("m_type");
            if("1".equals(type)){
                continue;
            }
            bean.setType("0");
            RequireMentBean requireMentBean = new RequireMentBean();
            requireMentBean.reqid = DataUtils.getInstance().Obj2String(map.get("m_bid"));
            requireMentBean.name = DataUtils.getInstance().Obj2String(map.get("m_name"));
            requireMentBean.content =DataUtils.getInstance().Obj2String(map.get("m_content"));
            requireMentBean.buildtime =DataUtils.getInstance().Obj2String(map.get("m_buildtime"));
            bean.setRequireMentBean(requireMentBean);
            datas.add(bean);
        }
        mView.setListDatas(datas);

    }

    @Override
    public void attachView(SearchRequireMentContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // Cancels queued or running tasks with the id "Search", which is the id the subclass gives
        // its background search task.
        BackgroundExecutor.cancelAll("Search", true);
    }

    @Override
    public void toSearch(String searchString) {
        mView.showProgress();
        Search(searchString);
    }

    /**
     * Package-private so a subclass can override it to move the request off the calling thread.
     * The JUDGEMETHOD value must match the method name that serverDaoRequestListener checks.
     */
    void Search(String sercharString) {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "SEARCHREQUIREMENT");
        map.put("m_content", sercharString);
        map.put("m_flag", "1");
        map.put("m_cid", "0");
        mServerDao.ServerRequestCallback(map, this);
    }

    /**
     * Not assigned in this class; the subclass sets it in init_ before any search runs.
     */
    ServerDao mServerDao;

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int requestId) {
        if ("SEARCHREQUIREMENT".equals(methodName)) {
            // Passes the reply to SCallBackUtil together with mHandler and the values 1 and 1001,
            // which are the what codes mHandler switches on.
            SCallBackUtil.getInstance().builder(mapsub, requestId, mHandler, 1).addArguments(1001).build(1);
        }
    }
}
