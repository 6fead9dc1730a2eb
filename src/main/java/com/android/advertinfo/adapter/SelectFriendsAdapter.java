/*
 * Shows contacts for selection in a RecyclerView. onCreateViewHolder inflates item_item_contacts;
 * each ViewHolder registers one click listener at creation, and that listener forwards the clicked
 * contact and its position to the optional IItemClickCallBack. onBindViewHolder fills the avatar,
 * the name (note name, or nickname when that is empty) and the checkbox from the contact's checked
 * flag, hiding the state and add views.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.R;
import com.android.advertinfo.callback.IItemClickCallBack;
import com.android.advertinfo.entities.ContactEntity;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.util.Utility;

import java.util.List;

/**
 * 选择好友的适配器
 */
public class SelectFriendsAdapter extends RecyclerView.Adapter<SelectFriendsAdapter.ViewHolder> {
    /**
     * Optional; while null, clicks on rows are ignored.
     */
    private IItemClickCallBack mIItemClickCallBack;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Read both when binding and when a row is clicked, so a swapped list is seen by both.
     */
    protected List<ContactEntity> mDatas;

    public void setmIItemClickCallBack(IItemClickCallBack mIItemClickCallBack) {
        this.mIItemClickCallBack = mIItemClickCallBack;
    }

    public SelectFriendsAdapter(Context context, List<ContactEntity> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }

    public List<ContactEntity> getmDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference; visible rows change after the caller notifies the adapter.
     */
    public void setmDatas(List<ContactEntity> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params while leaving
        // attachment to RecyclerView.
        View itemView = mInflater.inflate(R.layout.item_item_contacts, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position must be below getItemCount; there is no bounds check.
        ContactEntity data = mDatas.get(position);
        GlideUtils.with(mContext).loadIntoImage(data.getHeadUrl(), holder.headimg);
        holder.item_name.setText(Utility.isEmptyOrNull(data.getNotesname()) ? data.getNickname() : data.getNotesname());
        holder.item_state.setVisibility(View.GONE);
        holder.add_tv.setVisibility(View.GONE);
        holder.check_layout.setVisibility(View.VISIBLE);
        // The checkbox is reset on every bind so recycled holders do not keep stale ticks.
        holder.checkbox.setChecked(data.getChecked());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_name, item_state, add_tv;

        ImageView headimg;
        View check_layout;
        CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            // Registered once per holder; the position is read at click time, so it matches
            // whatever contact the holder is bound to then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mIItemClickCallBack) {
                        // The callback receives the contact from the current list together with
                        // its adapter position.
                        mIItemClickCallBack.itemClick(mDatas.get(getPosition()), getPosition());
                    }
                }
            });
            item_name = itemView.findViewById(R.id.item_name);
            item_state = itemView.findViewById(R.id.item_state);
            add_tv = itemView.findViewById(R.id.add_tv);
            headimg = itemView.findViewById(R.id.headimg);
            check_layout = itemView.findViewById(R.id.check_layout);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }
}
