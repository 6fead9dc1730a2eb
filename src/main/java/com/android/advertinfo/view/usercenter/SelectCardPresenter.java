/*
 * Loads and submits the card screen's data. initData shows a progress indicator and requests
 * MYCARDLIST. submit checks the form, remembers the id card and bank card numbers, shows a dialog
 * and requests BINDBANKCARD. Both requests go through request, which runs on the background
 * executor under the SelectCard id and adds the user id and session. mHandler hides both
 * indicators, then shows the error (1), fills the form and the card list (1001), or passes the
 * remembered numbers to toMainActivity (1002). userInfo and serverDao must be set before initData
 * or submit is called.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.advertinfo.bean.CardBean;
import com.android.advertinfo.bean.UserBean;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.zhl.library.util.Utility;

import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My cards: the user's cards and bank details (MYCARDLIST), and binding a bank card
 * (BINDBANKCARD). The recommend code is the only optional field.
 */
public class SelectCardPresenter implements SelectCardContract.Presenter, IServerDaoRequestListener {
    UserInfoEntity userInfo;
    ServerDao serverDao;

    private SelectCardContract.View mView;
    /**
     * Stored at submit and read when the bind reply arrives; a later submit overwrites them.
     */
    private String identitycard, bankcard;

    @Override
    public void attachView(SelectCardContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // Cancels queued and running SelectCard requests; with mView null, mHandler drops every
        // reply.
        BackgroundExecutor.cancelAll("SelectCard", true);
    }

    @Override
    public void initData(Activity baseActivity) {
        mView.showProgress();
        request("MYCARDLIST", new HashMap<String, Object>());
    }

    @Override
    public void submit(String name, String idCard, String bankCardNo, String bankName, String phone, String code) {
        // code is not checked. Example: with every other field filled and code empty, the request
        // is still sent, with m_code empty.
        if (Utility.isEmptyOrNull(name) || Utility.isEmptyOrNull(idCard) || Utility.isEmptyOrNull(bankCardNo)
                || Utility.isEmptyOrNull(bankName) || Utility.isEmptyOrNull(phone)) {
            mView.showMessage("请填写完整信息");
            return;
        }
        identitycard = idCard;
        bankcard = bankCardNo;
        Map<String, Object> map = new HashMap<>();
        map.put("m_name", name);
        map.put("m_cardno", idCard);
        map.put("m_bankcardno", bankCardNo);
        map.put("m_bankname", bankName);
        map.put("m_phone", phone);
        map.put("m_code", code);
        // Shown until mHandler hides it on any reply, success or error.
        mView.showDialogProgress("提交中");
        request("BINDBANKCARD", map);
    }

    private void request(final String method, final Map<String, Object> fields) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("SelectCard", 0L, "") {
            @Override
            public void execute() {
                // Copied so the keys added below stay out of the submitted map.
                Map<String, Object> map = new HashMap<>(fields);
                map.put("JUDGEMETHOD", method);
                map.put("m_uid", userInfo.userid);
                map.put("m_session", userInfo.session);
                serverDao.ServerRequestCallback(map, SelectCardPresenter.this);
            }
        });
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        if ("MYCARDLIST".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1001).build(1);
        } else if ("BINDBANKCARD".equals(methodName)) {
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1002).build(1);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After detachView nothing reaches the view, not even error text.
            if (mView == null) {
                return;
            }
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            DataUtils d = DataUtils.getInstance();
            // Both indicators are hidden before the switch, so whichever one was shown closes
            // whatever the result.
            mView.hideProgress();
            mView.hideDialogProgress();
            switch (msg.what) {
                case 1:
                    mView.showMessage(String.valueOf(map.get("ERRORDESTRIPTION")));
                    break;
                case 1001:
                    UserBean userBean = new UserBean();
                    // Fills the form defaults from the top-level reply fields.
                    userBean.KEY_USERNAME = d.Obj2String(map.get("m_name"));
                    userBean.KEY_CARDNO = d.Obj2String(map.get("m_cardno"));
                    userBean.KEY_BANKCARDNO = d.Obj2String(map.get("m_bankcardno"));
                    userBean.KEY_BANKNAME = d.Obj2String(map.get("m_bankname"));
                    userBean.KEY_PHONE = d.Obj2String(map.get("m_phone"));
                    userBean.recomCode = d.Obj2String(map.get("m_recomcode"));
                    mView.setDefault(userBean);
                    List<CardBean> cards = new ArrayList<>();
                    // Each entry of m_list becomes one CardBean, added in the order the server
                    // sent them.
                    for (Map<String, Object> m : (List<Map<String, Object>>) map.get("m_list")) {
                        CardBean card = new CardBean();
                        card.id = d.Obj2String(m.get("m_id"));
                        card.name = d.Obj2String(m.get("m_name"));
                        card.top = d.Obj2String(m.get("m_top"));
                        card.bottom = d.Obj2String(m.get("m_bottom"));
                        card.price = d.Obj2String(m.get("m_price"));
                        cards.add(card);
                    }
                    mView.Refresh(cards);
                    break;
                case 1002:
                    // Passes on the numbers stored by the submit whose reply this is, unless
                    // another submit has replaced them.
                    mView.toMainActivity(identitycard, bankcard);
                    break;
            }
        }
    };
}
