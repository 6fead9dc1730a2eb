/*
 * Loads the second-level categories of one category, each with its third-level items, and passes
 * them to the view. initData stores the id, shows progress and calls MartClassify, which sends a
 * TWOTYPE request through ServerDao. The reply reaches serverDaoRequestListener and is handed to
 * mHandler. mHandler shows an error or builds GroupClassificationBean groups for the view.
 * detachView clears the view, cancels the pending request task and removes queued messages, so
 * nothing arrives after detaching.
 */
package com.android.advertinfo.view.mall;

import android.os.Handler;
import android.os.Message;

import com.android.advertinfo.bean.ClassificationBean;
import com.android.advertinfo.bean.GroupClassificationBean;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Description: 两级分类菜单逻辑;
 * </ br>
 */
public class SecondLvlCalssificationPresenter implements SecondLvlCalssificationContract.Presenter, IServerDaoRequestListener {
    /**
     * Set by attachView and cleared by detachView; the handler checks it before every use.
     */
    private SecondLvlCalssificationContract.View mView;
    /**
     * Rebuilt from scratch on each successful reply.
     */
    private ArrayList<GroupClassificationBean> classList;
    /**
     * Stored by initData and read by MartClassify, so initData must run first.
     */
    private String classifyId;

    @Override
    public void attachView(SecondLvlCalssificationContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // "MartClassify2" is the task id the subclass uses for its background request.
        BackgroundExecutor.cancelAll("MartClassify2", true);
        // Drops any reply already queued for the handler, so it is never delivered to a detached
        // view.
        mHandler.removeMessages(1001);
        mHandler.removeMessages(1);
    }

    void MartClassify() {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "TWOTYPE");
        // Sends the stored category id as m_cid.
        map.put("m_cid", classifyId);
        mServerDao.ServerRequestCallback(map, this);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the presenter.
     */
    private Handler mHandler = new android.os.Handler() {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            Map<String, Object> mapsub = (Map<String, Object>) msg.obj;

            switch (msg.what) {
                case 1:
                    if (mapsub != null) {
                        String ERRORDESTRIPTION = String.valueOf(mapsub.get("ERRORDESTRIPTION"));
                        if (mView != null) {
                            mView.showErrorMessage(ERRORDESTRIPTION);
                        }
                    }
                    break;
                case 1001:
                    if (mView != null) {
                        mView.hideProgress();
                        if (mapsub != null) {

                            // Groups are read from the m_typelist key of the reply.
                            List<Map<String, Object>> sourcelist = (List<Map<String, Object>>) mapsub.get("m_typelist");
                            initDatas(sourcelist);
                        }

                    }
                    break;
            }


        }
    };

    /**
     * Each source row becomes one group (m_cid, m_name, m_picture), and its m_threeclass rows
     * become that group's items. For example, a reply with two rows, holding three and one
     * m_threeclass entries, gives two groups with three and one ClassificationBean. The list is
     * then passed to the view and progress is hidden.
     */
    private void initDatas(List<Map<String, Object>> sourcelist) {
        classList = new ArrayList<>();
        for (Map<String, Object> map : sourcelist) {
            GroupClassificationBean groupe = new GroupClassificationBean();
            groupe.setClassId(DataUtils.getInstance().Obj2String(map.get("m_cid")));
            groupe.setClassName(DataUtils.getInstance().Obj2String(map.get("m_name")));
            groupe.setClassImg(DataUtils.getInstance().Obj2String(map.get("m_picture")));
            List<Map<String, Object>> threeClass = (List<Map<String, Object>>) map.get("m_threeclass");
            ArrayList<ClassificationBean> threeClassList = new ArrayList<>();
            for (Map<String, Object> map_three : threeClass) {
                ClassificationBean classificationBean = new ClassificationBean();
                classificationBean.imgUrl = DataUtils.getInstance().Obj2String(map_three.get("m_picture"));
                classificationBean.id = DataUtils.getInstance().Obj2String(map_three.get("m_cid"));
                classificationBean.title = DataUtils.getInstance().Obj2String(map_three.get("m_name"));
                threeClassList.add(classificationBean);
            }

            groupe.setClassificationList(threeClassList);

            classList.add(groupe);
        }

        mView.setGridList(classList);
        // Progress is hidden again here, after the list is set, in addition to the hide in the
        // handler.
        mView.hideProgress();
    }

    ServerDao mServerDao;

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int requestId) {
        if ("TWOTYPE".equals(methodName)) {
            // Passes the reply to SCallBackUtil with mHandler and the values 1 and 1001, which are
            // the what codes mHandler switches on.
            SCallBackUtil.getInstance().builder(mapsub, requestId, mHandler, 1).addArguments(1001).build(1);
        }
    }

    @Override
    public void initData(String classifyId) {
        this.classifyId = classifyId;
        mView.showProgress();
        MartClassify();
    }
}
