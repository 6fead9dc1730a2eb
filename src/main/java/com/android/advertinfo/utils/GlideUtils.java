package com.android.advertinfo.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Image loading over Glide, bound to the lifecycle of the Context or Fragment given to with.
 */
public class GlideUtils {
    private final RequestManager manager;

    private GlideUtils(RequestManager manager) {
        this.manager = manager;
    }

    public static GlideUtils with(Context context) {
        return new GlideUtils(Glide.with(context));
    }

    public static GlideUtils with(Fragment fragment) {
        return new GlideUtils(Glide.with(fragment));
    }

    /** model: a url, a drawable resource id, a Uri or a File. */
    public void loadIntoImage(Object model, ImageView imageView) {
        manager.load(model).into(imageView);
    }

    /** Fills the view's width and gives it the height that keeps the picture's proportions. */
    public void loadIntoUseFitWidth(String url, ImageView imageView, int placeholder) {
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        manager.load(url).placeholder(placeholder).into(imageView);
    }

    /** A round picture, loaded again when signature changes (e.g. the avatar's upload time). */
    public void loadIntoWithCircleRefresh(Context context, String url, ImageView imageView, String signature, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform())
                .signature(new ObjectKey(String.valueOf(signature)))
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }
}
