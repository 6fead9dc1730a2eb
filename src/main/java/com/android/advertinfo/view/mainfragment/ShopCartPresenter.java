/*
 * Talks to the backend for the cart screen. Public calls from ShopCartFragment start requests on
 * background threads. Replies come back through serverDaoRequestListener, are routed with
 * SCallBackUtil to mhandler, and the handler updates the fragment. A load ends in setCartList,
 * with shop groups built by initCart and their summed total. A change or delete closes its
 * progress dialog and starts a fresh load. mView is the only shared state: attachView must come
 * before loadCart, changeCount and delete, and detachView clears it and cancels every pending
 * request.
 */
package com.android.advertinfo.view.mainfragment;

import android.os.Handler;
import android.os.Message;

import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.bean.ShopCartChildBean;
import com.android.advertinfo.bean.ShopCartGroupBean;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.BigDecimalUtils;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.utils.DialogHintHelper;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.android.advertinfo.view.mall.GoodsDetialPresenter;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's cart, kept by the backend: load it (YiKaoLaMartShoppingcart) grouped by shop, change a
 * line's count (MODIFYSHOPPINGCART, never below 1) or delete a line (DELETESHOPPINGCART); both
 * reload the cart. A cart line is keyed by its goods id and standard id (kept in cartid).
 */
@EBean
public class ShopCartPresenter implements IServerDaoRequestListener {

