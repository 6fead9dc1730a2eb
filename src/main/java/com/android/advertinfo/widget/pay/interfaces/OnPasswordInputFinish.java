package com.android.advertinfo.widget.pay.interfaces;

/**
 * Called once all six digits of the payment password are typed.
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
