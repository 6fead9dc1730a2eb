// Stand-in for the Baidu map view: no tiles are drawn; it shows, as text, the point (BD-09ll) and label it is given.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final TextView pointView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointView = new TextView(context);
        pointView.setGravity(Gravity.CENTER);
        addView(pointView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPoint(double latitude, double longitude, String label) {
        pointView.setText((label == null ? "" : label + "\n") + "经度 " + longitude + "，纬度 " + latitude);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
