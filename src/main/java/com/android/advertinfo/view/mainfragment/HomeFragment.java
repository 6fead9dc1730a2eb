/*
 * Home screen fragment that shows a banner carousel, a row of category tiles, scrolling notices,
 * five hot-goods images and a recommended-shop list, and sends taps on them to other screens.
 * afterViews sizes and wires the views, attaches the fragment to HomeFPresenter and asks it to
 * load data. The public setters (setBannerView, initClassification, setNotices, setHotGoods,
 * setRecommendShop) then fill the views. Pull-to-refresh reruns initData. QR scan results arrive
 * in OnResult, where a type prefix chooses between joining a team through the presenter and
 * opening a transfer screen. Several entries require App.isLogin and send logged-out users to the
 * login screen.
 */
package com.android.advertinfo.view.mainfragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.MyBannerAdapter;
import com.android.advertinfo.adapter.RecommenShopListAdapter;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseFragment;
import com.android.advertinfo.bean.BannerBean;
import com.android.advertinfo.bean.ClassificationBean;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.bean.NoticeBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.utils.DialogHintHelper;
import com.android.advertinfo.utils.GlideUtils;
import com.android.advertinfo.utils.GridViewPagerUtils;
import com.android.advertinfo.view.accounts.TransferAccountsActivity_;
import com.android.advertinfo.view.extras.CheckCreditActivity_;
import com.android.advertinfo.view.extras.HeadlineNewsActivity_;
import com.android.advertinfo.view.extras.TopNewsDetialActivity_;
import com.android.advertinfo.view.login.LoginActivity_;
import com.android.advertinfo.view.mall.GoodsDetialActivity_;
import com.android.advertinfo.view.mall.HotGoodsListActivity_;
import com.android.advertinfo.view.mall.MoreClassificationMenuActivity_;
import com.android.advertinfo.view.mall.SearchAcitivity_;
import com.android.advertinfo.view.merchant.MerchantActivity_;
import com.android.advertinfo.view.notice.NoticeDetialActivity_;
import com.android.advertinfo.view.notice.NoticeListActivity_;
import com.android.advertinfo.view.recruitment.IIOTActivity_;
import com.android.advertinfo.view.recruitment.RecruitmentActivity_;
import com.android.advertinfo.view.usercenter.CardFeePayActivity_;
import com.android.advertinfo.view.usercenter.CompleteInformationActivity_;
import com.android.advertinfo.view.usercenter.CustomerServiceActivity_;
import com.android.advertinfo.view.usercenter.PublishRequireActivity_;
import com.android.advertinfo.zxing.android.CaptureActivity_;
import com.android.mybanner.Banner;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhl.library.handler.Logger;
import com.zhl.library.util.AES;
import com.zhl.library.util.DisplayUtil;
import com.zhl.library.util.Utility;
import com.zhl.library.widget.NoScrollListView;

import java.util.ArrayList;

import permissions.dispatcher.PermissionRequest;

