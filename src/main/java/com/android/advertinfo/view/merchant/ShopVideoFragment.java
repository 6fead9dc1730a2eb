/*
 * Lists a shop's videos in item_shopvideo rows. After views are bound it attaches
 * ShopVideoPresenter and requests data for shopid, receives the list through setGoodsComments, and
 * opens PlayVideoActivity for a tapped row.
 */
package com.android.advertinfo.view.merchant;

import android.content.Intent;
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
public class ShopVideoFragment extends BaseFragment implements ShopVideoContract.View {


    public static String UP_EXTRA_MESSAGE = "UP_EXTRA_MESSAGE";

    @FragmentArg()
    String shopid;
    @ViewById()
    FrameLayout mainLayout;
    @ViewById()
     ListView listview;
    String thebid;
    @Bean()
    ShopVideoPresenter shopEvaluatePresenter;
    private ShopVideoAdapter mAdapter;

    /**
     * The presenter is attached before initData because loading begins by showing progress on the
     * view; the progress layout is set first for that reason.
     */
    @AfterViews
    void afterViews() {
        inflater = activity.getLayoutInflater();

        setProgrssLayout(mainLayout);
        mAdapter = new ShopVideoAdapter(activity, null,R.layout.item_shopvideo);
        listview.setAdapter(mAdapter);
        shopEvaluatePresenter.attachView(this);
        shopEvaluatePresenter.initData(activity, shopid);
    }
    @Override
    public void setGoodsComments(ArrayList<ShopVideoBean> shopList) {
        // The new list goes to the adapter, then the ListView is told to redraw.
        mAdapter.setmDatas(shopList);
        mAdapter.notifyDataSetChanged();
    }
    @ItemClick()
    void listview(ShopVideoBean shopBean) {
        // The tapped row's content string travels to PlayVideoActivity under the UP_EXTRA_MESSAGE
        // key.
        Intent intent = new Intent(getActivity(),PlayVideoActivity.class);
        String videoStr = shopBean.content.toString();
        intent.putExtra(UP_EXTRA_MESSAGE, videoStr);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to release this view once the fragment is destroyed.
        shopEvaluatePresenter.detachView();
    }



}
