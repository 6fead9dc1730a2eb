/*
 * Serializable requirement record holding id, name, content and build time as strings;
 * SearchRequireMentBean carries it in results.
 */
package com.android.advertinfo.bean;

import java.io.Serializable;

public class RequireMentBean<T> implements Serializable {
    public String reqid;
    public String name;
    public String content;
    public String buildtime;

    /**
     * reqid and buildtime are printed unquoted, name and content quoted.
     */
    @Override
    public String toString() {
        return "RequireMentBean{" +
                ", reqid=" + reqid +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", buildtime=" + buildtime +
                '}';
    }
}
