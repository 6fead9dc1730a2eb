/*
 * Requirement search screen. A query goes to SearchRequireMentPresenter, and the
 * SearchRequireMentBean rows it returns fill the list. Tapping a row shows that row's requirement
 * text in a dialog rather than opening another screen. The view fields and the call to afterViews
 * come from the subclass's view-change callback, which also creates searchPresenter.
 */
package com.android.advertinfo.view.mall;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.SearchRequireMentAdapter;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.RequireMentBean;
import com.android.advertinfo.bean.SearchRequireMentBean;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.zhl.library.util.Utility;

import java.util.ArrayList;

public class SearchRequireMentAcitivity extends BaseActivity implements SearchRequireMentContract.View {

    FrameLayout mainLayout;
    ListView listview;
    View left_btn;
    Toolbar toolbar;
    EditText search_edt;
    View right_btn;


    private ArrayList<SearchRequireMentBean> mDatas;

    private SearchRequireMentAdapter mAdapter;

    SearchRequireMentPresenter searchPresenter;

    void afterViews() {
        inflater = getLayoutInflater();
        setProgrssLayout(mainLayout);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mAdapter = new SearchRequireMentAdapter(this, mDatas);
        listview.setAdapter(mAdapter);

        // The presenter keeps this view until onDestroy calls detachView.
        searchPresenter.attachView(this);

        startProgress();
        endProgress();

    }

    void left_btn() {
        finish();
    }

    /**
     * The row's requirement content fills the dialog.
     */
    void listview(SearchRequireMentBean item) {
        showDetailRequirement(item.getRequireMentBean());
    }

    void right_btn() {
        String content = search_edt.getText().toString();
        // An empty query shows a short toast and sends no request.
        if (Utility.isEmptyOrNull(content)) {
            Utility.ToastShowShort("搜索内容不能为空！");
        } else {
            searchPresenter.toSearch(content);
        }
    }

    @Override
    public void setListDatas(ArrayList<SearchRequireMentBean> datas) {
        // Replaces the adapter's whole list and redraws it.
        mAdapter.setmDatas(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchPresenter.detachView();
    }

    /**
     * Builds a dialog that shows the requirement's content, with the ok button hidden and a cancel
     * button.
     */
    private void showDetailRequirement(final RequireMentBean requireMentBean) {

        final AlertDialog dlg;
        dlg = new AlertDialog.Builder(this).create();
        // show() comes before the window gets its layout. An AlertDialog installs its own content
        // when it is first shown, which would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialog_requirement);
        // The width is App.width minus 20 times App.density, truncated to an int. For example,
        // 1080 and 3 give 1080 - 60 = 1020.
        window.setLayout((int) (App.width - 20 * App.density),
                WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvInfo = window.findViewById(R.id.tv_info);
        SpannableString spanString = new SpannableString(requireMentBean.content);
        tvInfo.setText(spanString);
        // LinkMovementMethod lets the TextView handle taps on link spans in the text.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnOk = window.findViewById(R.id.btn_ok);
        btnOk.setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        Button btnCancel = window.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        // With setCancelable(false), the back key leaves the dialog open, and the cancel button
        // closes it.
        dlg.setCancelable(false);

    }
}
