/*
 * Shows the profession fields. afterViews attaches the presenter and asks it to load. showInfo
 * fills the six edits, submit gathers them into a map for the presenter, and saved closes the
 * screen. KEYS and fields() are paired by index, so the i-th key always goes with the i-th edit,
 * both when loading and when saving.
 */
package com.android.advertinfo.view.usercenter;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.utils.DataUtils;
import com.zhl.library.util.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's profession information: loaded from the server, edited and saved back.
 */
public class ProfessionInfoActivity extends BaseActivity implements ProfessionInfoPresenter.InfoView {
    /**
     * Order must match fields(): education, company, post, email, marriage, house address.
     */
    private static final String[] KEYS = {"m_education", "m_company", "m_post", "m_email", "m_marriage", "m_houseaddr"};

    Toolbar toolbar;
    TextView title_tv;
    EditText education_edt, company_edt, post_edt, email_edt, marriage_edt, houseaddr_edt;
    ProfessionInfoPresenter professionInfoPresenter;

    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("职业信息");
        professionInfoPresenter.attachView(this);
        professionInfoPresenter.initData(this);
    }

    /**
     * Built fresh on each call, so it reflects the fields as bound at that moment.
     */
    private EditText[] fields() {
        return new EditText[]{education_edt, company_edt, post_edt, email_edt, marriage_edt, houseaddr_edt};
    }

    void left_btn() {
        finish();
    }

    void submit() {
        Map<String, Object> change = new HashMap<>();
        EditText[] edits = fields();
        for (int i = 0; i < KEYS.length; i++) {
            change.put(KEYS[i], edits[i].getText().toString().trim());
        }
        // Company is the only required field; every other value may be sent as an empty string.
        if (Utility.isEmptyOrNull((String) change.get("m_company"))) {
            Utility.ToastShowShort("请填写就职公司");
            return;
        }
        professionInfoPresenter.save(change);
    }

    @Override
    public void showInfo(Map<String, Object> info) {
        EditText[] edits = fields();
        for (int i = 0; i < KEYS.length; i++) {
            // Each edit is filled from the same key that submit uses to save it.
            edits[i].setText(DataUtils.getInstance().Obj2String(info.get(KEYS[i])));
        }
    }

    @Override
    public void saved() {
        Utility.ToastShowShort("保存成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the view, so a reply that arrives late cannot call showInfo or saved on
        // this finished screen.
        professionInfoPresenter.detachView();
    }
}
