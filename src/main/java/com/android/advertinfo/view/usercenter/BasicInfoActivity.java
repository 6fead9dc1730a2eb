/*
 * Displays the user's name, phone, sex, birthday and card number in labelled text views.
 * ProfessionInfoPresenter loads the data and calls showInfo after afterViews attaches this
 * activity to it. The presenter and the views are assigned by BasicInfoActivity_ before afterViews
 * runs.
 */
package com.android.advertinfo.view.usercenter;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.utils.DataUtils;

import java.util.Map;

/**
 * The user's basic information as the server holds it (read only).
 */
public class BasicInfoActivity extends BaseActivity implements ProfessionInfoPresenter.InfoView {
    Toolbar toolbar;
    TextView title_tv, name_tv, phone_tv, sex_tv, birthday_tv, cardno_tv;
    ProfessionInfoPresenter professionInfoPresenter;

    void afterViews() {
        // The toolbar becomes the action bar, but its own title and up arrow are hidden because
        // title_tv and left_btn take their place.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("基本信息");
        // Attached before initData is called; detachView in onDestroy ends the pairing.
        professionInfoPresenter.attachView(this);
        professionInfoPresenter.initData(this);
    }

    void left_btn() {
        finish();
    }

    @Override
    public void showInfo(Map<String, Object> info) {
        DataUtils d = DataUtils.getInstance();
        // Each value is read from the presenter's map by its server key and converted with
        // Obj2String before its label is prefixed.
        name_tv.setText("姓名：" + d.Obj2String(info.get("m_name")));
        phone_tv.setText("手机号：" + d.Obj2String(info.get("m_phone")));
        sex_tv.setText("性别：" + d.Obj2String(info.get("m_sex")));
        birthday_tv.setText("出生日期：" + d.Obj2String(info.get("m_birthday")));
        cardno_tv.setText("证件号码：" + d.Obj2String(info.get("m_cardno")));
    }

    @Override
    public void saved() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        professionInfoPresenter.detachView();
    }
}
