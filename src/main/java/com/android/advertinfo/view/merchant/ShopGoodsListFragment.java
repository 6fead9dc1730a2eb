/*
 * Shows a ready-made list of goods items, passed in as a fragment argument, in a vertical
 * RecyclerView with dividers. Tapping an item opens the goods detail screen for that item's
 * goodsid. Everything happens in afterViews, between setting up the progress layout on maincontain
 * and calling endProgress.
 */
package com.android.advertinfo.view.merchant;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.ShopGoodsListAdapter;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.decoration.DividerItemDecoration;
import com.android.advertinfo.view.mall.GoodsDetialActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EFragment(R.layout.fragment_shopgoodslist)
public class ShopGoodsListFragment extends BaseFragment {

    @ViewById
    FrameLayout maincontain;
    @ViewById
    RecyclerView listview;
    @FragmentArg
    ArrayList<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goodsitemEntities;

    private ShopGoodsListAdapter shopGoodsListAdapter;

    @AfterViews
    void afterViews() {
        inflater = getActivity().getLayoutInflater();
        setProgrssLayout(maincontain);

        // goodsitemEntities stays null if the fragment was built without that argument; it is
        // handed to the adapter as is.
        shopGoodsListAdapter =  new ShopGoodsListAdapter(activity,R.layout.item_goods_list, goodsitemEntities);
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(shopGoodsListAdapter);
        listview.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        shopGoodsListAdapter.setOnGoodsItemClickListener(new ShopGoodsListAdapter.OnGoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity mGoodsItem) {
                // The detail screen is started from this fragment and receives only the clicked
                // item's goodsid.
                GoodsDetialActivity_.intent(ShopGoodsListFragment.this).goodsid(mGoodsItem.getGoodsid()).start();
            }
        });
        // The data is already in memory, so progress ends right after the list is wired up;
        // nothing is loaded from elsewhere.
        endProgress();

    }
}
