/*
 * Shows a dropdown list under the anchor as soon as it is constructed. The constructor puts an
 * "all" entry in front of a copy of the given types and builds a matching list of names for the
 * adapter. It keeps the full bean list so that a tapped row position maps straight back to its
 * bean. The listener set later receives that bean, and the tap does not close the window.
 */
package com.android.advertinfo.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.DialogListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops down under its anchor as soon as it is built and lists "全部" (an entry with an empty id)
 * followed by the given business types; the tapped entry goes to clickBack.back.
 */
public class ChooseShopTypePopWindow extends PopupWindow {

    public interface clickBack {
        void back(DialogListBean bean);
    }

    private clickBack mIUpdateListener;

    public ChooseShopTypePopWindow(Activity activity, View anchor, List<DialogListBean> list) {
        super(activity.getLayoutInflater().inflate(R.layout.pop_shoptype, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new list, so the extra entry never changes the caller's list. addAll throws if list is
        // null.
        final List<DialogListBean> items = new ArrayList<>();
        DialogListBean all = new DialogListBean();
        all.id = "";
        all.name = "全部";
        // Position 0 is always this entry, so row n shows bean n−1 of the given list; for example,
        // a tap on row 3 returns list.get(2).
        items.add(all);
        items.addAll(list);
        List<String> names = new ArrayList<>();
        for (DialogListBean bean : items) {
            names.add(bean.name);
        }
        ListView listView = getContentView().findViewById(R.id.pop_listview);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_pop_type, R.id.item_name, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a listener is set are ignored.
                if (mIUpdateListener != null) {
                    mIUpdateListener.back(items.get(position));
                }
            }
        });
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        showAsDropDown(anchor);
    }

    public void setmIUpdateListener(clickBack listener) {
        mIUpdateListener = listener;
    }
}
