/*
 * Each getInstance_ call returns a new BigDecimalUtils that holds the given context. rebind swaps
 * the stored context for another one.
 */
package com.android.advertinfo.utils;

import android.content.Context;

public final class BigDecimalUtils_
    extends BigDecimalUtils
{

    private Context context_;

    private BigDecimalUtils_(Context context) {
        context_ = context;
    }

    public static BigDecimalUtils_ getInstance_(Context context) {
        return new BigDecimalUtils_(context);
    }

    public void rebind(Context context) {
        context_ = context;
    }

}
