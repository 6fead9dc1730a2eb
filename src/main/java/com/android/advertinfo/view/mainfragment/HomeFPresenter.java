/*
 * Loads and reports the home page through ServerDao and a Handler. Each request method builds a
 * map keyed by JUDGEMETHOD and sends it with this presenter as listener. serverDaoRequestListener
 * pairs the returned method name with a code from 1003 to 1006 and hands the result, the state and
 * mHandler to SCallBackUtil. handleMessage switches on msg.what, converts each list of raw maps
 * into beans and passes them to the view. detachView clears the view, which turns later messages
 * into no-ops, and cancels BackgroundExecutor tasks under four ids.
 */
package com.android.advertinfo.view.mainfragment;

import android.os.Handler;
import android.os.Message;

import com.android.advertinfo.bean.BannerBean;
import com.android.advertinfo.bean.ClassificationBean;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.bean.NoticeBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.utils.DialogHintHelper2;
import com.zhl.library.handler.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

public class HomeFPresenter implements HomeFContract.Presenter,IServerDaoRequestListener {
    /**
     * None of these is assigned in this class; the request methods and the 1005 reply use them, so
     * they must be set before any request.
     */
    ServerDao mServerDao;
    DialogHintHelper2 mDialogHintHelper2;
    UserInfoEntity userInfoEntity;

    private HomeFContract.View mView;
    /**
     * Built without a Looper argument, so messages are handled on the thread that constructed the
     * presenter.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a reply that arrives after the screen has gone finds no view
            if (mView == null) {
                return;
            }
            // Unchecked cast: an obj that is not a Map would throw ClassCastException here, while
            // null passes and is checked per case.
            Map<String,Object> mapcollback = (Map<String,Object>) msg.obj;
            switch (msg.what) {
                // Banner reply; only the HEADPICLIST list is read.
                case 1003:
                    if (mapcollback!=null){
                        List<Map<String, Object>> listone = (List<Map<String, Object>>) mapcollback.get("HEADPICLIST");
                        setBannerView(listone);
                    }
                    break;
                // Full page reply: four lists arrive in one map and each feeds its own view
                // method, and progress started by initData is hidden only after all four have been
                // delivered.
                case 1004:
                    if (mapcollback!=null) {
                        List<Map<String, Object>> listone = (List<Map<String, Object>>) mapcollback.get("m_goodslist");
                        setClassification(listone);

                        List<Map<String, Object>> listone2 = (List<Map<String, Object>>) mapcollback.get("m_goodslist2");
                        setNotices(listone2);

                        List<Map<String, Object>> listone3 = (List<Map<String, Object>>) mapcollback.get("m_goodslist3");
                        initHotGoods(listone3);

                        List<Map<String,Object>> listone4 = (List<Map<String, Object>>) mapcollback.get("m_goodslist4");
                        setRecommendShop(listone4);
                        if (mView!=null)
                            mView.hideProgress();
                    }
                    break;
                // String.valueOf turns a missing score_value into the text "null", which is then
                // shown in the hint dialog.
                case 1005:
                    if (mapcollback!=null) {
                        String message  = String.valueOf(mapcollback.get("score_value"));
                        mDialogHintHelper2.showProgress(message);
                    }
                    break;
                // Reply to the team request, which shows the ERRORDESTRIPTION text to the user.
                case 1006:
                    if (mapcollback!=null) {//真正获取到数据了
                        String infor = String.valueOf(mapcollback.get("ERRORDESTRIPTION"));
                        if (mView!=null)
                            mView.showMessage(infor);
                    }
                    break;
                // Codes 1 and 2 sit beside the reply codes: code 1 only hides progress and leaves
                // the description it reads unused, while code 2 shows that description as a
                // message.
                case 1:
                    if (mapcollback!=null){//真正获取到数据了
                        String infor = String.valueOf(mapcollback.get("ERRORDESTRIPTION"));
                        if (mView!=null)
                            mView.hideProgress();
                    }
                    break;
                case 2:
                    if (mapcollback!=null){
                        String infor = String.valueOf(mapcollback.get("ERRORDESTRIPTION"));
                        if (mView!=null){
                            mView.showMessage(infor);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Turns the m_goodslist3 rows into hot goods items, copying only id, image and name; price is
     * not set here.
     */
    private void initHotGoods(List<Map<String, Object>> listone3) {
        ArrayList<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> itemEntityArrayList = new ArrayList<>();
        // A null list still reaches the view as an empty list, so the hot goods area is cleared
        // rather than left as it was.
        if (listone3!=null){
            for (Map<String,Object> map : listone3){
                GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity itemEntity = new GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity();
                itemEntity.setGoodsid(DataUtils.getInstance().Obj2String(map.get("m_gbid")));
                itemEntity.setGoodsImgUrl(DataUtils.getInstance().Obj2String(map.get("m_picture")));
                itemEntity.setName(DataUtils.getInstance().Obj2String(map.get("m_title")));
                itemEntityArrayList.add(itemEntity);
            }
        }
        mView.setHotGoods(itemEntityArrayList);
    }

    @Override
    public void attachView(HomeFContract.View v) {
        mView = v;
    }

