/*
 * Decides where the splash screen goes after its video. initData loads the login flag and a stored
 * install marker, then navigates through the attached view. A view must be attached before
 * initData, because both navigation paths call mView. On a first install it also writes the
 * install marker and a location setting.
 */
package com.android.advertinfo.view;

import com.android.advertinfo.application.App;
import com.zhl.library.handler.Handler_SharedPreferences;

import org.androidannotations.annotations.EBean;

//RootContext(静态注入Activity)、App（静态注入Application）   EBean(动态注入)
@EBean
public class SplashPresenter implements SplashContract.Presenter {
    public static final String SETTING_INFOS_SJ = "SETTING_Infos_SJ";
    public static final String IS_NEWINSTALL_SJ = "is_newinstall_SJ";
    public static int time;
    private SplashContract.View mView;
    private boolean isSkip;
    String IsNewInstall = "";//默认，首次安装

    @Override
    public void attachView(SplashContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * isSkip is cleared first, and nothing else in this class sets it, so isfirst goes on to
     * navigation.
     */
    @Override
    public void initData() {
        isSkip = false;
        App.isLogin = (boolean) Handler_SharedPreferences.getValueByName("other", "login_flag",2);
        IsNewInstall = ReadSharedPreferSJ();
        isfirst();
    }

    void StartIntroductoryPage() {
        mView.toMainActivity(1);
    }

    void StartAppMainPage() {
        // 启动 MainActivity
        mView.toMainActivity(1);
    }

    public void writeSharedPreferSJ() {
        Handler_SharedPreferences.WriteSharedPreferences(SETTING_INFOS_SJ, IS_NEWINSTALL_SJ, "InStallEd");
    }

    /**
     * equals is called on the literal, so a missing marker (null) counts as a first install. The
     * marker is written before navigating, so the next launch takes the else branch. Both branches
     * request mode 1.
     */
    private void isfirst() {
        if (!"InStallEd".equals(IsNewInstall)) {////首次安装
            if (!isSkip) {
                writeSharedPreferSJ();//Write SharedPreference
                //启动引导页
                StartIntroductoryPage();
                Handler_SharedPreferences.WriteSharedPreferences("SystemSetting", "Location", true);
            }
        } else {
            if (!isSkip) {
                StartAppMainPage();//启动主页面
            }
        }
    }

    /**
     * 从SharedPreference读取有没有首次安装标志
     */
    public String ReadSharedPreferSJ() {
        return (String) Handler_SharedPreferences.getValueByName(SETTING_INFOS_SJ, IS_NEWINSTALL_SJ,0);
    }
}