public class HomeFragment
  extends BaseFragment
  implements HomeFContract.View, GridViewPagerUtils.IOnItemClick, Banner.OnBannerItemClickListener<BannerBean>, PullToRefreshBase.OnRefreshListener
{
  /**
   * Request code passed to startForResult when showCamera opens the scanner.
   */
  private static final int REQUEST_CODE_SCAN = 0;
  private ArrayList<BannerBean> bannerList;
  Banner layout_banner;
  PullToRefreshScrollView pullToRefreshScrollView;
  LinearLayout hotgoodsLayout;
  View rightimg_btn;
  ViewFlipper vf;
  DialogHintHelper dialogHintHelper;
  DialogHintHelper dialogHintHelper2;
  LinearLayout layout_notice;
  FrameLayout mainLayout;
  LinearLayout mDotsLayout;
  ViewPager serviceViewPager;
  ImageView hotgoods_01;
  ImageView hotgoods_02;
  ImageView hotgoods_03;
  ImageView hotgoods_04;
  ImageView hotgoods_05;
  ImageView gonggaoImg;
  HomeFPresenter homeFPresenter;
  NoScrollListView listview;
  TextView hint_tv;
  ImageView left_img;
  ImageView rightimg;
  Toolbar toolbar;
  
  /**
   * Order matters here. initBanner and initRecommendShop create the list and adapter that
   * setBannerView and setRecommendShop later write into, so both run before attachView and
   * initData. isPrepared is also set before any loading starts.
   */
  void afterViews()
  {
    this.inflater = getActivity().getLayoutInflater();
    setProgrssLayout(this.mainLayout);
    setHasOptionsMenu(true);
    ((AppCompatActivity)getActivity()).setSupportActionBar(this.toolbar);
    this.rightimg_btn.setVisibility(View.VISIBLE);
    this.left_img.setImageResource(R.mipmap.publicrequire);
    this.rightimg.setImageResource(R.mipmap.customserver);
    this.hint_tv.setHint("搜索企业、产品名称");
    GlideUtils.with(this).loadIntoImage(R.mipmap.gong, this.gonggaoImg);
    initBanner();
    initHotImage();
    initRecommendShop();
    this.isPrepared = true;
    this.homeFPresenter.attachView(this);
    this.homeFPresenter.initData();
    this.pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    this.pullToRefreshScrollView.setOnRefreshListener(this);
    this.pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
    this.pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
    this.pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");
  }
  
  public void onResume()
  {
    super.onResume();
    Logger.getLogger("INFO").i("onResume");
  }
  
  private void initHotImage()
  {
    // Integer math, left to right. With App.width 1080 and 26dp converting to 78px: (1080-78)/2 =
    // 501, 501*24 = 12024, and 12024/17 = 707px tall.
    int height = (App.width - DisplayUtil.dp2px(this.activity, 26)) / 2 * 24 / 17;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
    this.hotgoodsLayout.setLayoutParams(params);
  }
  
  void left_btn()
  {
    PublishRequireActivity_.intent(this).start();
  }
  
  protected void showCamera()
  {
    CaptureActivity_.intent(this).startForResult(REQUEST_CODE_SCAN);
  }
  
  /**
   * Allow calls request.proceed, which asks the system for the camera permission again. Deny calls
   * cancel.
   */
  protected void showRationaleForCamera(final PermissionRequest request)
  {
    new AlertDialog.Builder(this.activity).setMessage(R.string.permission_camera_rationale).setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        request.proceed();
      }
    }).setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        request.cancel();
      }
    }).show();
  }
  
  /**
   * A permanent denial leaves the user on the home screen with no message.
   */
  protected void showNeverAskForCamera() {}
  
  void search_btn()
  {
    SearchAcitivity_.intent(this).start();
  }
  
  void morehotgoods()
  {
    HotGoodsListActivity_.intent(this).start();
  }
  
  /**
   * Logged-out users only get a toast and the scan is dropped.
   */
  void OnResult(int resultCode, Intent data)
  {
    if (resultCode == Activity.RESULT_OK)
    {
      Bundle extras = data.getExtras();
      if (App.isLogin)
      {
        if (extras != null)
        {
          String result = extras.getString("result");
          Logger.getLogger("QRCODE").i(result);
          if (!Utility.isEmptyOrNull(result))
          {
            // Scan result is "<type>&&<encrypted payload>"
            String[] parts = result.split("&&");
            // split drops trailing empty strings, so "1&&abc" gives two parts, but "1&&" gives one
            // part and is toasted raw, as is any text without the separator. Two-part results
            // whose type is neither 1 nor 3 are ignored.
            if ((parts != null) && (parts.length == 2))
            {
              if ("1".equals(parts[0]))
              {
                // Only this branch catches decryption or join failures and shows a parse-error
                // toast.
                try
                {
                  ScanQcodeBecomeTeam(AES.getInstance().decrypt(parts[1]));
                }
                catch (Exception e)
                {
                  Utility.ToastShowShort("解析错误");
                  e.printStackTrace();
                }
              }
              else if ("3".equals(parts[0]))
              {
                // The decrypted payload is used directly as the recipient user id for the transfer
                // screen.
                String userid = AES.getInstance().decrypt(parts[1]);
                TransferAccountsActivity_.intent(this).userid(userid).start();
              }
            }
            else
            {
              Utility.ToastShowShort(result);
            }
          }
        }
      }
      else
      {
        Utility.ToastShowShort("请登录！");
      }
    }
  }
  
  private void initRecommendShop()
  {
    this.recommenShopListAdapter = new RecommenShopListAdapter(getActivity(), null, R.layout.item_recommendshop);
    this.listview.setAdapter(this.recommenShopListAdapter);
  }
  
  private void initBanner()
  {
    // Banner height is three fifths of the screen width, e.g. 1080px wide gives 648px.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(App.width, (int)(App.width * 3.0D / 5.0D));
    this.layout_banner.setLayoutParams(params);
    // This is the same list handed to the adapter, and setBannerView refills it in place instead
    // of replacing it.
    this.bannerList = new ArrayList<>();
    this.myBannerAdapter = new MyBannerAdapter(this.bannerList, getActivity());
    this.layout_banner.setBannerAdapter(this.myBannerAdapter);
    this.layout_banner.setOnBannerItemClickListener(this);
    this.layout_banner.setFocusable(true);
    this.layout_banner.setFocusableInTouchMode(true);
    this.layout_banner.requestFocus();
  }
  
  void rightimg_btn()
  {
    CustomerServiceActivity_.intent(this).start();
  }
  
  UserInfoEntity userInfo;
  private MyBannerAdapter myBannerAdapter;
  private RecommenShopListAdapter recommenShopListAdapter;
  GridViewPagerUtils gridViewPagerUtils;
  
  /**
   * Dispatches on the tile's type code, and codes not listed here are ignored. Type 8 needs login
   * plus an approved card, while type 4 needs login only. Logged-out users are sent to the login
   * screen.
   */
  public void itemCLick(ClassificationBean item)
  {
    if ("8".equals(item.type))
    {
      if (App.isLogin)
      {
        if (isHaveCard()) {
          IIOTActivity_.intent(this).start();
        }
      }
      else {
        LoginActivity_.intent(this).start();
      }
    }
    else if ("4".equals(item.type))
    {
      if (App.isLogin) {
        RecruitmentActivity_.intent(this).start();
      } else {
        LoginActivity_.intent(this).start();
      }
    }
    else if ("1".equals(item.type))
    {
      skipTobrowser(item.title, item.skipUrl);
    }
    else if ("3".equals(item.type))
    {
      PublishRequireActivity_.intent(this).start();
    }
    else if ("5".equals(item.type))
    {
      CheckCreditActivity_.intent(this).start();
    }
    else if ("7".equals(item.type))
    {
      HeadlineNewsActivity_.intent(this).start();
    }
    else if ("6".equals(item.type))
    {
      Utility.ToastShowShort(getString(R.string.developing));
    }
    else if ("2".equals(item.type))
    {
      MoreClassificationMenuActivity_.intent(this).skipID(item.id).start();
    }
  }
  
  /**
   * Returns true only when the card status check is Y. Every other status returns false after a
   * dialog explains why.
   */
  private boolean isHaveCard()
  {
    if ("Y".equalsIgnoreCase(this.userInfo.check)) {
      return true;
    }
    // O means under review. This sets up the second helper with an in-review message and a single
    // OK button, with no follow-up action.
    if ("O".equalsIgnoreCase(this.userInfo.check))
    {
      this.dialogHintHelper2.init(260, 180).setTitle("提示").setContentMsg("您的卡片正在审核中...").setOkBtnText_Color("好的", R.color.biaoti).setCancelbtnVisiable(false);
      return false;
    }
    String message;
    // Comparisons ignore case. A null or unknown status falls to the last branch, which puts
    // checkreson into the not-approved message.
    if ("NO".equalsIgnoreCase(this.userInfo.check)) {
      message = getString(R.string.weishenqing);
    } else if ("W".equalsIgnoreCase(this.userInfo.check)) {
      message = this.activity.getString(R.string.cardnopay);
    } else {
      message = getString(R.string.weitongguoshenhe, this.userInfo.checkreson);
    }
    this.dialogHintHelper.showProgress(message);
    this.dialogHintHelper.setmIDialogCallBack(new DialogHintHelper.IDialogCallBack()
    {
      public void cancel() {}
      
      // For status W the OK button opens card-fee payment with the stored card price. For NO and
      // any other status it opens the profile-completion screen.
      public void sure()
      {
        if ("W".equalsIgnoreCase(HomeFragment.this.userInfo.check))
        {
          CardFeePayActivity_.intent(HomeFragment.this.activity).operationType(0).price(HomeFragment.this.userInfo.cardprice).start();
          return;
        }
        if (!"O".equalsIgnoreCase(HomeFragment.this.userInfo.check)) {
          CompleteInformationActivity_.intent(HomeFragment.this.activity).start();
        }
      }
    });
    return false;
  }
  
  /**
   * Empty URLs show the in-development toast. Only URLs starting with http, which includes https,
   * open in the in-app page, and any other value is silently ignored.
   */
  private void skipTobrowser(String title, String url)
  {
    if (Utility.isEmptyOrNull(url))
    {
      Utility.ToastShowShort(getString(R.string.developing));
      return;
    }
    if (url.startsWith("http"))
    {
      Logger.getLogger("skipTobrowser").i(url);
      TopNewsDetialActivity_.intent(this).titleStr(title).url(url).start();
    }
  }
  
  public void onItemClick(int position, BannerBean item)
  {
    // Banner type codes are 0 goods detail, 1 web page, 2 shop and 3 notice. jumpid is the target
    // id for 0, 2 and 3, and any other type does nothing.
    if ("0".equals(item.type))
    {
      GoodsDetialActivity_.intent(this).goodsid(item.jumpid).start();
    }
    else if ("1".equals(item.type))
    {
      skipTobrowser("广告详情", item.skipUrl);
    }
    else if ("2".equals(item.type))
    {
      // The shop screen receives a ShopBean that carries only the shop id from the banner.
      ShopBean shopBean = new ShopBean();
      shopBean.shopid = item.jumpid;
      MerchantActivity_.intent(this).shopBean(shopBean).start();
    }
    else if ("3".equals(item.type))
    {
      NoticeDetialActivity_.intent(this).sid(item.jumpid).start();
    }
  }
  
  void listview(ShopBean item)
  {
    MerchantActivity_.intent(this).shopBean(item).start();
  }
  
  public void setBannerView(ArrayList<BannerBean> bannerList)
  {
    // Clears and refills the shared list, then tells the banner to redraw. initBanner must have
    // run first so that bannerList is non-null.
    this.bannerList.clear();
    this.bannerList.addAll(bannerList);
    Logger.getLogger("setBannerView").i(bannerList.toString());
    this.layout_banner.notifyDataHasChanged();
  }
  
  public void initClassification(ArrayList<ClassificationBean> classificationList)
  {
    // One row of four tiles per page, with the page dots hidden.
    this.gridViewPagerUtils.setColumnsAndRows(4, 1);
    this.gridViewPagerUtils.InitViewPager(classificationList, this.mDotsLayout, this.serviceViewPager, this);
    this.mDotsLayout.setVisibility(View.GONE);
  }
  
  public void setRecommendShop(ArrayList<ShopBean> shopList)
  {
    this.recommenShopListAdapter.setmDatas(shopList);
    this.recommenShopListAdapter.notifyDataSetChanged();
  }
  
  public void setNotices(ArrayList<NoticeBean> notices)
  {
    // A null or empty list hides the whole notice bar.
    if ((notices == null) || (notices.size() == 0))
    {
      this.layout_notice.setVisibility(View.GONE);
      return;
    }
    this.layout_notice.setVisibility(View.VISIBLE);
    // Old flipper pages are removed first so that repeated refreshes do not stack duplicate
    // notices.
    this.vf.removeAllViews();
    for (int i = 0; i < notices.size(); i++)
    {
      NoticeBean bean = notices.get(i);
      View view = this.inflater.inflate(R.layout.item_home_notice, null);
      TextView titleView = view.findViewById(R.id.item_notice_title);
      titleView.setText(bean.title);
      // Every notice title opens the full notice list, not the detail of that notice.
      titleView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          NoticeListActivity_.intent(HomeFragment.this).start();
        }
      });
      this.vf.addView(view);
    }
  }
  
  public void toGoodsDetailPager(String goodsid)
  {
    GoodsDetialActivity_.intent(this).goodsid(goodsid).start();
  }
  
  public void setHotGoods(ArrayList<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> hotGoodsList)
  {
    // There are exactly five tiles, so the list needs at least five items. Extra items are
    // ignored, and a shorter list hides the section.
    if ((this.hotgoodsLayout != null) && (hotGoodsList.size() >= 5))
    {
      this.hotgoodsLayout.setVisibility(View.VISIBLE);
      GlideUtils.with(this).loadIntoImage(hotGoodsList.get(0).getGoodsImgUrl(), this.hotgoods_01);
      GlideUtils.with(this).loadIntoImage(hotGoodsList.get(1).getGoodsImgUrl(), this.hotgoods_02);
      GlideUtils.with(this).loadIntoImage(hotGoodsList.get(2).getGoodsImgUrl(), this.hotgoods_03);
      GlideUtils.with(this).loadIntoImage(hotGoodsList.get(3).getGoodsImgUrl(), this.hotgoods_04);
      GlideUtils.with(this).loadIntoImage(hotGoodsList.get(4).getGoodsImgUrl(), this.hotgoods_05);
      // Each tile gets its own listener holding that item's goods id, which it passes to the
      // presenter on click.
      this.hotgoods_01.setOnClickListener(new MyOnClickListener(hotGoodsList.get(0).getGoodsid()));
      this.hotgoods_02.setOnClickListener(new MyOnClickListener(hotGoodsList.get(1).getGoodsid()));
      this.hotgoods_03.setOnClickListener(new MyOnClickListener(hotGoodsList.get(2).getGoodsid()));
      this.hotgoods_04.setOnClickListener(new MyOnClickListener(hotGoodsList.get(3).getGoodsid()));
      this.hotgoods_05.setOnClickListener(new MyOnClickListener(hotGoodsList.get(4).getGoodsid()));
      return;
    }
    if (this.hotgoodsLayout != null) {
      this.hotgoodsLayout.setVisibility(View.GONE);
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    // Pairs with attachView in afterViews.
    this.homeFPresenter.detachView();
  }
  
  void ScanQcodeBecomeTeam(String puid)
  {
    // Checks login again. When logged in, the decrypted puid goes to the presenter; otherwise the
    // login screen opens.
    if (App.isLogin)
    {
      this.homeFPresenter.ScanQcodeBecomeTeam(puid);
      return;
    }
    LoginActivity_.intent(this).start();
  }
  
  public void onRefresh(PullToRefreshBase refreshView)
  {
    // The refresh indicator closes right after initData returns, without waiting for any setter to
    // receive new data.
    this.homeFPresenter.initData();
    this.pullToRefreshScrollView.onRefreshComplete();
  }
  
  /**
   * Holds one goods id per hot-goods tile so the shared click path knows which item was tapped.
   */
  private class MyOnClickListener
    implements View.OnClickListener
  {
    private String goodsid;
    
    public MyOnClickListener(String goodsid)
    {
      this.goodsid = goodsid;
    }
    
    public void onClick(View v)
    {
      HomeFragment.this.homeFPresenter.hotGoodsClick(this.goodsid);
    }
  }
}
