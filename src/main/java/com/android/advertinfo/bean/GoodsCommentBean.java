/*
 * Holds one goods review with a generic avatar type and public fields.
 */
package com.android.advertinfo.bean;

public class GoodsCommentBean<T> {
    public T imageUrl;//评论人头像
    public String name;//评论人名称
    public String time;//评论时间
    /**
     * A float, so a value such as 3.5 fits; nothing here limits it to a range.
     */
    public float star;//评价星级
    public String content;//评论内容

    @Override
    public String toString() {
        return "GoodsCommentBean{" +
                "imageUrl=" + imageUrl +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", star=" + star +
                ", content='" + content + '\'' +
                '}';
    }
}
