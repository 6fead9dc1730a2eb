/*
 * Pay-password screen: when the PayPwdView reports that input is complete, it swaps to a progress
 * view and sends a CONFIRMMONEYPWD request built from the order extras, the user's id and session,
 * and the typed password. The server reply comes back through serverDaoRequestListener, which
 * hands it to SCallBackUtil together with mHandler. mHandler then finishes with RESULT_OK on code
 * 1001 or RESULT_CANCELED on code 1002, or shows the input again on code 1. The view, extra and
 * service fields are filled by the generated subclass before afterViews runs.
 */
package com.android.advertinfo.view.mall;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.widget.pay.PayPwdView;
import com.android.advertinfo.widget.pay.interfaces.OnPasswordInputFinish;
import com.zhl.library.util.Utility;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPayPasswordActivity extends BaseActivity implements IServerDaoRequestListener {
	PayPwdView pwd_view;
	LinearLayout progress_layout;
	View iv_pay_back;
	View settingLayout;
	TextView settingTxt;
	String orderno;
	String totalPrice;
	String payType;
	ServerDao mServerDao;
	UserInfoEntity userInfo;
	/**
	 * Passed to the SCallBackUtil builder along with the handler for every CONFIRMMONEYPWD reply.
	 */
	public static final int PAYREQUEST = 1;

	/**
	 * Runs only after the views are bound; it stretches the window to full width while keeping its
	 * height at the content's height.
	 */
	void afterViews(){
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setLisenter();
	}

	private void setLisenter(){
		pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
			
			@Override
			public void inputFinish() {
				// The input is hidden before the request is sent so the password cannot be typed
				// again while a reply is pending.
				setPayPwdState(1);
				ConfirmMonetPwd(pwd_view.getStrPassword());
			}
		});
	}
	
	void ConfirmMonetPwd(String pwd){
		Map<String, Object> map = new HashMap<String, Object>();
		// The same method name is matched in serverDaoRequestListener; if the two strings differ,
		// the reply is ignored.
		map.put("JUDGEMETHOD", "CONFIRMMONEYPWD");
		map.put("m_uid", userInfo.userid);
		map.put("m_session",userInfo.session);
		map.put("m_sign", payType);
		map.put("m_orderno", orderno);
		map.put("m_price", totalPrice);
		map.put("m_password", pwd);
		// Passing this as the listener routes the reply to serverDaoRequestListener with the
		// method name and state.
		mServerDao.ServerRequestCallback(map,this);
	}
	
	void iv_pay_back(){
		finish();
	}
	
	/**
	 * Switches between the password input and the progress view.
	 * @param style
	 * 0: show password input  1: show progress
	 */
	public void setPayPwdState(int style){
		// A style other than 0 or 1 leaves every view as it is.
		if(style == 0){
			pwd_view.setVisibility(View.VISIBLE);
			progress_layout.setVisibility(View.GONE);
			settingLayout.setVisibility(View.GONE);
		}else if(style == 1){
			// INVISIBLE rather than GONE keeps the input's space in the layout, so the window size
			// does not change while the progress view shows.
			pwd_view.setVisibility(View.INVISIBLE);
			progress_layout.setVisibility(View.VISIBLE);
			settingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void serverDaoRequestListener(Map<String, Object> mapsub,
			String methodName, int state) {
		if ("CONFIRMMONEYPWD".equals(methodName)) {
			// The what codes given here, 1001, 1002 and 1, are exactly the cases mHandler handles;
			// the builder decides which one is sent for a given reply.
			SCallBackUtil.getInstance().builder(mapsub, state, mHandler, PAYREQUEST).addArguments(1001).addArguments("0001", 1002).build(1);
		}
	}
	/**
	 * Created on the thread that builds the activity, so handleMessage runs on the main thread and
	 * may change views.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			@SuppressWarnings("unchecked")
			Map<String, Object> mapsub = (Map<String, Object>) msg.obj;
			switch (msg.what) {
			case 1001:
				if (mapsub != null) {
					Utility.ToastShowShort((String) mapsub

					.get("ERRORDESTRIPTION"));
					// The activity that started this screen for a result sees RESULT_OK on success
					// and RESULT_CANCELED on code 1002.
					setResult(RESULT_OK);
					finish();
				}
				break;
			case 1002:
				if (mapsub != null) {
					Utility.ToastShowShort((String) mapsub

					.get("ERRORDESTRIPTION"));
					setResult(RESULT_CANCELED);
					finish();
				}
				break;
			// Shows the message and brings the password input back; the activity is not finished.
			case 1:
				if (mapsub != null) {
					Utility.ToastShowShort((String) mapsub

					.get("ERRORDESTRIPTION"));
				}
				// Runs even when the reply map is null, so the user can always type the password
				// again after code 1.
				setPayPwdState(0);
				break;
			default:
				break;
			}
		}
	};

}
