/*
 * One cart line: a goods item with a cart id, a selected flag, a quantity and order-review and
 * return fields. ShopCartGroupBean keeps a list of these for each shop.
 */
package com.android.advertinfo.bean;

import java.io.Serializable;

public class ShopCartChildBean<T> implements Serializable {
    /**
     * The constructor fills this with an empty item, so getGoodsitemEntity is non-null on a fresh
     * line; setGoodsitemEntity can replace it, null included.
     */
    private GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity;
    private String cartid;
    /**
     * False by default, so a new line starts unselected.
     */
    private boolean isChoosed;
    /**
     * Quantity starts at 1; setGoodsNum accepts any int, so zero or negative values are not
     * rejected here.
     */
    private int goodsNum = 1;
    private String checkorder;
    private String returngoodsflag;//是否退货
    private String returngoodstime;//退货时间

    public ShopCartChildBean() {
        goodsitemEntity = new GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity();
    }

    public GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity getGoodsitemEntity() {
        return goodsitemEntity;
    }

    public void setGoodsitemEntity(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity) {
        this.goodsitemEntity = goodsitemEntity;
    }

    public String getCartid() {
        return cartid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public String getReturngoodsflag() {
        return returngoodsflag;
    }

    public void setReturngoodsflag(String returngoodsflag) {
        this.returngoodsflag = returngoodsflag;
    }

    public String getReturngoodstime() {
        return returngoodstime;
    }

    public void setReturngoodstime(String returngoodstime) {
        this.returngoodstime = returngoodstime;
    }

    public String getCheckorder() {
        return checkorder;
    }

    public void setCheckorder(String checkorder) {
        this.checkorder = checkorder;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * Leaves out checkorder and both return fields.
     */
    @Override
    public String toString() {
        return "ShopCartChildBean{" +
                "goodsitemEntity=" + goodsitemEntity +
                ", cartid=" + cartid +
                ", isChoosed=" + isChoosed +
                ", goodsNum=" + goodsNum +
                '}';
    }
}
