/*
 * Shows a list of manufacturers for the category in the classifyid extra, filtered by shop type
 * and sorted by distance. afterViews sets up the toolbar and NearShopAdapter, attaches to
 * NearCompanyFPresenter and requests the first load. The presenter reports back through
 * setNearShops, setPopData and the message and progress callbacks. The type popup and the distance
 * popup each update shopType or distanceType, and both values are folded into one flag string: "0"
 * for all types near to far, "1" for all far to near, "2" and "3" for the same orders with one
 * type chosen. getData then reloads the list, and tapping a row opens MerchantActivity_ for that
 * ShopBean.
 */
package com.android.advertinfo.view.mainfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.NearShopAdapter;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.DialogListBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.popwindow.ChooseDistanceTypePopWindow;
import com.android.advertinfo.popwindow.ChooseShopTypePopWindow;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.android.advertinfo.view.merchant.MerchantActivity_;
import com.zhl.library.util.Utility;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/*
 * 厂家列表
 * */
@EActivity(R.layout.fragment_nearcompany)
public class NearCompanyActivity extends BaseActivity implements NearFContract.View, ChooseShopTypePopWindow.clickBack {


    /**
     * Created in afterViews with no data; setNearShops replaces its list.
     */
    private NearShopAdapter mAdapter;

