/*
 * Search row model pairing a type string with a goods item or a shop. Nothing here ties the type
 * value to which reference is filled, so both may be null or both set.
 */
package com.android.advertinfo.bean;

public class SearchBean {
    private String type;
    private GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity;
    private ShopBean shopBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity getGoodsitemEntity() {
        return goodsitemEntity;
    }

    public void setGoodsitemEntity(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity) {
        this.goodsitemEntity = goodsitemEntity;
    }

    public ShopBean getShopBean() {
        return shopBean;
    }

    public void setShopBean(ShopBean shopBean) {
        this.shopBean = shopBean;
    }
}
