/*
 * Search row model pairing a type string with a goods item or a requirement record, each reached
 * through plain private accessors with no checks.
 */
package com.android.advertinfo.bean;

/**
 * Same shape as SearchBean, with a RequireMentBean in place of its ShopBean.
 */
public class SearchRequireMentBean {
    /**
     * Stored as given; nothing links its value to which of the two references is filled, so both
     * can be null.
     */
    private String type;
    private GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity;
    /**
     * Held raw, so its generic parameter is not checked here.
     */
    private RequireMentBean requireMentBean;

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

    public RequireMentBean getRequireMentBean() {
        return requireMentBean;
    }

    public void setRequireMentBean(RequireMentBean requireMentBean) {
        this.requireMentBean = requireMentBean;
    }
}
