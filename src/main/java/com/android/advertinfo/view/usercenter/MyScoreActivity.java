/*
 * Shows the score summary and its history for the user held in userInfoEntity, fetched from the
 * server one page at a time. afterViews sets up pull-up paging and asks for page 1.
 * GetRecommendList sends a "GET-MYSCORE" request from a worker thread, and
 * serverDaoRequestListener passes the reply to mHandler on the main thread. The first page fills
 * the total, this month's and today's values and the page count. Every page's m_list rows are
 * appended through initDatas. pagenum and allpagenum are shared between onRefresh, the request and
 * the handler in the same way as in the team screen.
 */
package com.android.advertinfo.view.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.RecommendAdapter;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.RecommendBean;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.utils.DataUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhl.library.handler.Logger;
import com.zhl.library.util.Utility;
import com.zhl.library.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * 我的共建值
 *
 */
@EActivity(R.layout.activity_myscore)
public class MyScoreActivity extends BaseActivity implements IServerDaoRequestListener,
        PullToRefreshBase.OnRefreshListener {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.title_tv)
    TextView title_tv;
    @ViewById
    NoScrollListView listview;
    @ViewById
    TextView numTv;
    @ViewById
    TextView emptyTv;
    @ViewById
    TextView recommendTv;
    @ViewById
    TextView profitTv;
    @ViewById
    TextView nowdayNums;
    @ViewById
    TextView nowmonthNums;

    @ViewById
    FrameLayout mainLayout;// 布局文件

    @ViewById
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bean
    UserInfoEntity userInfoEntity;
    @Bean
    ServerDao serverDao;

    private RecommendAdapter mAdapter;
    /**
     * Shared with mAdapter. initDatas clears or grows this list and then gives it back to the
     * adapter.
     */
    private List<RecommendBean> mDatas = new ArrayList<>();

    /**
     * One-based page number sent as m_page. It is raised by onRefresh and lowered again when a
     * later page fails.
     */
    private int pagenum = 1;
    /**
     * Set from m_pageSize of the first page. While it is 0 no further page is requested.
     */
    private int allpagenum = 0;

    @AfterViews
    void afterViews() {
        inflater = getLayoutInflater();
        // Gives BaseActivity the container used by startProgress and showEmpty below.
        setProgrssLayout(mainLayout);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // 去掉Toolbar自带的左上角的返回icon
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // AndroidWorkaround is applied only when a navigation bar is detected.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        title_tv.setText("我的共建值");

        // Only pulling up past the end triggers onRefresh, which loads the next page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshScrollView.setOnRefreshListener(this);

        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");

        // These are the labels actually seen, since only the end side is pulled in this mode.
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");

        // Same adapter class as the team list, but with the item_myscore row layout.
        mAdapter = new RecommendAdapter(this, mDatas, R.layout.item_myscore);
        listview.setAdapter(mAdapter);

        // Starts from page 1 so the first result replaces anything in mDatas.
        pagenum = 1;
        startProgress();
        GetRecommendList();
    }

    /**
     * Background task id matches the cancelAll call in onDestroy. pagenum is read when the task
     * runs.
     */
    @Background(id = "GetRecommendList")
    void GetRecommendList() {
        Map<String, Object> params = new HashMap<>();
        // The method name must match the check in serverDaoRequestListener, or the reply is
        // ignored.
        params.put("JUDGEMETHOD", "GET-MYSCORE");
        params.put("m_uid", userInfoEntity.userid);
        params.put("m_session", userInfoEntity.session);
        params.put("m_page", pagenum + "");
        // the session token is kept out of the log
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("m_session");
        Logger.getLogger("UpdateUserinfo").i(logParams.toString());
        // The reply comes back asynchronously through serverDaoRequestListener.
        serverDao.ServerRequestCallback(params, this);
    }

    /**
     * Page 1 clears the list first, and every page appends one row per map. For example, 8 rows on
     * page 1 plus 8 on page 2 gives 16.
     */
    private void initDatas(List<Map<String, Object>> data) {
        if (pagenum == 1) {
            mDatas.clear();
        }

        // Rows are read from the map keys m_name, m_buildtime and m_totalporfit, with "0" passed
        // as the fallback for the last.
        if (data != null && data.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            emptyTv.setVisibility(View.GONE);
            for (Map<String, Object> map : data) {
                RecommendBean bean = new RecommendBean();
                bean.setName(DataUtils.getInstance().Obj2String(map.get("m_name")));
                bean.setTime(DataUtils.getInstance().Obj2String(map.get("m_buildtime")));
                bean.setPorfit(DataUtils.getInstance().Obj2String(map.get("m_totalporfit"), "0"));
                mDatas.add(bean);
            }

            mAdapter.setmDatas(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty later page keeps the rows already shown.
            if (pagenum == 1) {
                listview.setVisibility(View.GONE);
                emptyTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int state) {
        if ("GET-MYSCORE".equals(methodName)) {
            // Success reaches mHandler as what 1001 and failure as what 1, which are the two cases
            // the switch handles.
            SCallBackUtil.getInstance().builder(mapsub, state, mHandler, 1).addArguments(1001).build(1);
        }
    }

    /**
     * Bound to the main looper, so the view updates in handleMessage happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> data = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1001:
                    // Ends the pull and the progress view before anything else on a successful
                    // reply.
                    pullToRefreshScrollView.onRefreshComplete();
                    endProgress();
                    if (data != null) {
                        // Summary fields are taken from the first page only. Later pages only add
                        // rows.
                        if (pagenum == 1) {
                            DataUtils.getInstance().Obj2String(data.get("m_name"), "");
                            DataUtils.getInstance().Obj2String(data.get("m_num"));
                            // Page count that onRefresh compares pagenum against. For example, 2
                            // allows exactly one further pull to load page 2.
                            allpagenum = DataUtils.getInstance().Obj2Integer(data.get("m_pageSize"));
                            String m_totalporfit = DataUtils.getInstance().Obj2String(data.get("m_totalporfit"), "0");
                            profitTv.setText("共建值（" + m_totalporfit + "）");
                            numTv.setText("共建值明细记录");
                            // recommendTv shows the bare total here, while profitTv shows it
                            // inside the label.
                            recommendTv.setText("" + m_totalporfit);
                            // Month and day values default to "0" when missing.
                            String m_monporfit = DataUtils.getInstance().Obj2String(data.get("m_monporfit"), "0");
                            String m_dayporfit = DataUtils.getInstance().Obj2String(data.get("m_dayporfit"), "0");
                            nowmonthNums.setText("" + m_monporfit);
                            nowdayNums.setText("" + m_dayporfit);

                        }
                        // A null or empty m_list on page 1 hides the list and shows emptyTv.
                        List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("m_list");
                        initDatas(list);
                    } else {
                        if (pagenum == 1) {
                            showEmpty("暂无数据");
                        }
                    }
                    break;
                case 1:
                    pullToRefreshScrollView.onRefreshComplete();
                    //failed
                    String ERRORDESTRIPTION;
                    // A failure without a map only stops the pull spinner.
                    if (data != null) {
                        ERRORDESTRIPTION = (String) data.get("ERRORDESTRIPTION");
                        // A failed first page replaces the screen with the message. A failed later
                        // page only toasts and keeps the loaded rows, and the next pull asks for it
                        // again.
                        if (pagenum == 1) {
                            showEmpty(ERRORDESTRIPTION);
                        } else {
                            // Example: pagenum 3 fails, so it drops back to 2, and the next pull
                            // raises it to 3 and asks for the same page.
                            pagenum--;
                            Utility.ToastShowShort(ERRORDESTRIPTION);
                        }
                    }
                    break;
            }
        }
    };

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending or running tasks with that id when the screen goes away, allowing
        // interruption.
        BackgroundExecutor.cancelAll("GetRecommendList", true);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pages past allpagenum are never requested. The else branch has to close the spinner
        // itself because no reply will arrive.
        if (pagenum < allpagenum) {
            pagenum++;
            GetRecommendList();
        } else {
            Utility.ToastShowShort("没有更多了");
            pullToRefreshScrollView.onRefreshComplete();
        }
    }
}
