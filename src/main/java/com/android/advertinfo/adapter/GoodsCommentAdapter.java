/*
 * Fills each comment row of a goods item with the commenter's name, the time and the text from one
 * GoodsCommentBean; CommonAdapter supplies the holder and calls dealView for each position.
 */
package com.android.advertinfo.adapter;

import android.content.Context;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.GoodsCommentBean;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;

import java.util.List;

/**
 * Comment rows of a goods item: who, when, what.
 */
public class GoodsCommentAdapter extends CommonAdapter<GoodsCommentBean> {

    public GoodsCommentAdapter(Context context, List<GoodsCommentBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void dealView(ViewHolder viewHolder, GoodsCommentBean goodsCommentBean, int position) {
        // All three values are shown as given; the time is not formatted here.
        viewHolder.setData(R.id.item_name, goodsCommentBean.name);
        viewHolder.setData(R.id.item_time, goodsCommentBean.time);
        viewHolder.setData(R.id.item_content, goodsCommentBean.content);
    }
}
