/*
 * Binds each ShopBean to a list row. The shop image is loaded through GlideUtils, and the shop
 * name and bank name fill two text fields. The shop's goodsList becomes a nested NoScrollGridView,
 * driven by RecommendShopGridAdapter with the item_imageview_tv cell layout and given a
 * GlideScrollListtener for its scrolling. CommonAdapter calls dealView once per bound row with the
 * bean for that position.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.utils.GlideScrollListtener;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;
import com.zhl.library.widget.NoScrollGridView;

import java.util.List;

public class RecommenShopListAdapter extends CommonAdapter<ShopBean> {
    public RecommenShopListAdapter(Context context, List<ShopBean> mDatas,
                                   int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void dealView(ViewHolder viewHolder, final ShopBean shopBean, int position) {
        GlideUtils.with(mContext).loadIntoImage(shopBean.shopImg, (ImageView) viewHolder.getView(R.id.item_shopimg));
        viewHolder.setData(R.id.item_name, shopBean.shopname);
        viewHolder.setData(R.id.item_content, shopBean.bankname);
        if ("1".equals(shopBean.zytype)) {
            viewHolder.getView(R.id.item_zytype).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.item_zytype).setVisibility(View.GONE);
        }
        ((NoScrollGridView) viewHolder.getView(R.id.noScrollgridview)).setAdapter(new RecommendShopGridAdapter(mContext, shopBean.goodsList, R.layout.item_imageview_tv));
        viewHolder.getView(R.id.noScrollgridview).setClickable(false);
        viewHolder.getView(R.id.noScrollgridview).setPressed(false);
        viewHolder.getView(R.id.noScrollgridview).setEnabled(false);
        ((NoScrollGridView) viewHolder.getView(R.id.noScrollgridview)).setOnScrollListener(new GlideScrollListtener(mContext));
    }
}
