package com.android.advertinfo.utils;

import android.content.Context;

/**
 * Opens the system page where the user grants this app's permissions; the image selector's
 * PermissionPageUtils does the work.
 */
public class PermissionPageUtils extends me.nereo.multi_image_selector.utils.PermissionPageUtils {

    public PermissionPageUtils(Context context) {
        super(context);
    }
}
