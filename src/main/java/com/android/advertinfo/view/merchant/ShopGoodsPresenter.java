/*
 * Drives a two-pane goods screen: a category list beside a goods list with sticky category
 * headers. initData flattens the bean into a list of categories, one flat list of all items, and
 * titlePois, the index of each category's first item. initView, which needs those lists, so it
 * must run after initData, builds both adapters. Tapping a category scrolls the goods list to its
 * title position, and scrolling the goods list moves the checked category. Item and header clicks
 * are forwarded to the view set by attachView, and mView is null again after detachView.
 */
package com.android.advertinfo.view.merchant;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.adapter.RecycleGoodsCategoryListAdapter;
import com.android.advertinfo.adapter.RecycleGoodsListAdapterWithHeader;
import com.android.advertinfo.bean.GoodsListBean;
import com.eowise.recyclerview.stickyheaders.OnHeaderClickListener;
import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.mob.MobSDK;
import com.zhl.library.handler.Logger;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsPresenter implements ShopGoodsContract.Presenter, OnHeaderClickListener {

    private Activity activity;
    private RecycleGoodsCategoryListAdapter mGoodsCategoryListAdapter;
    /**
     * One entry per data element, in the same order as titlePois, so a category position indexes
     * both lists.
     */
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities = new ArrayList<>();
    /**
     * Every category's items in sequence; list positions in the goods RecyclerView index into
     * this.
     */
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goodsitemEntities = new ArrayList<>();
    private List<Integer> titlePois = new ArrayList<>();
    /**
     * Total item count; the scroll listener compares against allGoodsnum - 1 to tell when the list
     * end is fully visible.
     */
    private int allGoodsnum;
    private int lastTitlePoi;
    private StickyHeadersItemDecoration top;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by attachView and cleared by detachView; both click forwards dereference it.
     */
    private ShopGoodsContract.View mView;

    @Override
    public void attachView(ShopGoodsContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void initData(Activity mActivity, GoodsListBean goodsListBean) {
        activity = mActivity;

        titlePois.clear();

        // goodsPoi counts items across all categories, and titlePois holds each category's first
        // item index. For categories of 2 and 3 items, titlePois is [0, 2] and allGoodsnum is 5. A
        // category with no items gets the index where the next category's items start, so
        // titlePois keeps one entry per category.
        int goodsPoi = 0;
        int goodsCatPoi =0;
        for (GoodsListBean.DataEntity dataEntity: goodsListBean.getData()) {
            goodscatrgoryEntities.add(dataEntity.getGoodscatrgory());
            titlePois.add(goodsPoi);
            for (GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity:dataEntity.getGoodscatrgory().getGoodsitem()) {
                goodsPoi++;
                // Each item is tagged with its category index; all items of the second category
                // get 1.
                goodsitemEntity.setId(goodsCatPoi);
                goodsitemEntities.add(goodsitemEntity);
            }
            goodsCatPoi++;
        }

        allGoodsnum = goodsPoi;


        Logger.getLogger("titlePois").i(titlePois.toString());
    }

    @Override
    public void initView(RecyclerView goods_category_list,RecyclerView goods_recycleView) {
        mGoodsCategoryListAdapter = new RecycleGoodsCategoryListAdapter(goodscatrgoryEntities,activity);
        goods_category_list.setLayoutManager(new LinearLayoutManager(MobSDK.getContext()));
        goods_category_list.setAdapter(mGoodsCategoryListAdapter);
        mGoodsCategoryListAdapter.setOnItemClickListener(new RecycleGoodsCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position maps to that category's first item and puts it at the top.
                // mLinearLayoutManager is only assigned further down, but clicks arrive after
                // initView returns.
                mLinearLayoutManager.scrollToPositionWithOffset(titlePois.get(position), 0);
            }
        });

        // Both the category click listener and the scroll listener read this manager, so it has to
        // be the one set on goods_recycleView.
        mLinearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false);
        goods_recycleView.setLayoutManager(mLinearLayoutManager);
        RecycleGoodsListAdapterWithHeader mGoodsListAdapter = new RecycleGoodsListAdapterWithHeader(activity, goodsitemEntities,goodscatrgoryEntities);
        mGoodsListAdapter.setmActivity(activity);
        mGoodsListAdapter.setOnGoodsItemClickListener(new RecycleGoodsListAdapterWithHeader.OnGoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity mGoodsItem) {
                mView.toGoodsDetial(mGoodsItem);
            }
        });

        // The sticky-header decoration is built from the same adapter as the list, and header taps
        // come back to onHeaderClick.
        StickyHeadersItemDecoration mItemDecoration = new StickyHeadersBuilder()
                .setAdapter(mGoodsListAdapter)
                .setRecyclerView(goods_recycleView)
                .setOnHeaderClickListener(this)
                .build();

        this.top = mItemDecoration;
        goods_recycleView.addItemDecoration(mItemDecoration);
        goods_recycleView.setAdapter(mGoodsListAdapter);

        // setOnScrollListener keeps a single listener, so it replaces any listener set earlier
        // through this method.
        goods_recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every title at or above the first fully visible item sets the check, so the last
                // match is the category containing the top item. With titlePois [0, 2] and first
                // visible 3, this ends at 1. Once the last item is fully visible, every pass sets
                // it, leaving the last category checked.
                for(int i = 0;i<titlePois.size();i++){
                    if(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()>=titlePois.get(i)
                            ||(mLinearLayoutManager.findLastCompletelyVisibleItemPosition()>=allGoodsnum - 1)){
                        mGoodsCategoryListAdapter.setCheckPosition(i);
                    }
                }


            }
        });
    }

    @Override
    public void onHeaderClick(View header, long headerId) {
        // Header taps are forwarded to the view as they are; this throws if detachView has already
        // run.
        mView.onHeaderClick(header, headerId);
    }

}
