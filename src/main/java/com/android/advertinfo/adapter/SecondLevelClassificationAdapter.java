/*
 * Binds second-level category cells: each cell shows its title and an image resized to a square
 * whose side is derived from the screen width, with the picture loaded through GlideUtils.
 */
package com.android.advertinfo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.bean.ClassificationBean;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;
import com.zhl.library.util.DisplayUtil;

import java.util.List;

/**
 * 二级分类
 *
 * */
public class SecondLevelClassificationAdapter extends CommonAdapter<ClassificationBean> {

    public SecondLevelClassificationAdapter(Context context, List<ClassificationBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void dealView(ViewHolder viewHolder, ClassificationBean classificationBean, int position) {
        viewHolder.setData(R.id.item_name,classificationBean.title);
        //得到要更改的view
        ImageView image = (ImageView) viewHolder.getView(R.id.item_img);
        //获取布局参数
        ViewGroup.LayoutParams params = image.getLayoutParams();
        //屏幕宽度的3/4分成3份，每份减去20dp作为图片的边长
        int imageWidth = (int) ((App.width * 3.0 / 4.0 / 3.0)-DisplayUtil.dip2px(mContext,20));
        // Equal width and height make the image square; setLayoutParams is then called so the
        // changed sizes take effect.
        params.width = imageWidth;
        params.height = imageWidth;
        image.setLayoutParams(params);
        // Looks up the same item_img view again and loads the category image into it.
        GlideUtils.with(mContext).loadIntoImage(classificationBean.imgUrl, (ImageView) viewHolder.getView(R.id.item_img));
    }
}
