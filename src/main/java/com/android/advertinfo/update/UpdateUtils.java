package com.android.advertinfo.update;

import android.content.Context;

import com.zhl.library.handler.Logger;
import com.zhl.library.util.Utility;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The update check. No update source is known to the app, so it logs the installed version and
 * offers nothing.
 */
@EBean
public class UpdateUtils {
    @RootContext
    Context context;

    public void softwareUpdate() {
        Logger.getLogger("softwareUpdate").i("当前版本 " + Utility.getAppVersionName(context) + "，无更新来源");
    }
}
