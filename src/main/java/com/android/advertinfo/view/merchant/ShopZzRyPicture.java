/*
 * Shows up to ten pictures of a shop, taken from the comma-separated detailpic of a ShopBean, each
 * in its own fixed ImageView slot. Tapping a slot opens ImagePagerActivity on the full URL list,
 * starting at that slot's position. ShopZzRyPicture_ fills the view fields and shopBean, wires the
 * clicks and then calls afterViews. picArray is filled by init and read by every click method.
 */
package com.android.advertinfo.view.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.enlargepicture.ImagePagerActivity;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.utils.GlideUtils;

import java.util.ArrayList;

public class ShopZzRyPicture extends BaseActivity {

	/**
	 * This field and the view fields below are assigned from the layout by
	 * ShopZzRyPicture_.onViewChanged and are null until then.
	 */
	Toolbar toolbar;
	
	TextView title_tv;
	
	ImageView shoplicens_img1,shoplicens_img2,shoplicens_img3,shoplicens_img4,shoplicens_img5,shoplicens_img6,shoplicens_img7,
	shoplicens_img8,shoplicens_img9,shoplicens_img10;
	
	/**
	 * Read from the "shopBean" intent extra. If that extra is absent it stays null, afterViews
	 * skips init, and no pictures are loaded.
	 */
	ShopBean shopBean;
	
	/**
	 * Holds every URL from detailpic, including any past the tenth, so the pager can page through
	 * more pictures than the slots show.
	 */
	final ArrayList<String> picArray = new ArrayList<String>();
	
	void afterViews(){

		// The toolbar becomes the action bar with its up arrow and title hidden; title_tv and the
		// left_btn view take those roles.
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		// Calls assistActivity on the content view only when checkDeviceHasNavigationBar reports a
		// navigation bar.
		if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
			AndroidWorkaround.assistActivity( findViewById(android.R.id.content));
		}
		
		title_tv.setText("资质荣誉");
		
		if (shopBean != null) {
			init ();
		}
		
	}

	private void init() {
		// For example "a.jpg,b.jpg" gives two entries and fills slots 1 and 2. A trailing comma
		// adds no empty entry, but an empty detailpic still gives one empty entry, so slot 1 is
		// shown.
		String[] picAll = shopBean.detailpic.split(",");
		for (int i=0; i<picAll.length; i++) {
			picArray.add(picAll[i]);

			// Index i fills slot i+1 and makes it visible first. Indexes from 10 up match no
			// branch and are only kept in picArray.
			if (i == 0) {
				shoplicens_img1.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img1, R.mipmap.empty_photo);
			}else if (i == 1) {
				shoplicens_img2.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img2, R.mipmap.empty_photo);
			}else if (i == 2) {
				shoplicens_img3.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img3, R.mipmap.empty_photo);
			}else if (i == 3) {
				shoplicens_img4.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img4, R.mipmap.empty_photo);
			}else if (i == 4) {
				shoplicens_img5.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img5, R.mipmap.empty_photo);
			}else if (i == 5) {
				shoplicens_img6.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img6, R.mipmap.empty_photo);
			}else if (i == 6) {
				shoplicens_img7.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img7, R.mipmap.empty_photo);
			}else if (i == 7) {
				shoplicens_img8.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img8, R.mipmap.empty_photo);
			}else if (i == 8) {
				shoplicens_img9.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img9, R.mipmap.empty_photo);
			}else if (i == 9) {
				shoplicens_img10.setVisibility(View.VISIBLE);
				GlideUtils.with(this).loadIntoUseFitWidth(picAll[i], shoplicens_img10, R.mipmap.empty_photo);
			}
		}
	}

	/**
	 * Bound to the left_btn view; closing the activity is the only action.
	 */
	void left_btn() {
		finish();
	}
	
	/**
	 * Each slot's click passes its own zero-based position, here 0. A slot is visible only when
	 * init gave it a URL, so the index stays within picArray.
	 */
	void shoplicens_img1() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 0);
		startActivity(intent);
	}
	
	void shoplicens_img2() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 1);
		startActivity(intent);
	}
	
	void shoplicens_img3() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 2);
		startActivity(intent);
	}
	
	void shoplicens_img4() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 3);
		startActivity(intent);
	}
	
	void shoplicens_img5() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 4);
		startActivity(intent);
	}
	
	void shoplicens_img6() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 5);
		startActivity(intent);
	}
	
	void shoplicens_img7() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 6);
		startActivity(intent);
	}
	
	void shoplicens_img8() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 7);
		startActivity(intent);
	}
	
	void shoplicens_img9() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 8);
		startActivity(intent);
	}
	
	void shoplicens_img10() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", picArray);
		intent.putExtra("image_index", 9);
		startActivity(intent);
	}
	
}
