/*
 * Shows the requirement tab: a list of requirements, filtered by a business type chosen in a
 * pop-up, and a way into the requirement search. afterViews sets up the progress layout and an
 * empty adapter, attaches RequireMentFPresenter, resets its type id and asks it to load. The
 * presenter answers through setRequireMents and setPopData. Picking a type stores its id, updates
 * the label and reloads the list.
 */
package com.android.advertinfo.view.mainfragment;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.RequireMentAdapter;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.DialogListBean;
import com.android.advertinfo.bean.RequireMentBean;
import com.android.advertinfo.popwindow.ChooseShopTypePopWindow;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.android.advertinfo.view.mall.SearchRequireMentAcitivity_;
import com.zhl.library.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Requirement tab: the published requirements, filtered by business type, and the way to the
 * requirement search.
 */
public class RequireMentFragment extends BaseFragment implements RequireMentFContract.View, ChooseShopTypePopWindow.clickBack {

    FrameLayout mainLayout;
    TextView shop_type_tv;
    ListView listview;
    RelativeLayout shoptype_layout;

    RequireMentFPresenter requireMentFPresenter;

    DialogProgressHelper dialogProgressHelper;

    private RequireMentAdapter mAdapter;

    private ChooseShopTypePopWindow popTypewindow;

    void afterViews() {
        inflater = getActivity().getLayoutInflater();
        setProgrssLayout(mainLayout);
        // The adapter starts with null data. Rows appear once setRequireMents hands over a list.
        mAdapter = new RequireMentAdapter(getActivity(), null, R.layout.item_requirement);
        listview.setAdapter(mAdapter);
        requireMentFPresenter.attachView(this);
        // An empty id is the unfiltered state, and back shows the default label for it.
        requireMentFPresenter.setId("");
        requireMentFPresenter.initData(getActivity());
    }

    void search_btn() {
        SearchRequireMentAcitivity_.intent(this).start();
    }

    void shop_type() {
        requireMentFPresenter.showPopWindow();
    }

    @Override
    public void setRequireMents(ArrayList<RequireMentBean> requireMents) {
        // The adapter's list is replaced wholesale and the ListView is told to redraw.
        mAdapter.setmDatas(requireMents);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPopData(List<DialogListBean> list) {
        // A new pop-up is built each time the presenter sends the type list. It is anchored to
        // shoptype_layout, with this fragment receiving the pick through back.
        popTypewindow = new ChooseShopTypePopWindow(getActivity(), shoptype_layout, list);
        popTypewindow.setmIUpdateListener(this);
    }

    @Override
    public void back(DialogListBean bean) {
        requireMentFPresenter.setId(bean.id);
        // An empty id restores the default label "需求类型". Otherwise the chosen type's name is
        // shown.
        shop_type_tv.setText(Utility.isEmptyOrNull(bean.id) ? "需求类型" : bean.name);
        // The id is stored before getData so the reload uses the new filter.
        requireMentFPresenter.getData();
        // popTypewindow was set in setPopData, which has to have run for any pick to arrive here.
        popTypewindow.dismiss();
    }

    @Override
    public void showErrorMessage(String content) {
        super.showErrorMessage(content);
        // Besides the base handling, the error text fills the empty state of the progress layout.
        showEmpty(content);
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        Utility.ToastShowShort(msg);
    }

    @Override
    public void showDialogProgress(String msg) {
        super.showDialogProgress(msg);
        // The dialog helper shows the message in a progress dialog on top of whatever the base
        // class does.
        dialogProgressHelper.showProgress(msg);
    }

    @Override
    public void hideDialogProgress() {
        super.hideDialogProgress();
        dialogProgressHelper.cancelProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy so later presenter replies no longer reach this fragment.
        requireMentFPresenter.detachView();
    }
}
