/*
 * Holds a shop's goods grouped by category, in a shape a JSON parser can fill. It has a list of
 * data entries, each wrapping one category, and each category has a name, a buy count and its
 * goods items. Every level is Serializable, so the whole tree can be put into an Intent or Bundle.
 * The nested category type is what the category column adapter lists.
 */
package com.android.advertinfo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop's goods by category: data[i].goodscatrgory holds one category and its goods items.
 */
public class GoodsListBean implements Serializable {

    /**
     * Starts as an empty list and has no setter. getData returns this same list, so adding to the
     * result changes the bean.
     */
    private List<DataEntity> data = new ArrayList<>();

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        /**
         * Null unless set, so code reading a category through getGoodscatrgory must allow for an
         * entry without one.
         */
        private GoodscatrgoryEntity goodscatrgory;

        public GoodscatrgoryEntity getGoodscatrgory() {
            return goodscatrgory;
        }

        public void setGoodscatrgory(GoodscatrgoryEntity goodscatrgory) {
            this.goodscatrgory = goodscatrgory;
        }

        public static class GoodscatrgoryEntity implements Serializable {

            private String name;
            /**
             * Has only a getter here, so it stays 0 unless set by other means.
             */
            private int buyNum;
            /**
             * Empty by default; like data, it has no setter and getGoodsitem returns this same
             * list.
             */
            private List<GoodsitemEntity> goodsitem = new ArrayList<>();

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public List<GoodsitemEntity> getGoodsitem() {
                return goodsitem;
            }

            public static class GoodsitemEntity implements Serializable {

                /**
                 * Each item carries two ids, a numeric id and a string goodsid; nothing here
                 * relates them.
                 */
                private int id;
                private String goodsid;
                private String name;
                private String goodsImgUrl;
                private String introduce;
                private String saleTitle;
                private double price;
                private int salesNum;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(String goodsid) {
                    this.goodsid = goodsid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getGoodsImgUrl() {
                    return goodsImgUrl;
                }

                /**
                 * Accepts any object and keeps its text form, so a numeric or other non-string
                 * image value still becomes a String; null stays null.
                 */
                public void setGoodsImgUrl(Object goodsImgUrl) {
                    this.goodsImgUrl = goodsImgUrl == null ? null : goodsImgUrl.toString();
                }

                public String getIntroduce() {
                    return introduce;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public String getSaleTitle() {
                    return saleTitle;
                }

                public void setSaleTitle(String saleTitle) {
                    this.saleTitle = saleTitle;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getSalesNum() {
                    return salesNum;
                }

                public void setSalesNum(int salesNum) {
                    this.salesNum = salesNum;
                }
            }
        }
    }
}
