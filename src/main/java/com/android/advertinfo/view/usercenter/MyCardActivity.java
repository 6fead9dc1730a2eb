/*
 * Shows the user's cards in a list and a six-field bank card form, leaving all loading and binding
 * to SelectCardContract.Presenter. afterViews sets up the toolbar and an empty adapter, then
 * attaches and starts the presenter. The presenter then fills the form through setDefault and the
 * list through Refresh, and calls toMainActivity after a successful bind.
 */
package com.android.advertinfo.view.usercenter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.CardBean;
import com.android.advertinfo.bean.UserBean;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;
import com.zhl.library.util.Utility;

import java.util.List;

/**
 * My cards: the user's cards, and the bank card form (name, id card, bank card, bank, phone and
 * recommend code) that binds a bank card.
 */
public class MyCardActivity extends BaseActivity implements SelectCardContract.View {
    Toolbar toolbar;
    TextView title_tv;
    ListView listview;
    EditText name_edt, idcard_edt, bankcard_edt, bankname_edt, phone_edt, code_edt;
    SelectCardContract.Presenter selectCardPresenter;
    private CommonAdapter<CardBean> mAdapter;

    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("我的卡片");
        // The adapter starts with no data; rows appear only once Refresh supplies a list.
        mAdapter = new CommonAdapter<CardBean>(this, null, R.layout.item_card) {
            @Override
            public void dealView(ViewHolder viewHolder, CardBean card, int position) {
                viewHolder.setData(R.id.item_name, card.name);
                viewHolder.setData(R.id.item_price, "￥" + card.price);
            }
        };
        listview.setAdapter(mAdapter);
        // attachView comes first because initData may call back into this view.
        selectCardPresenter.attachView(this);
        selectCardPresenter.initData(this);
    }

    void left_btn() {
        finish();
    }

    void submit() {
        // All six values are trimmed, so blank input reaches the presenter as empty strings.
        selectCardPresenter.submit(name_edt.getText().toString().trim(), idcard_edt.getText().toString().trim(),
                bankcard_edt.getText().toString().trim(), bankname_edt.getText().toString().trim(),
                phone_edt.getText().toString().trim(), code_edt.getText().toString().trim());
    }

    @Override
    public void setDefault(UserBean userBean) {
        name_edt.setText(userBean.KEY_USERNAME);
        idcard_edt.setText(userBean.KEY_CARDNO);
        bankcard_edt.setText(userBean.KEY_BANKCARDNO);
        bankname_edt.setText(userBean.KEY_BANKNAME);
        phone_edt.setText(userBean.KEY_PHONE);
        code_edt.setText(userBean.recomCode);
    }

    @Override
    public void Refresh(List<CardBean> cardArr) {
        mAdapter.setmDatas(cardArr);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void toMainActivity(String identitycard, String bankcard) {
        Utility.ToastShowShort("银行卡" + bankcard + "绑定成功");
        // FLAG_ACTIVITY_CLEAR_TOP reuses a running home screen and closes the activities above it;
        // finish also removes this screen.
        HomeFragmentActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's link to this view, matching the attachView call in afterViews.
        selectCardPresenter.detachView();
    }
}
