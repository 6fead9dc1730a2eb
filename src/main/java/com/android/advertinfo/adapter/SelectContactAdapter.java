/*
 * Shows contacts in a selectable list by reusing the contact row layout. The state text and add
 * label are hidden and the checkbox area is shown. The checkbox mirrors the entity's checked flag,
 * so a selection change must update the entity and refresh the list to be seen.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.ContactEntity;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;
import com.zhl.library.util.Utility;

import java.util.List;

public class SelectContactAdapter extends CommonAdapter<ContactEntity> {

    public SelectContactAdapter(Context context, List<ContactEntity> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void dealView(ViewHolder viewHolder, final ContactEntity contactEntity, final int position) {
        GlideUtils.with(mContext).loadIntoImage(contactEntity.getHeadUrl(), (ImageView) viewHolder.getView(R.id.headimg));
        // 有备注名时显示备注名，否则显示昵称
        viewHolder.setData(R.id.item_name, Utility.isEmptyOrNull(contactEntity.getNotesname()) ? contactEntity.getNickname() : contactEntity.getNotesname());
        // The state text and add label are hidden because this row is only used for choosing.
        viewHolder.getView(R.id.item_state).setVisibility(View.GONE);
        viewHolder.getView(R.id.add_tv).setVisibility(View.GONE);
        viewHolder.getView(R.id.check_layout).setVisibility(View.VISIBLE);
        ((CheckBox) viewHolder.getView(R.id.checkbox)).setChecked(contactEntity.getChecked());
    }

}
