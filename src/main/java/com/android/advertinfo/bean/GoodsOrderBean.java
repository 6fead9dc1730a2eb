/*
 * Serializable order record that wraps one ShopCartGroupBean, meaning a shop plus its cart lines,
 * together with delivery, payment, express and review data. Two OrderState fields track the review
 * result and the user-facing status separately.
 */
package com.android.advertinfo.bean;

import java.io.Serializable;

public class GoodsOrderBean implements Serializable {

    public ShopCartGroupBean goodsGroupBean;
    public String deliveryMethod;
    public String address;
    public String orderno;//订单号
    public String payTime;//付款时
    public String buildTime;//下单
    public OrderState checkOrder;//订单审核状态
    public String isfee;
    public String checkmark;//审核备注
    public OrderState orderState;//用户订单状态
    public String expressname;
    public String expressnumber;

    /**
     * Creates an empty group so goodsGroupBean is non-null right after construction and goods can
     * be added at once; a later assignment can still set it to null.
     */
    public GoodsOrderBean() {
        goodsGroupBean = new ShopCartGroupBean();
    }

    /**
     * Leaves out goodsGroupBean, isfee and both express fields.
     */
    @Override
    public String toString() {
        return "GoodsOrderBean{" +
                "deliveryMethod='" + deliveryMethod + '\'' +
                ", address='" + address + '\'' +
                ", orderno='" + orderno + '\'' +
                ", payTime='" + payTime + '\'' +
                ", buildTime='" + buildTime + '\'' +
                ", orderState=" + orderState +
                ", checkOrder=" + checkOrder +
                ", checkmark='" + checkmark + '\'' +
                '}';
    }
}
