/*
 * Hosts a paged application form whose pages, tab titles and starting data come from a presenter
 * that is attached in afterViews and detached in onDestroy. The presenter calls back into this
 * view to fill the tab row, size the indicator, install the page fragments, move between pages and
 * replace the shared UserBean. The field curPosition is the one page index that the back button,
 * the back key, the page-change listener and the presenter's navigation calls all read and update.
 * Every page switch made from code skips the scroll animation.
 */
package com.android.advertinfo.view.usercenter;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.UserBean;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.soundcloud.android.crop.Crop;
import com.zhl.library.adapter.FragPagerAdapter;
import com.zhl.library.widget.CustomViewPager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_complete_information)
public class CompleteInformationActivity extends BaseActivity implements CompleteInfomationContract.View{

    @ViewById
    Toolbar toolbar;

    @ViewById
    TextView title_tv;

    @ViewById
    View left_btn;

    @ViewById
    CustomViewPager viewPager;

    @ViewById
    LinearLayout layout_nav;

    @ViewById
    RelativeLayout iv_nav_indicator;

    @Bean(CompleteInfomationPresenter.class)
    CompleteInfomationPresenter completeInfomationPresenter;

    private UserBean userBean;

    /**
     * Width in pixels of one tab's share of the indicator, set by set_nav_indicator.
     */
    private int indicatorWidth;
    private int currentIndicatorLeft = 0;
    /**
     * Page the indicator was last scaled to; it is the start scale of the next animation.
     */
    private int prePosition = 0;
    /**
     * Index of the page shown; 0 is the first page, where going back closes the screen.
     */
    private int curPosition;
    @AfterViews
    void afterViews(){
        // The toolbar becomes the action bar, but its own title and up arrow are hidden, so only
        // title_tv and left_btn show.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The content root is passed to AndroidWorkaround only on devices that have an on-screen
        // navigation bar; other devices skip this step.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            View contentView = findViewById(android.R.id.content);
            AndroidWorkaround.assistActivity(contentView);
        }

        // A blank UserBean is used until one is supplied through setDefault or setUserBean.
        userBean = new UserBean();
        title_tv.setText("卡片申请");

        // The view is attached before initData is called; the matching detachView call is in
        // onDestroy.
        completeInfomationPresenter.attachView(this);
        completeInfomationPresenter.initData(CompleteInformationActivity.this);
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    @Click
    void left_btn(){
        // The on-screen back button steps one page back, and closes the screen when on the first
        // page.
        toPrePager();
    }

    private void startAnim(int position) {
        // Scales the indicator horizontally from (prePosition + 1) to (position + 1) times its
        // width, pivoting on its left edge, so it covers every tab up to the selected one. Going
        // from page 0 to page 2 grows it from 1x to 3x in 100 ms, and fillAfter keeps the final
        // size.
        ScaleAnimation animation = new ScaleAnimation(prePosition + 1, position + 1, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setFillAfter(true);
        iv_nav_indicator.startAnimation(animation);
        // The left offset and prePosition are recorded so the next animation starts from this
        // scale.
        currentIndicatorLeft = indicatorWidth * position;
        prePosition = position;
    }

    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public void toPrePager(){
        // From page 3 this shows page 2; at page 0 the activity finishes instead.
        if(curPosition > 0) {
            curPosition--;
            viewPager.setCurrentItem(curPosition,false);
        }
        else finish();
    }

    @Override
    public void toNextPager(){
        // The index is raised before the page is set, so from page 1 the pager shows page 2.
        viewPager.setCurrentItem(++curPosition,false);
    }

    @Override
    public void setCurrentPager(int index){
        // A request for the page already shown is ignored.
        if(curPosition != index) {
            curPosition = index;
            viewPager.setCurrentItem(curPosition, false);
        }
    }

    @Override
    public void setDefault(UserBean userBean) {
        setUserBean(userBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as toPrePager: go one page back, or finish on the
        // first page.
        if(keyCode == event.KEYCODE_BACK) {
            if( curPosition > 0) {
                curPosition--;
                viewPager.setCurrentItem(curPosition,false);
            }
            else finish();
        }
        return false;
    }

    @Override
    public void set_nav_indicator(int width) {
        indicatorWidth = width;
        // The indicator is set to the width of one tab, and startAnim scales from this base width.
        ViewGroup.LayoutParams layoutParams =  iv_nav_indicator.getLayoutParams();
        layoutParams.width = width;
        iv_nav_indicator.setLayoutParams(layoutParams);
    }

    @Override
    public void set_Title(ArrayList<TextView> titleList) {
        // The weight sum equals the number of titles added below.
        layout_nav.setWeightSum(titleList.size());
        for(int i = 0; i < titleList.size();i++){
            titleList.get(i).setOnClickListener(new MyClickListener());
            layout_nav.addView(titleList.get(i));
        }
        // Once all titles are added, the first tab is coloured as selected.
        completeInfomationPresenter.changTextColor(0);
    }

    @Override
    public void setViewPager(List<Fragment> fragments) {
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps up to five pages on each side of the current one alive, so a form of up to six
        // pages keeps every fragment while the user moves between them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the page too, so back steps from the page shown.
                curPosition = position;
                // Each selection, whether by swipe or from code, moves the indicator and recolours
                // the tabs.
                startAnim(position);
                completeInfomationPresenter.changTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the first page without a scroll animation.
        viewPager.setCurrentItem(0,false);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with attachView in afterViews.
        completeInfomationPresenter.detachView();
    }

    @OnActivityResult(Crop.REQUEST_CROP)
    void onCropResult(int resultCode, Intent data) {
        // Only a successful crop is forwarded; a cancelled crop leaves the form unchanged.
        if(resultCode == RESULT_OK){
            completeInfomationPresenter.setCardPic(resultCode,data);
        }
    }
}