    @ViewById(R.id.mainLayout)
    FrameLayout mainLayout;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.title_tv)
    TextView title_tv;
    @ViewById(R.id.left_btn)
    View left_btn;
    @ViewById(R.id.shop_type_tv)
    TextView shop_type_tv;
    @ViewById(R.id.distanceType_tv)
    TextView distanceType_tv;
    @ViewById(R.id.listview)
    ListView listview;
    @ViewById(R.id.shoptype_layout)
    RelativeLayout shoptype_layout;
    @ViewById(R.id.distanceType_layout)
    RelativeLayout distanceType_layout;
    /**
     * Category id taken from the starting Intent and passed to the presenter as classidtwo. It
     * stays null if the extra is absent.
     */
    @Extra
    String classifyid;


    @Bean
    NearCompanyFPresenter nearFPresenter;
    @Bean
    DialogProgressHelper dialogProgressHelper;


    /**
     * Built only in setPopData, so it stays null until the presenter has supplied the type list.
     */
    private ChooseShopTypePopWindow popTypewindow;


    private int distanceType = 1;//距离类型  1 由近到远 其他 由远到近; the first load (flag "0") is near to far
    private int shopType = 0;//查询厂家类型  0 全部 1 已选类型


    /**
     * Built again on each tap of the distance button that does not close an open popup.
     */
    private ChooseDistanceTypePopWindow chooseDistanceTypePopWindow;

    @AfterViews
    void afterViews() {

        inflater=getLayoutInflater();
        setProgrssLayout(mainLayout);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        left_btn.setVisibility(View.VISIBLE);
        title_tv.setText("厂家列表");

        // The adapter starts with a null list, so no rows show until setNearShops supplies data.
        mAdapter = new NearShopAdapter(NearCompanyActivity.this, null, R.layout.item_near_shop);

        listview.setAdapter(mAdapter);
        // The presenter is attached before initData so its callbacks have a view to reach.
        nearFPresenter.attachView(this);

        // Flag "0" with an empty id matches the default state, shopType 0 and distanceType 1,
        // which means all types, near to far.
        nearFPresenter.setFlag("0");
        nearFPresenter.setId("");
        nearFPresenter.setClassidtwo(classifyid);
        nearFPresenter.initData(NearCompanyActivity.this);

    }


    @ItemClick(R.id.listview)
    void listview(ShopBean shopBean) {
        MerchantActivity_.intent(this).shopBean(shopBean).start();
    }

    @Override
    public void setNearShops(ArrayList<ShopBean> shops) {
        // The new list replaces the adapter's data as a whole, and notifyDataSetChanged redraws
        // the ListView.
        mAdapter.setmDatas(shops);
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.shop_type)
    void shop_type() {
        // This only asks the presenter; the popup itself is created later, in setPopData.
        nearFPresenter.showPopWindow();
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }

    @Override
    public void showErrorMessage(String errorcontent) {
        super.showErrorMessage(errorcontent);
        // After the base handling, the error text is also shown as the empty-state message.
        showEmpty(errorcontent);
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);

        Utility.ToastShowShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the presenter stops its later callbacks from reaching this destroyed activity.
        nearFPresenter.detachView();
    }

    @Override
    public void showDialogProgress(String msg) {
        super.showDialogProgress(msg);
        dialogProgressHelper.showProgress(msg);
    }

    @Override
    public void hideDialogProgress() {
        super.hideDialogProgress();
        dialogProgressHelper.cancelProgress();
    }

    @Override
    public void setPopData(List<DialogListBean> mlist) {
        // Each call builds a new popup anchored to shoptype_layout, with this activity as its
        // selection callback, and replaces any earlier popup.
        popTypewindow = new ChooseShopTypePopWindow(this, shoptype_layout, mlist);
        popTypewindow.setmIUpdateListener(this);

    }

    @Override
    public void back(DialogListBean bean) {

        // The progress dialog appears only when App.isUserAgreeGrant is set; the reload below
        // happens either way.
        if (App.isUserAgreeGrant) {
            dialogProgressHelper.showProgress("筛选中");
        }
        nearFPresenter.setId(bean.id);
        // An empty or null id means all types. For example, a bean with id "5" while sorting far
        // to near sets shopType 1 and flag "3", and the label shows the bean's name.
        if (Utility.isEmptyOrNull(bean.id)) {
            shopType = 0;

            if (distanceType == 1) {
                nearFPresenter.setFlag("0");
            } else {
                nearFPresenter.setFlag("1");
            }
            shop_type_tv.setText("商户类型");
        } else {
            shopType = 1;
            if (distanceType == 1) {
                nearFPresenter.setFlag("2");
            } else {
                nearFPresenter.setFlag("3");
            }
            shop_type_tv.setText(bean.name);
        }
        // getData reloads the list using the id and flag set above.
        nearFPresenter.getData();


        // The popup may already be closed, or may never have been built, so it is checked before
        // dismissing.
        if (popTypewindow != null && popTypewindow.isShowing()) {
            popTypewindow.dismiss();
        }


    }

    @Click(R.id.shop_distance)
    void shop_distance() {


        // A second tap while the popup is open only closes it; otherwise a new popup is built.
        if (chooseDistanceTypePopWindow != null && chooseDistanceTypePopWindow.isShowing()) {
            chooseDistanceTypePopWindow.dismiss();
        } else {
            chooseDistanceTypePopWindow = new ChooseDistanceTypePopWindow(NearCompanyActivity.this, distanceType_layout);
            chooseDistanceTypePopWindow.setmIUpdateListener(new ChooseDistanceTypePopWindow.clickBack() {
                @Override
                public void clickback(int type) {
                    // A type of 1 means near to far, and any other value means far to near, the
                    // same split that back() uses when choosing flags.
                    distanceType = type;

                    if (distanceType == 1) {
                        if (shopType == 0) {
                            nearFPresenter.setFlag("0");
                        } else {
                            nearFPresenter.setFlag("2");
                        }
                        distanceType_tv.setText("由近到远");
                    } else {
                        if (shopType == 0) {
                            nearFPresenter.setFlag("1");
                        } else {
                            nearFPresenter.setFlag("3");
                        }
                        distanceType_tv.setText("由远到近");

                    }
                    // The reload is requested before the popup closes. The field still points to
                    // this popup, because it was assigned before the callback could fire.
                    nearFPresenter.getData();
                    chooseDistanceTypePopWindow.dismiss();
                }
            });
        }
    }
}
