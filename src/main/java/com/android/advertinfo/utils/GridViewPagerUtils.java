/*
 * Splits a list of items into fixed-size pages, builds one GridView per page and hands them to a
 * ViewPager through an adapter that serves these prebuilt views. It then draws one small square
 * dot per page in the given LinearLayout and recolours the dots as the page changes. The page size
 * comes from the columns and rows fields, so setColumnsAndRows must be called before InitViewPager
 * to take effect. A tap on a tile is mapped back to its item on that page and passed to the
 * caller's callback.
 */
package com.android.advertinfo.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.ClassificationBean;
import com.zhl.library.adapter.CommonAdapter;
import com.zhl.library.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tiles out in pages of columns x rows, one grid per ViewPager page, with one dot per page.
 * A tile tap goes to IOnItemClick.itemCLick.
 */
public class GridViewPagerUtils {
    /**
     * The default page is 4 columns by 2 rows, so 8 tiles per page.
     */
    private int columns = 4;
    private int rows = 2;

    public interface IOnItemClick {
        void itemCLick(ClassificationBean item);
    }

    /**
     * Both values must be positive, because their product is the loop step in InitViewPager.
     */
    public void setColumnsAndRows(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public void InitViewPager(ArrayList<ClassificationBean> list, final LinearLayout dots, ViewPager viewPager, final IOnItemClick callBack) {
        final Context context = viewPager.getContext();
        int pageSize = columns * rows;
        final List<View> pages = new ArrayList<>();
        // Worked case: 10 items at 4 x 2 give a pageSize of 8, so pages start at 0 and 8 and hold
        // items 0 to 7 and 8 to 9. An empty list gives no pages and no dots.
        for (int start = 0; start < list.size(); start += pageSize) {
            // subList is a view of the caller's list, so that list must not be structurally
            // changed while the pager is in use.
            final List<ClassificationBean> pageItems = list.subList(start, Math.min(list.size(), start + pageSize));
            GridView gridView = new GridView(context);
            gridView.setNumColumns(columns);
            gridView.setAdapter(new CommonAdapter<ClassificationBean>(context, pageItems, R.layout.item_gridview_tile) {
                @Override
                public void dealView(ViewHolder viewHolder, ClassificationBean item, int position) {
                    GlideUtils.with(context).loadIntoImage(item.imgUrl, (ImageView) viewHolder.getView(R.id.item_img));
                    viewHolder.setData(R.id.item_title, item.title);
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position counts within this page only, which is why it indexes pageItems and
                    // not the full list.
                    callBack.itemCLick(pageItems.get(position));
                }
            });
            pages.add(gridView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        // Converts six density-independent pixels to device pixels; at density 3 this gives 18 px
        // squares with 9 px on each side.
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(dot, params);
        }
        // Marks the first page as current, matching the pager's starting page.
        selectDot(dots, 0);
        // Removes every earlier listener, so calling InitViewPager again does not leave an old
        // listener recolouring these dots; any other listener on this pager is dropped too.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(dots, position);
            }
        });
    }

    /**
     * Colours the dot at position blue and every other dot with the content colour; a position
     * with no dot leaves all of them in the content colour.
     */
    private void selectDot(LinearLayout dots, int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setBackgroundColor(ContextCompat.getColor(dots.getContext(), i == position ? R.color.blue : R.color.content));
        }
    }
}
