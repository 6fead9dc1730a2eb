/*
 * Holds the signed-in user's profile and session values and mirrors them in a private preferences
 * file. The generated subclass creates the singleton, injects the context and calls load, so the
 * fields start with the stored values. Fields changed afterwards live only in memory until save
 * writes them all back in one apply.
 */
package com.android.advertinfo.entities;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The signed-in user, one per app, kept in the SharedPreferences file "userinfo". Fields set
 * directly are stored by save(); setCheck stores at once.
 */
@EBean(scope = EBean.Scope.Singleton)
public class UserInfoEntity {
    private static final String FILE = "userinfo";

    /**
     * Must be set before load runs; the generated subclass assigns it first.
     */
    @RootContext
    Context context;

    public String userid;
    public String session;
    public String token;
    public String phone;
    public String name;
    public String headpic;
    public String appHeadpic;
    public String imagetime;
    /** card status: "Y" approved, "O" under review, "NO" not applied, "W" fee unpaid, else rejected */
    public String check;
    public String checkreson;
    public String cardprice;

    @AfterInject
    void load() {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        // Each key defaults to null, so on a fresh install every field is null.
        userid = sp.getString("userid", null);
        session = sp.getString("session", null);
        token = sp.getString("token", null);
        phone = sp.getString("phone", null);
        name = sp.getString("name", null);
        headpic = sp.getString("headpic", null);
        appHeadpic = sp.getString("appHeadpic", null);
        imagetime = sp.getString("imagetime", null);
        check = sp.getString("check", null);
        checkreson = sp.getString("checkreson", null);
        cardprice = sp.getString("cardprice", null);
    }

    /**
     * Writes all eleven fields, nulls included; putString with null removes that key, so a later
     * load reads null again. apply updates the in-memory preferences at once and writes the file
     * in the background.
     */
    public void save() {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString("userid", userid)
                .putString("session", session)
                .putString("token", token)
                .putString("phone", phone)
                .putString("name", name)
                .putString("headpic", headpic)
                .putString("appHeadpic", appHeadpic)
                .putString("imagetime", imagetime)
                .putString("check", check)
                .putString("checkreson", checkreson)
                .putString("cardprice", cardprice)
                .apply();
    }

    /**
     * Unlike direct field writes, this persists at once. Because save writes every field, any
     * other pending field changes are stored along with it.
     */
    public void setCheck(String check) {
        this.check = check;
        save();
    }
}
