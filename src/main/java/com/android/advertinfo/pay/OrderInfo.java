package com.android.advertinfo.pay;

/**
 * One payment order as the pay utilities take it: number, subject, body, amount in yuan and the
 * attach text passed back with the result.
 */
public class OrderInfo {
    private String orderNo;
    private String productname;
    private String desccontext;
    private double totalamount;
    private String attach;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getDesccontext() {
        return desccontext;
    }

    public void setDesccontext(String desccontext) {
        this.desccontext = desccontext;
    }

    public double getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(double totalamount) {
        this.totalamount = totalamount;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
