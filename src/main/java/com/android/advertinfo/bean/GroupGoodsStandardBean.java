/*
 * Named group of GoodsStandardBean options held in private fields behind plain accessors.
 */
package com.android.advertinfo.bean;

import java.util.ArrayList;

public class GroupGoodsStandardBean {
   private String name;
    /**
     * Unlike the list in GroupClassificationBean, this has no initial value, so getStandardList
     * returns null until setStandardList is called.
     */
    private ArrayList<GoodsStandardBean> standardList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public ArrayList<GoodsStandardBean> getStandardList() {
        return standardList;
    }

    public void setStandardList(ArrayList<GoodsStandardBean> standardList) {
        this.standardList = standardList;
    }

    @Override
    public String toString() {
        return "GroupGoodsStandardBean{" +
                "name='" + name + '\'' +
                ", standardList=" + standardList +
                '}';
    }
}
