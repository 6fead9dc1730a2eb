/*
 * Public-field holder for a video entry: a generic imageUrl plus name, time and content strings,
 * with toString for logging.
 */
package com.android.advertinfo.bean;

public class ShopVideoBean<T> {
    public T imageUrl;
    public String name;
    public String time;
    public String content;

    @Override
    public String toString() {
        return "ShopVideoBean{" +
                "imageUrl=" + imageUrl +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
