/*
 * Each double goes through its decimal string with BigDecimal.valueOf, so add(0.1, 0.2) gives 0.3,
 * not 0.30000000000000004. The result is then rounded half up to two places; for example,
 * mul(1.005, 3) gives 3.02.
 */
package com.android.advertinfo.utils;

import org.androidannotations.annotations.EBean;

import java.math.BigDecimal;

/**
 * Money sums without binary rounding errors, rounded to 2 decimals.
 */
@EBean
public class BigDecimalUtils {

    public double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
