/*
 * Drives the category column of a shop's goods page as a RecyclerView adapter over
 * GoodscatrgoryEntity items. One position is the checked one and is drawn red; the others use the
 * title colour. A tap marks its row checked, redraws the list, then passes the position to the
 * OnItemClickListener. setCheckPosition can also be called from outside to keep the column in step
 * with the page.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.GoodsListBean;

import java.util.List;

/**
 * The category column of the shop goods page; the checked category is shown in red.
 */
public class RecycleGoodsCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<GoodsListBean.DataEntity.GoodscatrgoryEntity> list;
    private final Context mContext;
    /**
     * Starts at 0, so the first category is red before any tap.
     */
    private int checkPosition;
    private OnItemClickListener onItemClickListener;

    public RecycleGoodsCategoryListAdapter(List<GoodsListBean.DataEntity.GoodscatrgoryEntity> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Redraws only on a real change. Tapping the row that is already checked repaints nothing, but
     * the tap still reaches the listener.
     */
    public void setCheckPosition(int checkPosition) {
        if (this.checkPosition != checkPosition) {
            this.checkPosition = checkPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.item_name);
        name.setText(list.get(position).getName());
        // The colour is set on every bind, in both cases, because a recycled holder keeps the
        // colour of the row it showed before.
        name.setTextColor(ContextCompat.getColor(mContext, position == checkPosition ? R.color.red : R.color.biaoti));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // read before setCheckPosition: its notifyDataSetChanged leaves the holder without a position
                int position = holder.getAdapterPosition();
                setCheckPosition(position);
                if (onItemClickListener != null) {
                    // The listener receives the position read above, which is now also
                    // checkPosition.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
