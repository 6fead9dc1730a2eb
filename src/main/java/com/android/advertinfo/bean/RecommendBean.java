package com.android.advertinfo.bean;

/**
 * One row of "my team" or "my score": a name, a time and a score value, all shown as given.
 */
public class RecommendBean {
    private String name;
    private String time;
    private String porfit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPorfit() {
        return porfit;
    }

    public void setPorfit(String porfit) {
        this.porfit = porfit;
    }
}
