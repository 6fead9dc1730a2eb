/*
 * Shows nearby shops in a list through CommonAdapter, one ShopBean per row, filling the logo, text
 * fields and a formatted sales line in dealView.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;

import java.util.List;

/**
 * One row per nearby shop: logo, name, category, district and address, distance with its unit,
 * and sales.
 */
public class NearShopAdapter extends CommonAdapter<ShopBean> {
    public NearShopAdapter(Context context, List<ShopBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void dealView(ViewHolder viewHolder, ShopBean shopBean, int position) {
        GlideUtils.with(mContext).loadIntoImage(shopBean.shopImg, (ImageView) viewHolder.getView(R.id.item_shopimg));
        viewHolder.setData(R.id.item_name, shopBean.shopname);
        viewHolder.setData(R.id.item_type, shopBean.type);
        // District and address are joined with a single space between them.
        viewHolder.setData(R.id.item_address, shopBean.district + " " + shopBean.address);
        // Distance and unit are joined with no space, so a distance of 1.2 with unit "km" shows as
        // "1.2km".
        viewHolder.setData(R.id.item_distance, shopBean.distance + shopBean.unit);
        // The salesVolumeAndTotal format string receives the sales volume and then the total count
        // as its two arguments.
        viewHolder.setData(R.id.item_content, mContext.getString(R.string.salesVolumeAndTotal, shopBean.salesVolume, shopBean.totalNum));
    }
}
