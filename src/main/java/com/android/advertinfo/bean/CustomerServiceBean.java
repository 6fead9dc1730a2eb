/*
 * Public-field holder for one contact entry: a generic imageUrl plus name, tel and sex as strings,
 * with toString for logging.
 */
package com.android.advertinfo.bean;

public class CustomerServiceBean<T> {
    public T imageUrl;
    public String name;
    public String tel;
    /**
     * Free text; no fixed set of values is enforced.
     */
    public String sex;

    @Override
    public String toString() {
        return "CustomerServiceBean{" +
                "imageUrl=" + imageUrl +
                ", name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
