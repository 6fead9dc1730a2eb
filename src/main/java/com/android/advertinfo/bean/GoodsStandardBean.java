package com.android.advertinfo.bean;

import java.io.Serializable;

/**
 * One standard (spec) of a goods item: its id (guigeid), name and price.
 */
public class GoodsStandardBean implements Serializable {
    public String id;
    public String name;
    public double price;
}
