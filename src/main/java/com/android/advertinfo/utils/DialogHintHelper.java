/*
 * Builds its dialog views in code on the first call that needs them, so the setters work in any
 * order, before or after init, and every change lands on the same dialog. init also sizes the
 * window and shows it, while showProgress only swaps the message and shows it. Each button closes
 * the dialog, then reports to the callback that is set at the moment of the click.
 */
package com.android.advertinfo.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * A hint dialog with a title, a message, an OK and a cancel button. init sizes and shows it; the
 * setters change it in place; showProgress shows it with a message.
 */
@EBean
public class DialogHintHelper {
    @RootContext
    Context context;

    /**
     * Null until the first build. Every view field is set in that same build, so a non-null dialog
     * means all of them exist.
     */
    private Dialog dialog;
    private TextView title_tv;
    private TextView msg_tv;
    private Button ok_btn;
    private Button cancel_btn;
    private IDialogCallBack mIDialogCallBack;

    public interface IDialogCallBack {
        void sure();

        void cancel();
    }

    /**
     * Width and height are in dp.
     */
    public DialogHintHelper init(int width, int height) {
        build();
        float density = context.getResources().getDisplayMetrics().density;
        // dp times density gives pixels; for example, 280 by 160 dp at density 3.0 becomes 840 by
        // 480 px. The cast cuts off any fraction.
        dialog.getWindow().setLayout((int) (width * density), (int) (height * density));
        dialog.show();
        return this;
    }

    public DialogHintHelper setTitle(String title) {
        build();
        title_tv.setText(title);
        return this;
    }

    public DialogHintHelper setContentMsg(String msg) {
        build();
        msg_tv.setText(msg);
        return this;
    }

    public DialogHintHelper setOkBtnText_Color(String text, int color) {
        build();
        ok_btn.setText(text);
        // color is a color resource id, not a color value, and is resolved through the context.
        ok_btn.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public DialogHintHelper setCancleBtnText_Color(String text, int color) {
        build();
        cancel_btn.setText(text);
        cancel_btn.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public DialogHintHelper setCancelbtnVisiable(boolean visible) {
        build();
        // GONE takes the cancel button out of the weighted row, so the OK button fills the whole
        // width.
        cancel_btn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogHintHelper setmIDialogCallBack(IDialogCallBack callBack) {
        mIDialogCallBack = callBack;
        return this;
    }

    /**
     * Without an earlier init, the dialog keeps the window's default size.
     */
    public void showProgress(String msg) {
        setContentMsg(msg);
        dialog.show();
    }

    public void cancelProgress() {
        // Does nothing if no call has built the dialog yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void build() {
        if (dialog != null) {
            return;
        }
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        title_tv = new TextView(context);
        title_tv.setText("提示");
        title_tv.setTextSize(18);
        title_tv.setGravity(Gravity.CENTER);
        root.addView(title_tv);
        msg_tv = new TextView(context);
        msg_tv.setGravity(Gravity.CENTER);
        // Zero height with weight 1 lets the message take all the height left between the title
        // and the buttons.
        root.addView(msg_tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        cancel_btn = button("取消", false);
        ok_btn = button("确定", true);
        // Equal weights split the row in half, with cancel on the left and OK on the right.
        buttons.addView(cancel_btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok_btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    private Button button(String text, final boolean sure) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a callback that shows it
                // again is not undone.
                dialog.dismiss();
                if (mIDialogCallBack != null) {
                    if (sure) {
                        mIDialogCallBack.sure();
                    } else {
                        mIDialogCallBack.cancel();
                    }
                }
            }
        });
        return button;
    }
}
