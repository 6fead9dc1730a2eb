// Stands in for the mybanner library's BannerAdapter: holds the banner items and binds each page's image.
package com.android.mybanner;

import android.widget.ImageView;

import java.util.List;

public abstract class BannerAdapter<T> {
    private final List<T> mDatas;

    public BannerAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    protected abstract void bindImage(ImageView imageView, T item);
}
