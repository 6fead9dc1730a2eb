/*
 * Shows a list of shops loaded by a presenter and lets the user filter it by shop type and sort it
 * by distance. After its views are bound, afterViews sets up the toolbar and an empty adapter,
 * attaches itself to the presenter and asks for the first load with flag "9" and an empty id. The
 * presenter then calls back into setNearShops, setPopData and the message and progress methods.
 * The shop-type and distance choices are kept in shopType and distanceType, and each pick combines
 * the two into a new flag before reloading, so the two handlers must stay in step.
 */
package com.android.advertinfo.view.mainfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.NearShopAdapter;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.DialogListBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.popwindow.ChooseDistanceTypePopWindow;
import com.android.advertinfo.popwindow.ChooseShopTypePopWindow;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.android.advertinfo.view.merchant.MerchantActivity_;
import com.zhl.library.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class NearFragment extends BaseFragment implements NearFContract.View,ChooseShopTypePopWindow.clickBack {

    FrameLayout mainLayout;


    Toolbar toolbar;
    TextView title_tv;
    View left_btn;
    TextView shop_type_tv;
    TextView distanceType_tv;
    ListView listview;

    RelativeLayout shoptype_layout;
    RelativeLayout distanceType_layout;

    NearFPresenter nearFPresenter;

    DialogProgressHelper dialogProgressHelper;

    private NearShopAdapter mAdapter;

    private ChooseShopTypePopWindow popTypewindow;

    private ChooseDistanceTypePopWindow chooseDistanceTypePopWindow;

    private int distanceType = 0;
    private int shopType = 0;

    /**
     * Runs once the views are bound; attachView comes before initData so that replies from the
     * first load find this fragment as their view.
     */
    void afterViews() {
        inflater = getActivity().getLayoutInflater();
        setProgrssLayout(mainLayout);
        setHasOptionsMenu(true);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        if (((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        left_btn.setVisibility(View.GONE);
        title_tv.setText("厂家列表");

        // The adapter starts with no data; setNearShops fills it later.
        mAdapter = new NearShopAdapter(getActivity(), null, R.layout.item_near_shop);
        listview.setAdapter(mAdapter);
        nearFPresenter.attachView(this);
        nearFPresenter.setFlag("9");
        nearFPresenter.setId("");
        nearFPresenter.initData(activity);
    }

    /**
     * Opens the merchant screen for the shop in the tapped row.
     */
    void listview(ShopBean shopBean){
        MerchantActivity_.intent(this).shopBean(shopBean).start();
    }
    @Override
    public void setNearShops(ArrayList<ShopBean> shops) {
        // Replaces the adapter's data with the new list, then redraws it.
        mAdapter.setmDatas(shops);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the presenter for the shop-type choices, which come back through setPopData.
     */
    void shop_type(){
        nearFPresenter.showPopWindow();
    }

    @Override
    public void showErrorMessage(String content) {
        // Besides the base handling, shows the error text in the empty state of the page.
        super.showErrorMessage(content);
        showEmpty(content);
    }
    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // The message is also shown as a short toast.
        Utility.ToastShowShort(msg);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches so that the presenter stops calling into a destroyed fragment.
        nearFPresenter.detachView();
    }

    @Override
    public void showDialogProgress(String msg) {
        super.showDialogProgress(msg);
        dialogProgressHelper.showProgress(msg);
    }

    @Override
    public void hideDialogProgress() {
        super.hideDialogProgress();
        dialogProgressHelper.cancelProgress();
    }

    @Override
    public void setPopData(List<DialogListBean> list) {
        // A new pop window anchored on the shop-type row is built each time choices arrive, and
        // this fragment receives the user's pick through back.
        popTypewindow = new ChooseShopTypePopWindow(getActivity(), shoptype_layout,list);
        popTypewindow.setmIUpdateListener(this);
    }


    @Override
    public void back(DialogListBean bean) {
        // The progress dialog shows only when App.isUserAgreeGrant is set; the reload below runs
        // either way.
        if (App.isUserAgreeGrant) {
            dialogProgressHelper.showProgress("筛选中");
        }
        nearFPresenter.setId(bean.id);
        // Keeps a chosen distance order, with the flags of shop_distance; with none chosen yet
        // (distanceType 0) it is "9" without a type and "8" with one, as on the first load.
        if(Utility.isEmptyOrNull(bean.id)){
            shopType = 0;
            if(distanceType == 1){
                nearFPresenter.setFlag("0");
            }else {
                nearFPresenter.setFlag(distanceType == 0 ? "9" : "1");
            }
            shop_type_tv.setText("商户类型");
        }else {
            shopType = 1;
            if(distanceType == 1){
                nearFPresenter.setFlag("2");
            }else {
                nearFPresenter.setFlag(distanceType == 0 ? "8" : "3");
            }
            shop_type_tv.setText(bean.name);
        }

        // Reloads with the new id and flag, then closes the type window if it is still open.
        nearFPresenter.getData();
        if (popTypewindow!=null&&popTypewindow.isShowing()) {
            popTypewindow.dismiss();
        }
    }
    /**
     * Tapping the distance row while its window is open closes it; otherwise a fresh window is
     * built each time.
     */
    void shop_distance(){
        if(chooseDistanceTypePopWindow!=null&&chooseDistanceTypePopWindow.isShowing()){
            chooseDistanceTypePopWindow.dismiss();
        }else {
            chooseDistanceTypePopWindow = new ChooseDistanceTypePopWindow(getActivity(), distanceType_layout);
            chooseDistanceTypePopWindow.setmIUpdateListener(new ChooseDistanceTypePopWindow.clickBack() {
                @Override
                public void clickback(int type) {
                    // Type 1 gives flag "0" with no shop type and "2" with one, and any other type
                    // gives "1" or "3". These match the flags back() sets when distanceType is
                    // neither 0 nor 1. For example, with a shop type chosen (shopType 1), picking
                    // type 2 sends flag "3".
                    distanceType = type;
                    if (distanceType == 1){
                        if(shopType == 0){
                            nearFPresenter.setFlag("0");
                        }else {
                            nearFPresenter.setFlag("2");
                        }
                        distanceType_tv.setText("由近到远");
                    }else {
                        if(shopType == 0){
                            nearFPresenter.setFlag("1");
                        }else {
                            nearFPresenter.setFlag("3");
                        }
                        distanceType_tv.setText("由远到近");
                    }
                    // Reloads with the new flag and keeps the shop-type id set earlier.
                    nearFPresenter.getData();
                    chooseDistanceTypePopWindow.dismiss();
                }
            });

        }

    }

}
