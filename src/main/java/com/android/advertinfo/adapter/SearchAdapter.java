/*
 * Feeds a ListView with mixed search results, where each SearchBean is either a shop or a goods
 * item. getView reads the bean's type, inflates the matching row layout, builds the matching
 * holder and then fills it from the shop or goods object inside the bean. getCount tolerates a
 * null list, but getItem and getView assume positions below getCount.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.bean.SearchBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.widget.NoScrollListView;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Backing list shared by getCount, getItem and getView; it may be null, in which case the list
     * shows no rows.
     */
    private List<SearchBean> mDatas;

    public List<SearchBean> getmDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference; the ListView shows the new list after the caller invokes
     * notifyDataSetChanged.
     */
    public void setmDatas(List<SearchBean> mDatas) {
        this.mDatas = mDatas;
    }

    public SearchAdapter(Context context, List<SearchBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * Holds the views of the item_recommendshop row used for shop results.
     */
    private class ShopViewHolder {
        TextView item_name, item_content;
        NoScrollListView noScrollListView;
        ImageView shopImg;

        public ShopViewHolder(View itemView) {
            shopImg = itemView.findViewById(R.id.item_shopimg);
            item_name = itemView.findViewById(R.id.item_name);
            item_content = itemView.findViewById(R.id.item_content);
            noScrollListView = itemView.findViewById(R.id.noscrolllistiew);
        }
    }

    /**
     * Holds the views of the item_goodslist row used for goods results.
     */
    private class GoodsViewHolder {
        TextView item_title, item_price, item_sales_volume;
        ImageView item_img;

        public GoodsViewHolder(View itemView) {
            item_img = itemView.findViewById(R.id.item_img);
            item_title = itemView.findViewById(R.id.item_title);
            item_price = itemView.findViewById(R.id.item_price);
            item_sales_volume = itemView.findViewById(R.id.item_sales_volume);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public SearchBean getItem(int position) {
        // No bounds or null check; callers only pass positions below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 类型"0"为店铺，其余为商品
        final SearchBean item = getItem(position);
        // convertView is not reused, so every call inflates a fresh row and a fresh holder.
        View contentview = null;
        GoodsViewHolder holder = null;
        ShopViewHolder shopViewHolder = null;
        // Comparing with the literal first means a null type falls into the goods branch instead
        // of throwing.
        if ("0".equals(item.getType())){
            contentview = mInflater.inflate(R.layout.item_recommendshop, null);
            shopViewHolder = new ShopViewHolder(contentview);
        }else {
            contentview = mInflater.inflate(R.layout.item_goodslist, null);
            holder = new GoodsViewHolder(contentview);
        }
        // Repeats the same type test as above, so the holder used here is always the one just
        // created.
        if ("0".equals(item.getType())){
            ShopBean shopBean = item.getShopBean();
            GlideUtils.with(mContext).loadIntoImage(shopBean.shopImg, shopViewHolder.shopImg);
            shopViewHolder.item_name.setText(shopBean.shopname);
            // Sales volume and total count are inserted into the salesVolumeAndTotal format
            // string.
            shopViewHolder.item_content.setText(mContext.getString(R.string.salesVolumeAndTotal, shopBean.salesVolume, shopBean.totalNum));
        }else {
            GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity = item.getGoodsitemEntity();
            GlideUtils.with(mContext).loadIntoImage(goodsitemEntity.getGoodsImgUrl(), holder.item_img);
            holder.item_title.setText(goodsitemEntity.getName());
            // Price gets a yuan sign prefix and the sales count a label prefix; both are plain
            // string concatenation.
            holder.item_price.setText("￥"+goodsitemEntity.getPrice());
            holder.item_sales_volume.setText("销量："+goodsitemEntity.getSalesNum());
        }
        return contentview;
    }
}
