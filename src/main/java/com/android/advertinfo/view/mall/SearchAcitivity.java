/*
 * Mall search screen. The user types a query, the presenter runs it, and the results come back
 * through setListDatas into the list. A tapped row opens either a goods detail page or a merchant
 * page. The view fields are filled in, and afterViews is called, from the view-change callback in
 * the subclass, which also creates searchPresenter.
 */
package com.android.advertinfo.view.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.adapter.SearchAdapter;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.SearchBean;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.view.merchant.MerchantActivity_;
import com.zhl.library.util.Utility;

import java.util.ArrayList;

public class SearchAcitivity extends BaseActivity implements SearchContract.View {

    FrameLayout mainLayout;
    ListView listview;
    View left_btn;
    Toolbar toolbar;
    EditText search_edt;
    View right_btn;


    private ArrayList<SearchBean> mDatas;

    private SearchAdapter mAdapter;

    SearchPresenter searchPresenter;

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
        mAdapter = new SearchAdapter(this, mDatas);
        listview.setAdapter(mAdapter);

        // The presenter keeps this view until onDestroy calls detachView, and its handler drops
        // any reply that arrives while no view is attached.
        searchPresenter.attachView(this);

        startProgress();
        endProgress();

    }

    void left_btn() {
        finish();
    }

    void listview(SearchBean item) {
        // Type "1" marks a goods row that carries a goods item entity. Every other type, "0"
        // included, opens the merchant page with the row's shop bean.
        if ("1".equals(item.getType())) {
            GoodsDetialActivity_.intent(this).goodsid(item.getGoodsitemEntity().getGoodsid()).start();
        } else {
            MerchantActivity_.intent(this).shopBean(item.getShopBean()).start();
        }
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
    public void setListDatas(ArrayList<SearchBean> datas) {
        mAdapter.setmDatas(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view and cancels queued "Search" tasks, so a late reply
        // does not reach this finished screen.
        searchPresenter.detachView();
    }
}
