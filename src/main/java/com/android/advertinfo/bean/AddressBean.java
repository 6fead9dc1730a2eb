/*
 * Serializable holder for one delivery address record, with public fields read and written
 * directly and no validation; toString lists every field for logging.
 */
package com.android.advertinfo.bean;

import java.io.Serializable;

public class AddressBean implements Serializable{
    public String name;
    public String phone;
    public String detial;
    /**
     * province, city and district start as empty strings rather than null, so printing or
     * concatenating an unset region gives "" instead of "null"; the other String fields stay null
     * until set.
     */
    public String province="",city="",district="";
    /**
     * Latitude and Longitude are kept as text, so numeric use needs parsing first.
     */
    public String Latitude;
    public String Longitude;
    public boolean isDefault;
    public String id;

    @Override
    public String toString() {
        return "AddressBean{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", detial='" + detial + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", isDefault=" + isDefault +
                ", id='" + id + '\'' +
                '}';
    }
}
