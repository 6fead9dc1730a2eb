/*
 * Public-field notice record with id, title, content and type strings.
 */
package com.android.advertinfo.bean;

public class NoticeBean {
   public String id;
   public String title;
   public String content;
   public String type;

    /**
     * Leaves out type.
     */
    @Override
    public String toString() {
        return "NoticeBean{" +
                "title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
