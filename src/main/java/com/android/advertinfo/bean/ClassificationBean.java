/*
 * One category entry with public, unchecked fields, held in GroupClassificationBean's list.
 */
package com.android.advertinfo.bean;

public class ClassificationBean<T> {
   /**
    * GroupClassificationBean uses this class raw, so there imgUrl reads back as Object and needs a
    * cast.
    */
   public T imgUrl;
   public String id;
   public String title;
   public String content;
   public String skipUrl;
   public String type;

    @Override
    public String toString() {
        return "ClassificationBean{" +
                "imgUrl=" + imgUrl +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", skipUrl='" + skipUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
