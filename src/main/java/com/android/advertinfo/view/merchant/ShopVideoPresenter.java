/*
 * Asks the server for a merchant's list of entries ("SHOPVIDEOLIST", keyed by m_bid) and turns the
 * reply into ShopVideoBean objects for the view. The flow is initData, then ShopEvaList, which
 * sends the request through mServerDao with this presenter as listener. serverDaoRequestListener
 * passes the reply to SCallBackUtil along with mhandler, and handleMessage then shows errors or
 * builds the list in initComments. attachView must run before initData, because initData calls
 * mView at once. mServerDao is not set in this class; ShopVideoPresenter_ assigns it.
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

import org.androidannotations.api.BackgroundExecutor;

public class ShopVideoPresenter implements ShopVideoContract.Presenter,IServerDaoRequestListener{

	private ShopVideoContract.View mView;
	/**
	 * Assigned by ShopVideoPresenter_.init_, so only instances from that subclass have a DAO to
	 * call.
	 */
	ServerDao mServerDao;
	private MerchantActivity activity;
	
	
	void ShopEvaList(String id) {
		HashMap<String, Object> map=new HashMap<String,Object>();
		map.put("JUDGEMETHOD", "SHOPVIDEOLIST");
		map.put("m_bid", id);
		mServerDao.ServerRequestCallback(map, this);
		
	}
	
	
	@Override
	public void attachView(ShopVideoContract.View view) {
		this.mView =view;
		
	}

	@Override
	public void detachView() {
		this.mView = null;
		// Cancels queued or running background tasks with the "ShopEvaList" id that
		// ShopVideoPresenter_ uses; true allows a running one to be interrupted.
		BackgroundExecutor.cancelAll("ShopEvaList",true); 
		
	}

	@Override
	public void initData(Activity merchantActivity,String ID) {
		// Throws ClassCastException unless the activity passed in is a MerchantActivity.
		this.activity = (MerchantActivity)merchantActivity;
		// The view must already be attached, or this dereferences null.
		mView.showProgress();
		ShopEvaList(ID);
		
	}

	

	@SuppressWarnings("unchecked")
	@Override
	public void serverDaoRequestListener(Map<String, Object> mapsub,
			String methodname, int state) {

		if("SHOPVIDEOLIST".equals(methodname)){
			// The 1001 passed here is the code that the handler's list case below checks for.
			SCallBackUtil.getInstance().builder(mapsub, state, mhandler,1)
			.addArguments(1001).build(1);
		}
	}
	
	/**
	 * A Handler made with the no-argument constructor binds to the looper of the thread that
	 * builds the presenter, so messages run on that thread.
	 */
	private Handler mhandler = new Handler(){
		
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// a reply that arrives after the screen has gone finds no view
			if (mView == null) {
				return;
			}
			Map<String, Object> m_map = (Map<String, Object>) msg.obj;
			switch (msg.what) {
			case 1:
				if(m_map != null){
					// String.valueOf turns a missing key into the text "null", which the view then
					// shows.
					String message=String.valueOf(m_map.get("ERRORDESTRIPTION"));
					mView.showErrorMessage(message);
				}
				break;
			
			case 2:
				if(m_map != null){
					String message=String.valueOf(m_map.get("ERRORDESTRIPTION"));
					mView.showMessage(message);
				}
				break;
				
			
			case 1001:{
                 
				if (m_map != null) {
					
					// The unchecked cast throws ClassCastException if EVALUATEINFO holds something
					// other than a list.
					List<Map<String, Object>> listone = (List<Map<String, Object>>) m_map.get("EVALUATEINFO");
					if (listone != null) {
						
						initComments(listone);
					}
				}
				// Runs even when the map or the list is null, so an empty reply still stops the
				// progress indicator.
				mView.hideProgress();
			}
			default:
				break;
			}


		};
		
	};
	
	
	/**
	 * Makes one bean per reply entry, in reply order, from the keys m_headpicture, m_name,
	 * m_buildtime and m_content. An empty list still reaches setGoodsComments as an empty list.
	 */
	private void initComments(List<Map<String, Object>> listone) {

		ArrayList<ShopVideoBean> beans = new ArrayList<>();
		for (int i=0; i<listone.size(); i++) {
			
			ShopVideoBean bean = new ShopVideoBean();
			bean.imageUrl = DataUtils.getInstance().Obj2NString(listone.get(i).get("m_headpicture"));
			
			bean.name = DataUtils.getInstance().Obj2String(listone.get(i).get("m_name"));
			bean.time = DataUtils.getInstance().Obj2String(listone.get(i).get("m_buildtime"));
			bean.content = DataUtils.getInstance().Obj2String(listone.get(i).get("m_content"));
			
			beans.add(bean);
		}
		
		mView.setGoodsComments(beans);
	}

}
