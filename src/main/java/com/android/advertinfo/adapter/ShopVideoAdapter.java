/*
 * Binds shop video entries into list rows, showing each video's name and content beside a fixed
 * play prompt.
 */
package com.android.advertinfo.adapter;

import android.content.Context;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ShopVideoBean;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;

import java.util.List;

public class ShopVideoAdapter extends CommonAdapter<ShopVideoBean> {

    public ShopVideoAdapter(Context context, List<ShopVideoBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void dealView(ViewHolder viewHolder, ShopVideoBean shopVideoBean, final int position) {
        viewHolder.setData(R.id.item_name, shopVideoBean.name);
        // The same prompt text appears in every row and does not come from the bean.
        viewHolder.setData(R.id.item_time, "进入播放");
        // The content comes straight from the bean with no formatting.
        viewHolder.setData(R.id.item_content, shopVideoBean.content);
    }

}
