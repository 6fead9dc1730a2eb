/*
 * Shows the order payment layout with a title and a back button, and listens on the default
 * EventBus while it exists.
 */
package com.android.advertinfo.view.recruitment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.entities.MEventIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order payment screen in its plainest form: a title with back; a successful WeChat payment closes it
 * with RESULT_OK.
 */
public class IIOTOrderPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpay);
        ((TextView) findViewById(R.id.title_tv)).setText("订单支付");
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered here and unregistered in onDestroy, so events arrive only between those two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.WXPayEventType eventType) {
        // A failed payment event leaves the screen open with no result set.
        if (eventType.isSuccess()) {
            // The result code is set before finish so that it is delivered to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
