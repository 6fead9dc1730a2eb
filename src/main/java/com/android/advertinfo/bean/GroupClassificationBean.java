/*
 * Category group with a name, id and image plus a list of ClassificationBean entries, kept in
 * private fields behind plain getters and setters.
 */
package com.android.advertinfo.bean;

import java.util.ArrayList;

public class GroupClassificationBean {
    private String className;
    private String classId;
    private String classImg;

    /**
     * Starts empty, so getClassificationList returns null only after setClassificationList(null).
     * The getter returns this live list, so a caller that adds to it changes this object.
     */
    private ArrayList<ClassificationBean> classificationList=new ArrayList<>();

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public ArrayList<ClassificationBean> getClassificationList() {
        return classificationList;
    }

    public void setClassificationList(ArrayList<ClassificationBean> classificationList) {
        this.classificationList = classificationList;
    }

    /**
     * Prints every entry through its own toString but leaves out classImg.
     */
    @Override
    public String toString() {
        return "GroupClassificationBean{" +
                "className='" + className + '\'' +
                ", classId='" + classId + '\'' +
                ", classificationList=" + classificationList +
                '}';
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }
}