    @Override
    public void detachView() {
        mView = null;
        // Each id matches the name of a request method; true interrupts tasks that are already
        // running.
        BackgroundExecutor.cancelAll("FirstPageCarouselPic",true);
        BackgroundExecutor.cancelAll("FIRSTPAGESHOW",true);
        BackgroundExecutor.cancelAll("UserSignAction",true);
        BackgroundExecutor.cancelAll("ScanQcodeBecomeTeamServer",true);
    }

    @Override
    public void initData() {
        // Progress is shown before both requests are sent; only a 1004 reply or a code 1 message
        // hides it.
        mView.showProgress();
        FirstPageCarouselPic();
        FIRSTPAGESHOW();
    }

    @Override
    public void hotGoodsClick(String goodsId) {
        mView.toGoodsDetailPager(goodsId);
    }


    /**
     * Each row becomes one shop with three goods slots read from keys suffixed 1, 2 and 3.
     */
    private void setRecommendShop(List<Map<String, Object>> listone) {
        ArrayList<ShopBean> shopBeanList = new ArrayList<>();
        if (listone!=null){
            for (Map<String,Object> map : listone){
                ShopBean shopBean = new ShopBean();
                shopBean.salesVolume =DataUtils.getInstance().Obj2String(map.get("m_soldnum"));
                shopBean.totalNum  = DataUtils.getInstance().Obj2String(map.get("m_allnum"));
                shopBean.shopImg = DataUtils.getInstance().Obj2String(map.get("m_listpic"));
                shopBean.shopname = DataUtils.getInstance().Obj2String(map.get("m_name"));
                shopBean.shopid = DataUtils.getInstance().Obj2String(map.get("m_gbid"));

                shopBean.zytype =DataUtils.getInstance().Obj2String(map.get("m_zytype"));
                GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity itemEntity = new GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity();
                // Prices go through Obj2Double while every other field goes through Obj2String.
                itemEntity.setPrice(DataUtils.getInstance().Obj2Double(map.get("m_price1")));
                itemEntity.setGoodsid(DataUtils.getInstance().Obj2String(map.get("m_goodsid1")));
                itemEntity.setGoodsImgUrl(DataUtils.getInstance().Obj2String(map.get("m_goodspic1")));

                GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity itemEntity2 = new GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity();
                itemEntity2.setPrice(DataUtils.getInstance().Obj2Double(map.get("m_price2")));
                itemEntity2.setGoodsid(DataUtils.getInstance().Obj2String(map.get("m_goodsid2")));
                itemEntity2.setGoodsImgUrl(DataUtils.getInstance().Obj2String(map.get("m_goodspic2")));

                GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity itemEntity3 = new GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity();
                itemEntity3.setPrice(DataUtils.getInstance().Obj2Double(map.get("m_price3")));
                itemEntity3.setGoodsid(DataUtils.getInstance().Obj2String(map.get("m_goodsid3")));
                itemEntity3.setGoodsImgUrl(DataUtils.getInstance().Obj2String(map.get("m_goodspic3")));

                // All three items are added for every shop, even when their keys are absent, in
                // which case they hold whatever the converters return for null.
                shopBean.goodsList.add(itemEntity);shopBean.goodsList.add(itemEntity2);shopBean.goodsList.add(itemEntity3);
                shopBean.bankname = DataUtils.getInstance().Obj2String(map.get("m_bankname"));

                shopBeanList.add(shopBean);
            }
        }
        mView.setRecommendShop(shopBeanList);
    }

    private void setNotices(List<Map<String, Object>> listone) {
        ArrayList<NoticeBean> noticeList = new ArrayList<>();
        // A null list gives an empty notice list, like the other converters.
        if (listone!=null){
            for (Map<String,Object> map : listone){
                NoticeBean noticeBean = new NoticeBean();
                noticeBean.title = DataUtils.getInstance().Obj2String(map.get("m_title"));
                noticeBean.id = DataUtils.getInstance().Obj2String(map.get("m_id"));
                noticeList.add(noticeBean);
            }
        }
        mView.setNotices(noticeList);
    }

    private void setClassification(List<Map<String, Object>> listone) {
        ArrayList<ClassificationBean> classificationBeanList = new ArrayList<>();
        if (listone!=null){
            for (Map<String,Object> map : listone){
                ClassificationBean classificationBean = new ClassificationBean();
                classificationBean.imgUrl = DataUtils.getInstance().Obj2String(map.get("m_picture"));
                classificationBean.title = DataUtils.getInstance().Obj2String(map.get("m_name"));
                // Every row becomes a category with nothing filtered; id comes from m_gcid, and
                // skipUrl and type are copied as strings.
                classificationBean.id = DataUtils.getInstance().Obj2String(map.get("m_gcid"));
                classificationBean.skipUrl = DataUtils.getInstance().Obj2String(map.get("m_url"));
                classificationBean.type = DataUtils.getInstance().Obj2String(map.get("m_type"));
                classificationBeanList.add(classificationBean);
            }
        }
        mView.initClassification(classificationBeanList);
    }

