/*
 * Row model for a selectable list whose isChecked flag callers toggle directly.
 */
package com.android.advertinfo.bean;

public class DialogListBean {
    public String id;
    /**
     * position is a String, not an int index.
     */
    public String position;
    public String name;
    public boolean isChecked;

    /**
     * isChecked is quoted like text, e.g. isChecked='true'.
     */
    @Override
    public String toString() {
        return "DialogListBean{" +
                "id='" + id + '\'' +
                ", position='" + position + '\'' +
                ", name='" + name + '\'' +
                ", isChecked='" + isChecked + '\'' +
                '}';
    }
}
