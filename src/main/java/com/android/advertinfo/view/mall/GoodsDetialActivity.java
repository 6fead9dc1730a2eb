/*
 * 商品详情页 screen acting as the view of GoodsDetialContract: afterViews sets up the toolbar, the
 * square banner and an empty comment list, then attaches to the presenter and asks it to load data
 * for goodsid. The presenter fills the screen through the set* callbacks: banner images, tab
 * titles and indicator width, price and title text, detail image views, comments and shop info.
 * Tab clicks read each tab's Integer tag to slide the indicator and to switch between the
 * detail-image layout (tag 0) and the comment list (tag 1). Banner clicks open ImagePagerActivity
 * on the collected image URLs. The presenter is detached in onDestroy.
 */
package com.android.advertinfo.view.mall;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.GoodsCommentAdapter;
import com.android.advertinfo.adapter.MyBannerAdapter;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.BannerBean;
import com.android.advertinfo.bean.GoodsCommentBean;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.bean.GoodsStandardBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.enlargepicture.ImagePagerActivity;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.utils.BigDecimalUtils;
import com.android.advertinfo.utils.GlideUtils;
import com.android.advertinfo.view.usercenter.LeaveMessageActivity_;
import com.android.advertinfo.view.merchant.MerchantActivity_;
import com.android.mybanner.Banner;
import com.zhl.library.handler.Logger;
import com.zhl.library.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 * 
 */
public class GoodsDetialActivity extends BaseActivity implements GoodsDetialContract.View, Banner.OnBannerItemClickListener<BannerBean> {

	BigDecimalUtils bigDecimalUtils;
	NoScrollListView listview;

	TextView title_tv;
	TextView right_tv;
	View left_btn;
	View right_btn;

	Toolbar toolbar;
	FrameLayout mainLayout;
	// 引导条
	RelativeLayout iv_nav_indicator;
	// 子布局
	LinearLayout layout_03;

	TextView item_price;
	TextView item_sales_volume;
	TextView item_title;

	LinearLayout layout_nav;

	Banner layout_banner;

	TextView item_zytype;

	View shop_layout;

	ImageView shopimg;

	TextView shopname_tv;

	TextView shopcontent_tv;
	TextView empty_tv;
	private GoodsCommentAdapter mAdapter;

	/**
	 * indicatorWidth comes from set_nav_indicator; currentIndicatorLeft is where the next
	 * indicator animation starts, in pixels.
	 */
	private int indicatorWidth;
	private int currentIndicatorLeft = 0;
	/**
	 * The same list object is given to MyBannerAdapter, so setBannerView edits it in place instead
	 * of replacing it.
	 */
	private ArrayList<BannerBean> bannerList;

	private MyBannerAdapter myBannerAdapter;

	GoodsDetialPresenter goodsDetialPresenter;

	String goodsid;

	private GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsBean;
	/**
	 * Holds the banner URLs in banner order, so a clicked banner position can be used directly as
	 * the index into this list.
	 */
	final ArrayList<String> picArray = new ArrayList<>();

	void afterViews() {
		inflater = this.getLayoutInflater();
		setProgrssLayout(mainLayout);
		if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
			AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		title_tv.setText("产品详情");

		initBanner();

		// The adapter starts without data; setGoodsComments fills it later.
		mAdapter = new GoodsCommentAdapter(this, null, R.layout.item_goodscomment);
		listview.setAdapter(mAdapter);
		// The presenter is attached before initData so that the view callbacks it triggers have a
		// target.
		goodsDetialPresenter.attachView(this);
		goodsDetialPresenter.initData(this, goodsid, mainLayout);
	}

	@SuppressWarnings("deprecation")
	private void initBanner() {

		// Height is width * 5.0 / 5.0, which equals the width, so the banner is square; for
		// example, a width of 1080 gives 1080x1080.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(App.width, (int) (App.width * 5.0 / 5.0));
		layout_banner.setLayoutParams(layoutParams);
		bannerList = new ArrayList<>();
		myBannerAdapter = new MyBannerAdapter(bannerList, this);
		layout_banner.setBannerAdapter(myBannerAdapter);
		layout_banner.setOnBannerItemClickListener(this);

		layout_banner.setFocusable(true);
		layout_banner.setFocusableInTouchMode(true);
		layout_banner.requestFocus();
	}

	void left_btn() {
		finish();
	}

	@Override
	public void set_nav_indicator(int width) {
		indicatorWidth = width;
		ViewGroup.LayoutParams lp = iv_nav_indicator.getLayoutParams();
		// Each tab's indicator offset is this width times its position, so the width should match
		// one tab's width.
		lp.width = width;
		iv_nav_indicator.setLayoutParams(lp);
	}

