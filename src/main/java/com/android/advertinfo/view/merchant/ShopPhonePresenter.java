/*
 * Loads a shop's list for ShopPhoneFragment. initData shows progress and queues a background
 * request with JUDGEMETHOD SHOPPHONELIST. The response arrives in serverDaoRequestListener and is
 * passed to SCallBackUtil together with mhandler, whose cases show messages or turn EVALUATEINFO
 * into ShopVideoBean rows. The view is held between attachView and detachView, and detaching also
 * cancels the queued request.
 */
package com.android.advertinfo.view.merchant;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.advertinfo.bean.ShopVideoBean;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.api.BackgroundExecutor;

@EBean
public class ShopPhonePresenter implements ShopPhoneContract.Presenter,
        IServerDaoRequestListener {

    @Bean
    ServerDao mServerDao;
    private ShopPhoneContract.View mView;
    private MerchantActivity activity;


    //Handler处理消息
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a reply that arrives after the screen has gone finds no view
            if (mView == null) {
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> mapDateResult = (Map<String, Object>) msg.obj;
            switch (msg.what) {

                case 2:
                    if (mapDateResult != null) {
                        // String.valueOf turns a missing key into the text "null", which is then
                        // shown.
                        String msgval = String.valueOf(mapDateResult.get("ERRORDESTRIPTION"));
                        mView.showMessage(msgval);
                    }
                    break;
                case 1001:
                    if (mapDateResult != null) {
                        List<Map<String, Object>> listone = (List<Map<String, Object>>) mapDateResult.get("EVALUATEINFO");
                        if (listone != null) {
                            initComments(listone);
                        }
                    }
                    // Only case 1001 hides the progress, whether or not a list was present.
                    mView.hideProgress();
                    break;
                case 1:
                    if (mapDateResult != null) {
                        String msgval = String.valueOf(mapDateResult
                                .get("ERRORDESTRIPTION"));
                        mView.showErrorMessage(msgval);
                    }
                    break;
            }
        }
    };


    /**
     * The id must match the one cancelled in detachView; ShopPhonePresenter_ runs this body off
     * the caller's thread.
     */
    @Background(id = "ShopEvaList")
    void ShopEvaList(String Bid) {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "SHOPPHONELIST");
        // m_bid carries the shop id passed to initData.
        map.put("m_bid", Bid);
        mServerDao.ServerRequestCallback(map, this);
    }


    @Override
    public void attachView(ShopPhoneContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // The true flag also allows a running request to be interrupted, not only queued ones to
        // be dropped.
        BackgroundExecutor.cancelAll("ShopEvaList", true);
    }

    @Override
    public void initData(Activity activity, String shopid) {
        // The cast requires the host to be a MerchantActivity, and the view must already be
        // attached, since showProgress is called on it right away.
        this.activity = (MerchantActivity) activity;
        mView.showProgress();
        ShopEvaList(shopid);
    }
    /**
     * 解析评论数据
     */
    private void initComments(List<Map<String, Object>> listone) {
        // Builds one bean per map in the same order; for example, three entries give three rows,
        // and an empty list is still passed to the view.
        ArrayList<ShopVideoBean> commentList = new ArrayList<>();
        for (int i = 0; i < listone.size(); i++) {
            ShopVideoBean commentBean = new ShopVideoBean();
            commentBean.imageUrl = DataUtils.getInstance().Obj2NString(listone.get(i).get("m_headpicture"));
            commentBean.name = DataUtils.getInstance().Obj2String(listone.get(i).get("m_name"));
            commentBean.time = DataUtils.getInstance().Obj2String(listone.get(i).get("m_buildtime"));
            commentBean.content = DataUtils.getInstance().Obj2String(listone.get(i).get("m_content"));
            commentList.add(commentBean);
        }
        mView.setGoodsComments(commentList);
    }
    @Override
    public void serverDaoRequestListener(final Map<String, Object> mapsub,
                                         String methodName, int rspCdode) {
        // Responses for other method names are ignored; the values 1 and 1001 handed over here
        // match case labels in mhandler.
        if ("SHOPPHONELIST".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, rspCdode, mhandler, 1)
                    .addArguments(1001).build(1);
        }
    }
}
