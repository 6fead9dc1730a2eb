/*
 * Mutable record of one card entry with id, name, top and bottom text and a price; unlike
 * AddressBean it is not Serializable.
 */
package com.android.advertinfo.bean;

public class CardBean {
    public String id;
    public String name;
    public String top;
    public String bottom;
    /**
     * price is text, so arithmetic needs parsing first.
     */
    public String price;

    @Override
    public String toString() {
        return "CardBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", top='" + top + '\'' +
                ", bottom='" + bottom + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
