/*
 * Singleton factory for UserInfoEntity. It binds the entity to the application context and loads
 * the stored values when it creates an instance.
 */
package com.android.advertinfo.entities;

import android.content.Context;

public final class UserInfoEntity_
    extends UserInfoEntity
{

    private static UserInfoEntity_ instance_;
    private Context context_;

    private UserInfoEntity_(Context context) {
        context_ = context;
    }

    /**
     * One instance per application: a new application (as under test) gets a new one.
     */
    public static synchronized UserInfoEntity_ getInstance_(Context context) {
        Context app = context.getApplicationContext();
        // The context is compared by identity, so a new instance is created and loaded when none
        // exists or the application context has changed.
        if (instance_ == null || instance_.context_ != app) {
            instance_ = new UserInfoEntity_(app);
            instance_.init_();
        }
        return instance_;
    }

    private void init_() {
        this.context = context_;
        load();
    }

}
