/*
 * Binds customer-service contacts to rows of a list through CommonAdapter, which inflates the item
 * layout and calls dealView once per row with that row's bean.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.CustomerServiceBean;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;

import java.util.List;

/**
 * One row per customer-service contact: picture, name and phone number.
 */
public class CustomerServiceAdapter extends CommonAdapter<CustomerServiceBean> {
    public CustomerServiceAdapter(Context context, List<CustomerServiceBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void dealView(ViewHolder viewHolder, CustomerServiceBean bean, int position) {
        // GlideUtils loads the picture at imageUrl into item_img; the name and phone go into their
        // text views as given.
        GlideUtils.with(mContext).loadIntoImage(bean.imageUrl, (ImageView) viewHolder.getView(R.id.item_img));
        viewHolder.setData(R.id.item_name, bean.name);
        viewHolder.setData(R.id.item_phone, bean.tel);
    }
}
