/*
 * States shared by GoodsOrderBean's review and user status fields.
 */
package com.android.advertinfo.bean;

public enum OrderState {
    NoPay,
    Unshipped,
    Undelivered,
    PendingEvaluation,

    Completed,
    Canceled,
    SalersReturn,
    Canceling,
    Pass,
    NoPass
}
