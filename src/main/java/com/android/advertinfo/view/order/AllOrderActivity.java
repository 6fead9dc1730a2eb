/*
 * Titles itself after the requested OrderState and places an AllOrderFragment for that state in
 * order_container.
 */
package com.android.advertinfo.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.OrderState;

/**
 * Hosts AllOrderFragment for one order state (null: every order).
 */
public class AllOrderActivity extends BaseActivity {

    /**
     * A null state is allowed; putExtra stores it as a Serializable under the fragment's key.
     */
    public static void start(Context context, OrderState state) {
        context.startActivity(new Intent(context, AllOrderActivity.class).putExtra(AllOrderFragment.ORDER_STATE, state));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allorder);
        // stateName is called only for a non-null state, since switching on null throws.
        OrderState state = (OrderState) getIntent().getSerializableExtra(AllOrderFragment.ORDER_STATE);
        ((TextView) findViewById(R.id.title_tv)).setText(state == null ? "全部订单" : AllOrderFragment.stateName(state));
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.order_container, AllOrderFragment.newInstance(state)).commit();
        }
    }
}
