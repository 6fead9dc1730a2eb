/*
 * Goods tab of a shop. The GoodsListBean passed as a fragment argument goes to the injected
 * presenter, which builds the category list and the goods list. The presenter calls back
 * toGoodsDetial for a tapped row, and that opens the detail screen by goods id. The presenter is
 * attached in afterViews and detached in onDestroy.
 */
package com.android.advertinfo.view.merchant;

import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.view.mall.GoodsDetialActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * The shop's goods page: categories on the left, all goods on the right under sticky category
 * headers; a goods row opens its detail.
 */
@EFragment(R.layout.fragment_shopgoods)
public class ShopGoodsFragment extends BaseFragment implements ShopGoodsContract.View {

    @ViewById
    RecyclerView goods_category_list;
    @ViewById
    RecyclerView goods_recycleView;
    @Bean
    ShopGoodsPresenter shopGoodsPresenter;
    @FragmentArg
    GoodsListBean goodsListBean;

    @AfterViews
    void afterViews() {
        // Attach comes first so the presenter already holds this view to call back when initData
        // and initView run.
        shopGoodsPresenter.attachView(this);
        shopGoodsPresenter.initData(activity, goodsListBean);
        shopGoodsPresenter.initView(goods_category_list, goods_recycleView);
    }

    @Override
    public void toGoodsDetial(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity item) {
        GoodsDetialActivity_.intent(this).goodsid(item.getGoodsid()).start();
    }

    /**
     * Header taps are accepted and ignored.
     */
    @Override
    public void onHeaderClick(android.view.View header, long headerId) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shopGoodsPresenter.detachView();
    }
}
