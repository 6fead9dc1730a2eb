/*
 * Builds a two-level category list. Each outer row shows a group name over a non-scrolling grid,
 * whose cells come from SecondLevelClassificationAdapter over that group's classification list. A
 * tap on a grid cell goes to the listener set with setmIClickCallBack, together with the group's
 * id, so the caller learns both levels of the choice.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ClassificationBean;
import com.android.advertinfo.bean.GroupClassificationBean;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;
import com.zhl.library.widget.NoScrollGridView;

import java.util.List;

/**
 * One row per second-level class: its name over a grid of its third-level classes. A tapped grid
 * item goes to the IClickCallBack with the group's id.
 */
public class GroupClassificationAdapter extends CommonAdapter<GroupClassificationBean> {

    public interface IClickCallBack {
        void itemClickCallBack(String groupid, ClassificationBean classificationBean);
    }

    /**
     * Optional; while it is null, grid taps do nothing. The field is read at tap time, so it may
     * be set before or after rows are bound.
     */
    private IClickCallBack mIClickCallBack;

    public GroupClassificationAdapter(Context context, List<GroupClassificationBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    public void setmIClickCallBack(IClickCallBack callBack) {
        mIClickCallBack = callBack;
    }

    @Override
    public void dealView(ViewHolder viewHolder, final GroupClassificationBean group, int position) {
        viewHolder.setData(R.id.item_group_name, group.getClassName());
        NoScrollGridView grid = (NoScrollGridView) viewHolder.getView(R.id.noScrollgridview);
        // A new inner adapter is built on every bind, so a recycled row always shows the grid of
        // the group at this position.
        grid.setAdapter(new SecondLevelClassificationAdapter(mContext, group.getClassificationList(), R.layout.item_classification_grid));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mIClickCallBack != null) {
                    // Here position is the grid cell's index, not the outer row's. It indexes the
                    // same list the inner adapter was built from, so cell i maps to classification
                    // i.
                    mIClickCallBack.itemClickCallBack(group.getClassId(), group.getClassificationList().get(position));
                }
            }
        });
    }
}
