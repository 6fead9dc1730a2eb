/*
 * Serializable carousel item whose image field type is chosen by the caller through T, with jump
 * and display data as strings; toString is for logging.
 */
package com.android.advertinfo.bean;

import java.io.Serializable;

public class BannerBean<T> implements Serializable{
    /**
     * A fixed serialVersionUID keeps saved instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Printed without quotes in toString because its type is generic.
     */
    public T imageUrl;//图片路径
    public String title;//标题
    public String jumpid;//跳转型id
    public String type;//跳转类型区分
    public String skipUrl;//跳转url
    public String lunbo_id;
    public String num;
    public String time;

    @Override
    public String toString() {
        return "BannerBean{" +
                "imageUrl=" + imageUrl +
                ", title='" + title + '\'' +
                ", jumpid=" + jumpid +
                ", type='" + type + '\'' +
                ", skipUrl='" + skipUrl + '\'' +
                ", lunbo_id='" + lunbo_id + '\'' +
                ", num='" + num + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
