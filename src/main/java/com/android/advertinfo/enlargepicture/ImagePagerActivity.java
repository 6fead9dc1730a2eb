/*
 * Full-screen picture viewer. It reads a list of image URLs and a start index from the launching
 * Intent and gives the ViewPager one ImageView per URL, loaded through GlideUtils. The title is
 * kept at "n/total" as the pages change, and the toolbar's left button finishes the screen.
 */
package com.android.advertinfo.enlargepicture;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Pages through the pictures under image_urls, starting at image_index; the title shows "n/total".
 */
public class ImagePagerActivity extends BaseActivity {

    ViewPager viewPager;
    TextView title_tv;
    ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepager);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        title_tv = findViewById(R.id.title_tv);
        viewPager = findViewById(R.id.viewPager);
        // This list sets both the page count and the total shown in the title.
        urls = getIntent().getStringArrayListExtra("image_urls");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, so the check is identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand; ViewPager keeps the current page and its neighbours
                // and drops the others through destroyItem.
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                GlideUtils.with(ImagePagerActivity.this).loadIntoImage(urls.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so with five pictures the first page reads "1/5".
                title_tv.setText((position + 1) + "/" + urls.size());
            }
        });
        // Defaults to 0 when the extra is absent; ViewPager clamps an out-of-range index to a
        // valid page.
        int index = getIntent().getIntExtra("image_index", 0);
        viewPager.setCurrentItem(index);
        // Set by hand because onPageSelected does not fire when the start index is 0, the page
        // that is already current; for index 2 of 5 the title reads "3/5".
        title_tv.setText((index + 1) + "/" + urls.size());
    }
}
