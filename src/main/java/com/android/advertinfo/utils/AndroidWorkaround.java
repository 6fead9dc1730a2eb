package com.android.advertinfo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * On devices with an on-screen navigation bar, keeps a screen's content above the bar.
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * content is the activity's android.R.id.content; its first child gets the height that is
     * left visible, whenever the layout changes.
     */
    public static void assistActivity(final View content) {
        final View child = ((ViewGroup) content).getChildAt(0);
        if (child == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int[] location = new int[2];
                content.getLocationOnScreen(location);
                int height = r.bottom - location[1];
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (height > 0 && lp.height != height) {
                    lp.height = height;
                    child.requestLayout();
                }
            }
        });
    }
}
