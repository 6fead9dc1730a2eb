/*
 * Supplies banner pages from a list of BannerBean; BannerAdapter calls bindImage for each page,
 * and GlideUtils loads the bean's imageUrl into the page's view.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.android.advertinfo.bean.BannerBean;
import com.android.advertinfo.utils.GlideUtils;
import com.android.mybanner.BannerAdapter;

import java.util.List;

/**
 * Banner pages showing each BannerBean's image.
 */
public class MyBannerAdapter extends BannerAdapter<BannerBean> {
    /**
     * Needed only to give GlideUtils a context, since BannerAdapter receives just the list.
     */
    private Context mContext;

    public MyBannerAdapter(List<BannerBean> list, Context context) {
        super(list);
        this.mContext = context;
    }

    @Override
    protected void bindImage(ImageView imageView, BannerBean item) {
        GlideUtils.with(mContext).loadIntoImage(item.imageUrl, imageView);
    }
}
