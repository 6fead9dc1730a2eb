/*
 * Fills each recommendation row from a RecommendBean by copying its name, time and porfit values
 * into three text fields of the item layout given to the constructor. CommonAdapter calls dealView
 * for each bound position.
 */
package com.android.advertinfo.adapter;

import android.content.Context;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.RecommendBean;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;

import java.util.List;

public class RecommendAdapter extends CommonAdapter<RecommendBean> {
    public RecommendAdapter(Context context, List<RecommendBean> mDatas,
                            int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void dealView(ViewHolder viewHolder, RecommendBean recommendBean, int position) {
        viewHolder.setData(R.id.item_name, recommendBean.getName());
        viewHolder.setData(R.id.item_time, recommendBean.getTime());
        viewHolder.setData(R.id.item_porfit, recommendBean.getPorfit());
    }
}