    /**
     *  轮播图
     */
    public void FirstPageCarouselPic(){
        Map<String, Object> mapsub = new HashMap<>();
        // serverDaoRequestListener matches methodName against this same string to route the reply
        // to code 1003.
        mapsub.put("JUDGEMETHOD", "FIRSTPAGE-CAROUSEPIC");
        Logger.getLogger("FirstPageCarouselPic").i(mapsub.toString());
        mServerDao.ServerRequestCallback(mapsub, this);
    }

    public void FIRSTPAGESHOW() {
        Map<String, Object> mapsub = new HashMap<>();
        mapsub.put("JUDGEMETHOD", "FIRSTPAGESHOW");
        // The log line goes out under the FirstPageCarouselPic tag as well.
        Logger.getLogger("FirstPageCarouselPic").i(mapsub.toString());
        mServerDao.ServerRequestCallback(mapsub, this);
    }

    /**
     * Public, yet it calls mView without a null check, so callers outside handleMessage need an
     * attached view.
     */
    public void setBannerView(List<Map<String, Object>> lunboList) {
        ArrayList<BannerBean> bannerBeanArrayList = new ArrayList<>();
        if (lunboList!=null){
            for (Map<String,Object> map : lunboList){
                BannerBean bannerBean = new BannerBean();
                bannerBean.imageUrl = DataUtils.getInstance().Obj2String(map.get("m_headpiclist"),"");
                bannerBean.lunbo_id = DataUtils.getInstance().Obj2String(map.get("m_id"),"");
                bannerBean.skipUrl = DataUtils.getInstance().Obj2String(map.get("m_url"),"");
                bannerBean.type = DataUtils.getInstance().Obj2String(map.get("m_flag"),"");
                // type picks the key that supplies jumpid: "0" reads m_goodsid, "2" reads m_bid,
                // "3" reads m_nid, and any other value, such as "1", leaves jumpid unset.
                if ("0".equals(bannerBean.type)){//商品类型
                    bannerBean.jumpid = DataUtils.getInstance().Obj2String(map.get("m_goodsid"),"");
                }else if ("2".equals(bannerBean.type)){//银行
                    bannerBean.jumpid = DataUtils.getInstance().Obj2String(map.get("m_bid"),"");
                }else if ("3".equals(bannerBean.type)){//公告
                    bannerBean.jumpid = DataUtils.getInstance().Obj2String(map.get("m_nid"),"");
                }
                bannerBeanArrayList.add(bannerBean);
            }
        }
        mView.setBannerView(bannerBeanArrayList);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int state) {
        // A method name that matches none of the four strings posts nothing, so its reply is
        // dropped.
        if ("FIRSTPAGE-CAROUSEPIC".equals(methodName)){
            SCallBackUtil.getInstance().builder(mapsub,state,mHandler,1)
                    .addArguments(1003).build(2);
        }else if ("FIRSTPAGESHOW".equals(methodName)){ //首页加载数据
            SCallBackUtil.getInstance().builder(mapsub,state,mHandler,1)
                    .addArguments(1004).build(1);
        }else if ("USER-SIGNACTION".equals(methodName)){//用户签到
            SCallBackUtil.getInstance().builder(mapsub,state,mHandler,1)
                    .addArguments(1005).build(2);
        }else if ("SCAN-QRCODEISTEAM".equals(methodName)){

            SCallBackUtil.getInstance().builder(mapsub, state, mHandler, 1)
                    .addArguments(1006)
                    .build(2);
        }
    }

    /**
     * 每日签到
     */

    @Override
    public void everyDaySign() {
        UserSignAction();
    }

    public void UserSignAction(){
        Map<String, Object> mapsub = new HashMap<>();
        mapsub.put("JUDGEMETHOD", "USER-SIGNACTION");
        // userid and session are sent as they stand; HashMap accepts null, so an unfilled entity
        // sends null values.
        mapsub.put("m_uid", userInfoEntity.userid);
        mapsub.put("m_session", userInfoEntity.session);
        // keep the session out of the log
        Map<String, Object> logMap = new HashMap<>(mapsub);
        logMap.remove("m_session");
        Logger.getLogger("UserSignAction").i(logMap.toString());
        mServerDao.ServerRequestCallback(mapsub, this);
    }

    /**
     * 扫码成为团队人
     */
    @Override
    public void ScanQcodeBecomeTeam(final String puid) {
        ScanQcodeBecomeTeamServer(puid);

    }

    public void ScanQcodeBecomeTeamServer(final String puid) {
        Map<String, Object> mapsub = new HashMap<>();
        mapsub.put("JUDGEMETHOD", "SCAN-QRCODEISTEAM");
        mapsub.put("m_uid", userInfoEntity.userid);
        mapsub.put("m_session", userInfoEntity.session);
        // puid is passed through unchanged, and its reply comes back as code 1006.
        mapsub.put("m_puid", puid);
        // keep the session out of the log
        Map<String, Object> logMap = new HashMap<>(mapsub);
        logMap.remove("m_session");
        Logger.getLogger("ScanQcodeBecomeTeamServer").i(logMap.toString());
        mServerDao.ServerRequestCallback(mapsub, this);
    }
}