    @Bean
    ServerDao mServerDao;
    @Bean
    UserInfoEntity userInfo;
    @Bean
    BigDecimalUtils bigDecimalUtils;
    @Bean
    DialogProgressHelper dialogProgressHelper;
    @Bean
    DialogHintHelper dialogHintHelper;
    private ShopCartFragment mView;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the presenter. The fragment's view calls happen on that thread.
     */
    private Handler mhandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a reply that arrives after the screen has gone finds no view
            if (mView == null) {
                return;
            }
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                // Cases 1 and 1001 belong to the load, and cases 2 and 1002 to modify and delete,
                // as wired in serverDaoRequestListener. A failed load replaces the page, while a
                // failed change only closes its dialog and shows a message.
                case 1:
                    mView.showErrorMessage(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 2:
                    dialogProgressHelper.cancelProgress();
                    mView.showMessage(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    List<ShopCartGroupBean> groups = initCart((List<Map<String, Object>>) map.get("m_shoplist"));
                    // The total starts at 0 and each group's price is folded in with
                    // bigDecimalUtils.add; an empty cart therefore passes 0.0.
                    double total = 0;
                    for (ShopCartGroupBean group : groups) {
                        total = bigDecimalUtils.add(total, group.getTotalPrice());
                    }
                    mView.hideProgress();
                    mView.setCartList(groups, total);
                    break;
                case 1002:
                    dialogProgressHelper.cancelProgress();
                    // After a change or delete the whole cart is reloaded instead of patching the
                    // list, so counts and totals always come from the server.
                    YiKaoLaMartShoppingcart();
                    break;
            }
        }
    };

    public void attachView(ShopCartFragment view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        // Background tasks are cancelled by their ids, and the true flag also lets running ones be
        // interrupted. Any reply that still arrives is dropped by the null check in the handler.
        BackgroundExecutor.cancelAll("YiKaoLaMartShoppingcart", true);
        BackgroundExecutor.cancelAll("DELETESHOPPINGCART", true);
        BackgroundExecutor.cancelAll("MODIFYSHOPPINGCART", true);
    }

    public void loadCart() {
        // Uses mView before sending anything, so attachView must have been called.
        mView.showProgress();
        YiKaoLaMartShoppingcart();
    }

    /** Sets a line to num pieces; below 1 is refused here and the line stays as it is. */
    public void changeCount(ShopCartChildBean child, int num) {
        // For example, pressing minus on a line at 1 gives num 0, which stops here with a message
        // and sends nothing.
        if (num < 1) {
            mView.showMessage("商品数量不能少于1件");
            return;
        }
        // The dialog opened here is closed by handler case 2 on failure or case 1002 on success.
        dialogProgressHelper.showProgress("修改中...");
        MODIFYSHOPPINGCART(child.getGoodsitemEntity().getGoodsid(), child.getCartid(), num);
    }

    public void delete(final ShopCartChildBean child) {
        // Nothing is sent unless the user confirms; cancel does nothing and the line stays as it
        // is.
        dialogHintHelper.showProgress("确定从购物车删除该商品吗？");
        dialogHintHelper.setmIDialogCallBack(new DialogHintHelper.IDialogCallBack() {
            @Override
            public void sure() {
                dialogProgressHelper.showProgress("删除中...");
                DELETESHOPPINGCART(child.getGoodsitemEntity().getGoodsid(), child.getCartid());
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * The id lets detachView cancel this task; DELETESHOPPINGCART and MODIFYSHOPPINGCART follow
     * the same pattern.
     */
    @Background(id = "YiKaoLaMartShoppingcart")
    void YiKaoLaMartShoppingcart() {
        mServerDao.ServerRequestCallback(request("YiKaoLaMartShoppingcart"), this);
    }

    @Background(id = "DELETESHOPPINGCART")
    void DELETESHOPPINGCART(String goodsid, String guigeid) {
        // Each request starts from a new map returned by request(), so keys from one call never
        // reach another.
        Map<String, Object> map = request("DELETESHOPPINGCART");
        map.put("m_goodsid", goodsid);
        map.put("m_guigeid", guigeid);
        mServerDao.ServerRequestCallback(map, this);
    }

    @Background(id = "MODIFYSHOPPINGCART")
    void MODIFYSHOPPINGCART(String goodsids, String guigeid, int num) {
        Map<String, Object> map = request("MODIFYSHOPPINGCART");
        map.put("m_goodsid", goodsids);
        map.put("m_guigeid", guigeid);
        // The count is sent as a string; for example, 3 becomes "3".
        map.put("m_num", num + "");
        mServerDao.ServerRequestCallback(map, this);
    }

    private Map<String, Object> request(String method) {
        Map<String, Object> map = new HashMap<>();
        // JUDGEMETHOD carries the action name, and the reply branches in serverDaoRequestListener
        // compare against these same names.
        map.put("JUDGEMETHOD", method);
        map.put("m_uid", userInfo.userid);
        map.put("m_session", userInfo.session);
        return map;
    }

    @SuppressWarnings("unchecked")
    private List<ShopCartGroupBean> initCart(List<Map<String, Object>> shops) {
        DataUtils d = DataUtils.getInstance();
        List<ShopCartGroupBean> groups = new ArrayList<>();
        for (Map<String, Object> s : shops) {
            ShopCartGroupBean group = new ShopCartGroupBean();
            ShopBean shopBean = new ShopBean();
            shopBean.shopid = d.Obj2String(s.get("m_bid"));
            shopBean.shopname = d.Obj2String(s.get("m_bname"));
            shopBean.shopImg = d.Obj2String(s.get("m_logo"));
            group.setShopBean(shopBean);
            for (Map<String, Object> g : (List<Map<String, Object>>) s.get("m_goodslist")) {
                ShopCartChildBean child = new ShopCartChildBean();
                child.setGoodsitemEntity(GoodsDetialPresenter.goodsItem(g));
                child.setCartid(d.Obj2String(g.get("m_guigeid")));
                child.setGoodsNum(d.Obj2Integer(g.get("m_num")));
                group.getGoodsList().add(child);
                // Totals grow as lines are added: counts of 2 and 1 give totalNum 3. totalPrice
                // adds each line's price times its count through bigDecimalUtils.
                group.setTotalNum(group.getTotalNum() + child.getGoodsNum());
                group.setTotalPrice(bigDecimalUtils.add(group.getTotalPrice(),
                        bigDecimalUtils.mul(child.getGoodsitemEntity().getPrice(), child.getGoodsNum())));
            }
            groups.add(group);
        }
        return groups;
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        // Replies for any other method name are ignored.
        if ("YiKaoLaMartShoppingcart".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mhandler, 1).addArguments(1001).build(1);
        } else if ("MODIFYSHOPPINGCART".equals(methodName) || "DELETESHOPPINGCART".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mhandler, 2).addArguments(1002).build(2);
        }
    }
}