	@Override
	public void set_Title(ArrayList<TextView> tvList) {
		// The weight sum is set to the tab count, for example 2.0 for two tabs.
		layout_nav.setWeightSum(tvList.size());
		// 为所有Item 绑定事件
		for (int i = 0; i < tvList.size(); i++) {
			// The listener casts each tab's tag to Integer, so every TextView from the presenter
			// must carry an Integer tag, or a click throws.
			tvList.get(i).setOnClickListener(new MyClickListener());
			layout_nav.addView(tvList.get(i));
		}
		// 打开界面默认选中第一个item,且字体高亮
		goodsDetialPresenter.changTextColor(0);
	}

	@Override
	public void setBannerView(ArrayList<BannerBean> bannerList) {
		// A null or empty list hides the banner and leaves the earlier images and picArray as they
		// were.
		if (bannerList != null && bannerList.size() > 0) {
			this.bannerList.clear();
			this.bannerList.addAll(bannerList);
			Logger.getLogger("setBannerView").i(bannerList.toString());
			layout_banner.notifyDataHasChanged();
			layout_banner.setVisibility(View.VISIBLE);
			for (int i = 0; i < bannerList.size(); i++) {
				BannerBean itemAdInforEntity = bannerList.get(i);
				picArray.add(itemAdInforEntity.imageUrl.toString());
			}
		} else {
			layout_banner.setVisibility(View.GONE);
		}

	}

	@Override
	public void setGoodsComments(ArrayList<GoodsCommentBean> commentList) {

		// Replaces the whole comment list; the empty-message check in the tab listener relies on
		// the resulting count.
		mAdapter.setmDatas(commentList);
		mAdapter.notifyDataSetChanged();

	}

	@Override
	public void setDetialImage(View convetview) {
		// Appends the view, so each call adds another detail view below the earlier ones.
		layout_03.addView(convetview);
	}

	/**
	 * The standards are accepted but ignored; nothing on this screen shows them.
	 */
	@Override
	public void setGoodsStandard(List<GoodsStandardBean> standards) {

	}

	@Override
	public void setTheTextView(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goods) {
		item_price.setText(goods.getSaleTitle());
		item_sales_volume.setText("销量：" + goods.getSalesNum());
		item_title.setText(goods.getName());
	}

	@Override
	public void toShopPager(ShopBean shopBean) {
		MerchantActivity_.intent(this).shopBean(shopBean).start();
	}

	@Override
	public void setShopInfo(ShopBean shopBean) {
		shop_layout.setVisibility(View.VISIBLE);
		GlideUtils.with(this).loadIntoImage(shopBean.shopImg, shopimg);
		shopname_tv.setText(shopBean.shopname);
		shopcontent_tv.setText(shopBean.address);
		// Comparing against the literal avoids a NullPointerException when zytype is null, which
		// hides the badge.
		if ("1".equals(shopBean.zytype)) {
			item_zytype.setVisibility(View.VISIBLE);
		} else {
			item_zytype.setVisibility(View.GONE);
		}
	}

	/**
	 * Only forwards the click; opening the shop page happens when the presenter calls toShopPager.
	 */
	void shop_layout() {
		goodsDetialPresenter.shopClick();
	}

	void right_btn() {
		LeaveMessageActivity_.intent(this).goodsid(goodsid).start();
	}

	@Override
	public void onItemClick(int position, BannerBean item) {

		Intent intent = new Intent(this, ImagePagerActivity.class);
		// The full URL list and the clicked position are passed so the pager opens on the tapped
		// image.
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	private void startAnim(int position) {
		// Animates from the last recorded offset to indicatorWidth * position; for example, a
		// width of 360 moving from tab 0 to tab 1 goes from 0 to 360.
		TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, indicatorWidth * position, 0, 0);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(100);
		// TranslateAnimation does not move the view's layout, so fillAfter is needed to keep the
		// indicator at its end point.
		animation.setFillAfter(true);
		iv_nav_indicator.startAnimation(animation); // 执行位移动画
		// Recorded so the next animation starts where this one stopped rather than jumping back to
		// 0.
		currentIndicatorLeft = indicatorWidth * position; // 记录当前 左边距距离
	}

	private class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			startAnim((Integer) v.getTag());
			goodsDetialPresenter.changTextColor((Integer) v.getTag());
			// A tag other than 0 or 1 only moves the indicator and recolors the text; the visible
			// content stays the same.
			switch ((Integer) v.getTag()) {
			case 0:
				layout_03.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
				empty_tv.setVisibility(View.GONE);
				break;
			case 1:
				layout_03.setVisibility(View.GONE);
				// With no comments the list stays hidden and the empty message is shown instead.
				if (mAdapter.getCount() > 0) {
					listview.setVisibility(View.VISIBLE);
				} else {
					empty_tv.setText("暂无留言信息！");
					empty_tv.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detached so the presenter stops calling back into the destroyed activity.
		goodsDetialPresenter.detachView();
	}
}
