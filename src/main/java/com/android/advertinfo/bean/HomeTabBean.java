/*
 * Tab descriptor holding a title, an id and two icon resource ids, plus four tag strings that are
 * derived from the title.
 */
package com.android.advertinfo.bean;

public class HomeTabBean {


    private String title;
    private String id;
    private String iconTag;//点击标识
    private String titleTag;
    private String numTag;
    private String backTag;
    /**
     * Icon resource ids are ints and stay 0 until set.
     */
    private int selectIconRes;//选中时图片
    private int unselectIconRes;//非选中时图片

    public int getUnselectIconRes() {
        return unselectIconRes;
    }

    public void setUnselectIconRes(int unselectIconRes) {
        this.unselectIconRes = unselectIconRes;
    }

    public int getSelectIconRes() {
        return selectIconRes;
    }

    public void setSelectIconRes(int selectIconRes) {
        this.selectIconRes = selectIconRes;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only this setter assigns the four tags, each a fixed prefix plus the title. For example,
     * title "home" gives "icon_tag_home", "title_tag_home", "num_tag_home" and "back_tag_home".
     * Before setTitle runs the tags are null. A null title yields "icon_tag_null", and two tabs
     * with the same title get the same tags.
     */
    public void setTitle(String title) {
        this.title = title;
        iconTag = "icon_tag_"+title;
        titleTag = "title_tag_"+title;
        numTag = "num_tag_"+title;
        backTag = "back_tag_"+title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * No setters exist for the tags, so they always follow the last title set.
     */
    public String getIconTag() {
        return iconTag;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public String getNumTag() {
        return numTag;
    }

    public String getBackTag() {
        return backTag;
    }

    @Override
    public String toString() {
        return "HomeTabBean [unselectIconRes=" + unselectIconRes + ", selectIconRes=" + selectIconRes + ", title=" + title + ", id=" + id + ", iconTag="
                + iconTag + ", titleTag=" + titleTag + ", numTag=" + numTag + ", backTag=" + backTag + "]";
    }

}
