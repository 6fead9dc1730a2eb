/*
 * Search presenter. toSearch shows progress and sends a "SEARCH" request with the query through
 * mServerDao. The reply reaches serverDaoRequestListener, which hands it to SCallBackUtil along
 * with mHandler. The handler then turns a success message into SearchBean rows for the view. mView
 * is shared by these steps: attachView sets it, detachView clears it, and the handler checks it
 * first. mServerDao is not assigned in this class and must be set before Search runs.
 */
package com.android.advertinfo.view.mall;

import android.os.Handler;
import android.os.Message;

import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.bean.SearchBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

public class SearchPresenter implements SearchContract.Presenter, IServerDaoRequestListener {
    private SearchContract.View mView;

    /**
     * The Handler binds to the thread that builds the presenter. SearchPresenter_ is created
     * during the activity's onCreate, so messages are handled on the main thread even when the
     * reply arrives on a background thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a reply that arrives after the screen has gone finds no view
            if (mView == null) {
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                // The codes 1 and 1001 are the ones passed to SCallBackUtil in
                // serverDaoRequestListener. String.valueOf turns a missing ERRORDESTRIPTION value
                // into the text "null".
                case 1:
                    if (map != null) {
                        String error = String.valueOf(map.get("ERRORDESTRIPTION"));
                        mView.showErrorMessage(error);
                    }
                    break;
                case 1001:
                    mView.hideProgress();
                    if (map != null) {
                        // Each map in the GOODSINFO list is one result row, either a shop or a
                        // goods item.
                        List<Map<String, Object>> goodslistsub = (List<Map<String, Object>>) map
                                .get("GOODSINFO");
                        initDatas( goodslistsub);
                    }
                    break;
            }
        }
    };

    /**
     * Builds one SearchBean per row map, then replaces the view's whole list in a single call.
     */
    private void initDatas(List<Map<String, Object>> listone) {
        ArrayList<SearchBean> list_one = new ArrayList<>();
        for (Map<String, Object> map : listone) {
            SearchBean info = new SearchBean();
            // m_type is compared against the strings "0" and "1", so a numeric value such as
            // Integer 0 matches neither. A row of any other type is still added, with no type and
            // no bean set.
            if("0".equals(map.get("m_type"))){
                info.setType("0");
                ShopBean searchGoodInfo = new ShopBean();
                searchGoodInfo.shopid = DataUtils.getInstance().Obj2String(map.get("m_bid"));
                searchGoodInfo.shopname = DataUtils.getInstance().Obj2String(map.get("m_bname"));
                searchGoodInfo.shopImg = DataUtils.getInstance().Obj2String(map.get("m_logo"));
                searchGoodInfo.salesVolume = DataUtils.getInstance().Obj2String(map.get("m_soldallnum"));
                searchGoodInfo.totalNum = DataUtils.getInstance().Obj2String(map.get("m_allnum"));

                info.setShopBean(searchGoodInfo);
            }else if("1".equals(map.get("m_type"))){
                info.setType("1");
                GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity entity = new GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity();
                entity.setGoodsid(DataUtils.getInstance().Obj2String(map.get("m_goodsid")));
                entity.setName((String) map.get("m_name"));
                entity.setGoodsImgUrl(map.get("m_picturelist"));
                entity.setPrice(DataUtils.getInstance().Obj2Double(map.get("m_price")));
                entity.setSalesNum(DataUtils.getInstance().Obj2Integer(map.get("m_salescount")));

                info.setGoodsitemEntity(entity);
            }
            list_one.add(info);
        }
        mView.setListDatas(list_one);

    }

    @Override
    public void attachView(SearchContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // Cancels tasks with the id "Search", which SearchPresenter_ gives every search. The true
        // argument lets a running task be interrupted.
        BackgroundExecutor.cancelAll("Search", true);
    }


    @Override
    public void toSearch(String content) {
        mView.showProgress();
        Search(content);
    }
    void Search(String content) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("JUDGEMETHOD", "SEARCH");
        map.put("m_content", content);
        // The reply is handled in serverDaoRequestListener, which acts only when the method name
        // equals the JUDGEMETHOD value "SEARCH" set above.
        mServerDao.ServerRequestCallback(map, this);
    }
    ServerDao mServerDao;
    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub,
                                         String methodName, int statu) {
        if ("SEARCH".equals(methodName)) {
            // 搜索
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1)
                    .addArguments(1001).build(1);
        }
    }
}
