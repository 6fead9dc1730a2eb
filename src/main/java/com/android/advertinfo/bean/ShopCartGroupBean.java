/*
 * One shop's section of a cart: the shop, its list of ShopCartChildBean lines, selection and edit
 * flags, delivery cost, total price and total count. The totals are stored values and nothing here
 * recomputes them from the lines. Whoever changes goodsList, or a line's quantity or selection,
 * must call setTotalPrice and setTotalNum to keep them in step.
 */
package com.android.advertinfo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCartGroupBean implements Serializable{
    private ShopBean shopBean;
    private boolean isChoosed;
    private boolean isEdtor;
    private double deliveryCost;

    /**
     * Both totals start at zero; deliveryCost also starts at 0.0 and is not added into totalPrice
     * here.
     */
    private double totalPrice=0;
    private int totalNum=0;
    /**
     * Starts empty and is returned live by getGoodsList.
     */
    private List<ShopCartChildBean> goodsList=new ArrayList<>();

    public double getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(double deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public ShopBean getShopBean() {
        return shopBean;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setShopBean(ShopBean shopBean) {
        this.shopBean = shopBean;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public boolean isEdtor() {
        return isEdtor;
    }

    public void setEdtor(boolean edtor) {
        isEdtor = edtor;
    }

    public List<ShopCartChildBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShopCartChildBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Leaves out deliveryCost.
     */
    @Override
    public String toString() {
        return "ShopCartGroupBean{" +
                "shopBean=" + shopBean +
                ", isChoosed=" + isChoosed +
                ", isEdtor=" + isEdtor +
                ", totalPrice=" + totalPrice +
                ", totalNum=" + totalNum +
                ", goodsList=" + goodsList +
                '}';
    }
}
