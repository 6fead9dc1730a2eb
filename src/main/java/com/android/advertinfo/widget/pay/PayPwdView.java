/*
 * Wraps a single EditText that accepts at most six digits. afterTextChanged calls the listener set
 * through setOnFinishInput whenever the text reaches six characters, and getStrPassword reads the
 * text at that point.
 */
package com.android.advertinfo.widget.pay;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.advertinfo.widget.pay.interfaces.OnPasswordInputFinish;

/**
 * Six-digit payment password input; the sixth digit triggers the finish callback.
 */
public class PayPwdView extends LinearLayout {
    private static final int LENGTH = 6;

    private final EditText pwdEdit;
    private OnPasswordInputFinish onFinishInput;

    public PayPwdView(Context c) {
        this(c, null);
    }

    public PayPwdView(Context c, AttributeSet attrs) {
        super(c, attrs);
        pwdEdit = new EditText(c);
        pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The digit filter drops everything but 0–9, and the length filter cuts input past LENGTH.
        // For example, pasting "12a34567" keeps "123456".
        pwdEdit.setFilters(new InputFilter[]{DigitsKeyListener.getInstance(false, false), new InputFilter.LengthFilter(LENGTH)});
        pwdEdit.setHint("请输入6位支付密码");
        addView(pwdEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The callback fires each time the length reaches six, so deleting a digit and
                // typing it again calls inputFinish again. With no listener set, nothing happens.
                if (s.length() == LENGTH && onFinishInput != null) {
                    onFinishInput.inputFinish();
                }
            }
        });
    }

    public void setOnFinishInput(OnPasswordInputFinish l) {
        onFinishInput = l;
    }

    public String getStrPassword() {
        return pwdEdit.getText().toString();
    }
}
