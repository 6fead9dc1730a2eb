/*
 * Binds each requirement row: it masks the person's name, shows the content, rewrites buildtime as
 * a dashed date and a time, and hides item_zytype on every row.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.View;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.RequireMentBean;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;

import java.util.List;

public class RequireMentAdapter extends CommonAdapter<RequireMentBean> {
    public RequireMentAdapter(Context context, List<RequireMentBean> mDatas,
                              int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void dealView(ViewHolder viewHolder, RequireMentBean requireMentBean, int position) {

        // Keeps only the first character and appends two asterisks, so "abc" becomes "a**". An
        // empty name makes substring throw.
        viewHolder.setData(R.id.item_name, requireMentBean.name.substring(0, 1) + "**");
        viewHolder.setData(R.id.item_content, requireMentBean.content);
        // Expects at least twelve characters in yyyyMMddHHmm order: "abcdefghijkl" becomes
        // "abcd-ef-gh ij:kl". Anything shorter throws StringIndexOutOfBoundsException.
        viewHolder.setData(R.id.item_distance, requireMentBean.buildtime.substring(0, 4) + "-" +
                requireMentBean.buildtime.substring(4, 6) + "-" + requireMentBean.buildtime.substring(6, 8) + " " + requireMentBean.buildtime.substring(8, 10) + ":" +
                requireMentBean.buildtime.substring(10, 12));

        viewHolder.getView(R.id.item_zytype).setVisibility(View.GONE);

    }
}
