/*
 * Binds shop goods items into RecyclerView rows through CommonRecyclerAdapter. For each item,
 * convert sets the name, introduction and sale title, clears the price and loads the image. A tap
 * on layout01 passes that item to the optional OnGoodsItemClickListener.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.utils.GlideUtils;
import com.mcxtzhang.indexlib.recycleradapter.CommonRecyclerAdapter;
import com.mcxtzhang.indexlib.recycleradapter.ViewHolder;

import java.util.List;

public class ShopGoodsListAdapter extends CommonRecyclerAdapter<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> {

    /**
     * Checked at click time, so it can be set after rows are bound; while null, taps are ignored.
     */
    private OnGoodsItemClickListener onGoodsItemClickListener;

    public OnGoodsItemClickListener getOnGoodsItemClickListener() {
        return onGoodsItemClickListener;
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    public ShopGoodsListAdapter(Context context, int layoutId, List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, final GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity) {
        viewHolder.setText(R.id.goodsCategoryName, goodsitemEntity.getName());
        viewHolder.setText(R.id.tvGoodsDescription, goodsitemEntity.getIntroduce());

        // The price text is always set to empty, so a recycled row never shows an old price.
        viewHolder.setText(R.id.tvGoodsPrice, "");
        // The sale title is displayed in the view that has the integral id.
        viewHolder.setText(R.id.tvGoodsIntegral, goodsitemEntity.getSaleTitle());
        GlideUtils.with(mContext).loadIntoImage(goodsitemEntity.getGoodsImgUrl(), (ImageView) viewHolder.getView(R.id.ivGoodsImage));

        // A new listener is set on every bind and captures this row's item, replacing the one left
        // on a recycled view.
        viewHolder.getView(R.id.layout01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoodsItemClickListener != null) {
                    onGoodsItemClickListener.onGoodsItemClick(goodsitemEntity);
                }
            }
        });
    }

    /**
     * Receives the goods item whose row layout was tapped.
     */
    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity);
    }

}
