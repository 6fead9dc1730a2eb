/*
 * Feeds a ListView with requirement search results. Each getView call inflates item_requirement
 * and fills it from the RequireMentBean inside the bean: a masked name, the content and a
 * reformatted build time. The row's type view is hidden.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.RequireMentBean;
import com.android.advertinfo.bean.SearchRequireMentBean;

import java.util.List;

public class SearchRequireMentAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<SearchRequireMentBean> mDatas;

    public List<SearchRequireMentBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<SearchRequireMentBean> mDatas) {
        this.mDatas = mDatas;
    }

    public SearchRequireMentAdapter(Context context, List<SearchRequireMentBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    private class ShopViewHolder {
        TextView item_name, item_content, item_distance, item_zytype;

        public ShopViewHolder(View itemView) {
            item_name = itemView.findViewById(R.id.item_name);
            item_content = itemView.findViewById(R.id.item_content);
            item_distance = itemView.findViewById(R.id.item_distance);
            item_zytype = itemView.findViewById(R.id.item_zytype);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public SearchRequireMentBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SearchRequireMentBean item = getItem(position);
        View contentview = null;
        ShopViewHolder shopViewHolder = null;
        // A new row is inflated on each call; convertView is ignored.
        contentview = mInflater.inflate(R.layout.item_requirement, null);
        shopViewHolder = new ShopViewHolder(contentview);

        RequireMentBean requireMentBean = item.getRequireMentBean();
        // 只显示名字的第一个字
        String name = requireMentBean.name.substring(0, 1) + "**";
        shopViewHolder.item_name.setText(name);
        shopViewHolder.item_content.setText(requireMentBean.content);
        // yyyyMMddHHmm -> yyyy-MM-dd HH:mm
        String buildtime = requireMentBean.buildtime.substring(0, 4) + "-" +
                requireMentBean.buildtime.substring(4, 6) + "-" +
                requireMentBean.buildtime.substring(6, 8) + " " +
                requireMentBean.buildtime.substring(8, 10) + ":" +
                requireMentBean.buildtime.substring(10, 12);
        // The formatted time is shown in the view that has the distance id.
        shopViewHolder.item_distance.setText(buildtime);
        // The type label is hidden in every row of this list.
        shopViewHolder.item_zytype.setVisibility(View.GONE);
        return contentview;
    }
}
