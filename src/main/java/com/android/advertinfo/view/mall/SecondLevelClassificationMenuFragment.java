/*
 * Shows the groups of subcategories under one category, as a grouped list. afterViews creates the
 * adapter, wires item clicks to open a company list for the tapped subcategory, then attaches the
 * presenter and asks it to load data for id. The presenter answers through setGridList, which
 * refills the adapter. onDestroy detaches the presenter so late replies are dropped.
 */
package com.android.advertinfo.view.mall;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.GroupClassificationAdapter;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.ClassificationBean;
import com.android.advertinfo.bean.GroupClassificationBean;
import com.android.advertinfo.view.mainfragment.NearCompanyActivity_;
import com.zhl.library.handler.Logger;

import java.util.ArrayList;

public class SecondLevelClassificationMenuFragment extends BaseFragment implements SecondLvlCalssificationContract.View {
    /**
     * Category id whose subcategories are loaded; the subclass fills it from the fragment
     * arguments.
     */
    String id;
    FrameLayout maincontain;
    ListView listview;
    SecondLvlCalssificationPresenter secondLvlCalssificationPresenter;

    private GroupClassificationAdapter mAdapter;
    /**
     * Needs maincontain and listview to be found already, since the subclass calls it only after
     * looking them up. The adapter starts with no data until setGridList runs.
     */
    void afterViews() {
        inflater = getActivity().getLayoutInflater();
        setProgrssLayout(maincontain);
        mAdapter = new GroupClassificationAdapter(getActivity(), null, R.layout.item_classification_group);
        mAdapter.setmIClickCallBack(new GroupClassificationAdapter.IClickCallBack() {
            @Override
            public void itemClickCallBack(String groupid, ClassificationBean classificationBean) {
                Logger.getLogger("GOODSSHOW").i(classificationBean.toString());
                // Opens NearCompanyActivity_ filtered by the tapped subcategory's id.
                NearCompanyActivity_.intent(getActivity()).classifyid(classificationBean.id).start();
            }
        });
        listview.setAdapter(mAdapter);


        // Attaching must come before initData, because initData calls showProgress on the view at
        // once.
        secondLvlCalssificationPresenter.attachView(this);
        secondLvlCalssificationPresenter.initData(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        secondLvlCalssificationPresenter.detachView();
    }

    @Override
    public void setGridList(ArrayList<GroupClassificationBean> classList) {
        // Replaces the adapter's whole data set, then redraws the list.
        mAdapter.setmDatas(classList);
        mAdapter.notifyDataSetChanged();
    }
}
