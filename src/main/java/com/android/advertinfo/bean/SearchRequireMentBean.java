package com.android.advertinfo.bean;

/**
 * Same shape as SearchBean, but the shopBean field and its accessors hold a RequireMentBean, not a
 * ShopBean.
 */
public class SearchRequireMentBean {
    private String type;
    private GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity;
    private RequireMentBean shopBean;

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

    public RequireMentBean getShopBean() {
        return shopBean;
    }

    public void setShopBean(RequireMentBean shopBean) {
        this.shopBean = shopBean;
    }
}
