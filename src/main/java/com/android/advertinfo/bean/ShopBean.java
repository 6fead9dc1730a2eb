/*
 * Serializable shop record holding profile text, location, contact details, licence images and the
 * shop's goods. All image-like fields share the one generic type T, so the shop's carousel
 * pictures, list pictures and licence scans use the same representation.
 */
package com.android.advertinfo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopBean<T> implements Serializable {
    public String shopname;
    public T shopImg;//详情页轮播图
    public T shoplistpic;//列表页轮播图
    public String shopid;//商铺id
    public String salesVolume;
    public String totalNum;
    public String address;//详情地址
    public String district;//区域
    public String type;
    public String distance;//距离
    public String cardid;
    public String content;

    public String shopclassname;//店铺行业
    public String zytype;//店铺分类
    public String bankname;
    public String detailpic;//店铺详情图

    /**
     * Starts as an empty list so goods can be added without a null check; being public, it can
     * still be replaced.
     */
    public List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goodsList = new ArrayList<>();
    public String token;

    /**
     * Coordinates, like distance above, are strings and need parsing for numeric use.
     */
    public String lng;//经度
    public String lat;//纬度
    public String phone;//联系电话

    public String unit;//单位
    public String certtype;

    /**
     * These four share type T with the shop images.
     */
    public T license;//营业执照
    public T orgcode;
    public T taxreg;
    public T threelicense;

    /**
     * Includes the whole goodsList, calling each item's toString, so the output grows with the
     * number of goods.
     */
    @Override
    public String toString() {
        return "ShopBean{" +
                "shopname='" + shopname + '\'' +
                ", shopImg=" + shopImg +
                ", shoplistpic=" + shoplistpic +
                ", shopid='" + shopid + '\'' +
                ", salesVolume='" + salesVolume + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", address='" + address + '\'' +
                ", district='" + district + '\'' +
                ", type='" + type + '\'' +
                ", distance='" + distance + '\'' +
                ", cardid='" + cardid + '\'' +
                ", content='" + content + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", phone='" + phone + '\'' +
                ", unit='" + unit + '\'' +
                ", certtype='" + certtype + '\'' +
                ", license=" + license +
                ", orgcode=" + orgcode +
                ", taxreg=" + taxreg +
                ", threelicense=" + threelicense +
                ", shopclassname='" + shopclassname + '\'' +
                ", zytype='" + zytype + '\'' +
                ", goodsList=" + goodsList +
                "', bankname=" + bankname +
                "', detailpic=" + detailpic +
                "', token=" + token +
                '}';
    }
}
