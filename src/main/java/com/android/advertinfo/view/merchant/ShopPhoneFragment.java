/*
 * Lists a shop's entries in item_shopphone rows. Once views exist it attaches ShopPhonePresenter
 * and asks it to load data for shopid; the presenter pushes the parsed list back through
 * setGoodsComments.
 */
package com.android.advertinfo.view.merchant;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.ShopVideoAdapter;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.ShopVideoBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EFragment(R.layout.fragment_shopevaluate)
public class ShopPhoneFragment extends BaseFragment implements ShopPhoneContract.View {


    public static String UP_EXTRA_MESSAGE = "UP_EXTRA_MESSAGE";

    @FragmentArg()
    String shopid;
    @ViewById()
    FrameLayout mainLayout;
    @ViewById()
     ListView listview;
    String thebid;
    @Bean()
    ShopPhonePresenter shopEvaluatePresenter;
    private ShopVideoAdapter mAdapter;

    /**
     * attachView must come before initData, because initData immediately calls showProgress on the
     * attached view; the progress layout is set beforehand for the same reason. The adapter starts
     * with no data until the list arrives.
     */
    @AfterViews
    void afterViews() {
        inflater = activity.getLayoutInflater();

        setProgrssLayout(mainLayout);
        mAdapter = new ShopVideoAdapter(activity, null,R.layout.item_shopphone);
        listview.setAdapter(mAdapter);
        shopEvaluatePresenter.attachView(this);
        shopEvaluatePresenter.initData(activity, shopid);
    }
    @Override
    public void setGoodsComments(ArrayList<ShopVideoBean> shopList) {
        // Hands the new list to the adapter, then redraws the rows.
        mAdapter.setmDatas(shopList);
        mAdapter.notifyDataSetChanged();
    }
    @ItemClick()
    void listview(ShopVideoBean shopBean) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching drops the view reference and cancels the pending background request, so a late
        // reply does not reach this destroyed fragment.
        shopEvaluatePresenter.detachView();
    }



}
