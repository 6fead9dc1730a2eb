/*
 * Shows goods items as square cells, each holding an image and a price prefixed with the yuan
 * sign. RecommenShopListAdapter puts one of these inside each shop row's nested grid, so three
 * cells fit across a row.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;
import com.zhl.library.util.DisplayUtil;

import java.util.List;

public class RecommendShopGridAdapter extends CommonAdapter<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> {
    int width = 0;

    public RecommendShopGridAdapter(Context context, List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> mDatas,
                                    int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        // The cell side is App.width less 32dp, split three ways. For example, with App.width 1080
        // and 32dp converting to 96px, this gives (1080 - 96) / 3 = 328px. The value is computed
        // once per adapter.
        width = (App.width - DisplayUtil.dip2px(mContext, 32)) / 3;
    }

    @Override
    public void dealView(ViewHolder viewHolder, GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity, int position) {
        // The same width is used for both dimensions so that every cell is square.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        viewHolder.getView(R.id.layout_01).setLayoutParams(lp);
        GlideUtils.with(mContext).loadIntoImage(goodsitemEntity.getGoodsImgUrl(), (ImageView) viewHolder.getView(R.id.item_img));
        viewHolder.setData(R.id.item_price, "￥" + goodsitemEntity.getPrice());
    }
}
