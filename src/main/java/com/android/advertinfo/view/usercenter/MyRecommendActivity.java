/*
 * Shows the team list for the user held in userInfoEntity, fetched from the server one page at a
 * time. afterViews sets up pull-up paging and asks for page 1. GetRecommendList runs off the main
 * thread and hands its parameters to ServerDao with this activity as listener.
 * serverDaoRequestListener passes the "GETRECOMMENDLIST" result to mHandler, which fills the
 * header on page 1 and appends rows through initDatas. pagenum and allpagenum are shared by
 * onRefresh, the request and the handler: pagenum is the page being asked for, and allpagenum is
 * the page count reported with the first page.
 */
package com.android.advertinfo.view.usercenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
 * 我的团队
 *
 */
@EActivity(R.layout.activity_myrecommend)
public class MyRecommendActivity extends BaseActivity implements IServerDaoRequestListener,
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
    FrameLayout mainLayout;// 布局文件


    @ViewById
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bean
    UserInfoEntity userInfoEntity;
    @Bean
    ServerDao serverDao;

    /**
     * The adapter is built on mDatas. initDatas grows or clears that same list, then hands it back
     * to the adapter before notifying it.
     */
    private RecommendAdapter mAdapter;
    private List<RecommendBean> mDatas = new ArrayList<>();

    /**
     * One-based page number sent as m_page. onRefresh raises it before a request, and the failure
     * branch of mHandler lowers it again.
     */
    private int pagenum = 1;
    /**
     * Page count taken from m_pageSize of the first page. It stays 0 until a first page succeeds,
     * so every pull before that only shows the "no more" toast.
     */
    private int allpagenum = 0;

    @AfterViews
    void afterViews() {
        inflater = getLayoutInflater();
        // Passes the mainLayout container to BaseActivity before startProgress and showEmpty are
        // used on it further down.
        setProgrssLayout(mainLayout);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // 去掉Toolbar自带的左上角的返回icon
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The content view is handed to AndroidWorkaround only on devices that report a navigation
        // bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        title_tv.setText("我的团队");

        // With PULL_FROM_END only a pull up past the end calls onRefresh, so a pull means "load
        // the next page", never a reload of page 1.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshScrollView.setOnRefreshListener(this);

        // These three set the labels of the start-side loading layout.
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");

        // These three set the labels of the end-side loading layout, the one shown while pulling
        // up.
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");

        mAdapter = new RecommendAdapter(this, mDatas, R.layout.item_recommend);
        listview.setAdapter(mAdapter);

        // A fresh screen always starts from the first page, so initDatas clears mDatas on the
        // first result.
        pagenum = 1;
        startProgress();
        GetRecommendList();
    }

    /**
     * Runs on a worker thread under the id "GetRecommendList", which onDestroy uses to cancel it.
     * pagenum is read when the task runs, not when it is queued.
     */
    @Background(id = "GetRecommendList")
    void GetRecommendList() {
        Map<String, Object> params = new HashMap<>();
        params.put("JUDGEMETHOD", "GETRECOMMENDLIST");
        params.put("m_uid", userInfoEntity.userid);
        params.put("m_session", userInfoEntity.session);
        params.put("m_page", pagenum + "");
        Log.e("fanyeshuaxin1",pagenum+"");
        // the session token is kept out of the log
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("m_session");
        Logger.getLogger("UpdateUserinfo").i(logParams.toString());
        // Nothing is returned here. The answer comes back later through serverDaoRequestListener.
        serverDao.ServerRequestCallback(params, this);
    }

    /**
     * Example: page 1 with 10 rows clears mDatas and then holds 10. Page 2 with 10 more brings it
     * to 20. An empty or null page 2 leaves the 20 rows as they are.
     */
    private void initDatas(List<Map<String, Object>> data) {
        if (pagenum == 1) {
            mDatas.clear();
        }

        // A null list and an empty list take the same branch.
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
            // Only an empty first page swaps the list for emptyTv. An empty later page changes
            // nothing on screen.
            if (pagenum == 1) {
                listview.setVisibility(View.GONE);
                emptyTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int state) {
        // Results for any other method name are ignored.
        if ("GETRECOMMENDLIST".equals(methodName)) {
            // mHandler is handed over here. Its switch treats what 1001 as a successful result and
            // what 1 as a failure.
            SCallBackUtil.getInstance().builder(mapsub, state, mHandler, 1).addArguments(1001).build(1);
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast to a map and may be null. Both branches check for that.
            Map<String, Object> data = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1001:
                    // Stops the pull spinner and the progress view first, on every successful
                    // reply.
                    pullToRefreshScrollView.onRefreshComplete();
                    endProgress();
                    if(data!=null){
                        // Header values come only with the first page. Later pages just append
                        // rows.
                        if (pagenum == 1) {
                            String recommender = DataUtils.getInstance().Obj2String(data.get("m_name"), "");
                            recommendTv.setText(recommender);
                            String m_num = DataUtils.getInstance().Obj2String(data.get("m_num"));
                            numTv.setText("我的团队成员（" + m_num + "）");
                            // The page count from here is what onRefresh compares pagenum against.
                            allpagenum = DataUtils.getInstance().Obj2Integer(data.get("m_pageSize"));
                            String m_totalporfit = DataUtils.getInstance().Obj2String(data.get("m_totalporfit"), "0");
                            profitTv.setText("共建值（" + m_totalporfit + "）");
                        }
                        // The rows under m_list go to initDatas. A missing list on page 1 shows
                        // emptyTv.
                        List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("m_list");
                        initDatas(list);
                    }else{
                        if (pagenum == 1) {
                            showEmpty("暂无数据");
                        }
                    }
                    break;
                case 1:
                    pullToRefreshScrollView.onRefreshComplete();
                    //failed
                    String ERRORDESTRIPTION;
                    // When the failure carries no map, only the pull spinner is stopped.
                    if (data != null) {
                        ERRORDESTRIPTION = (String) data.get("ERRORDESTRIPTION");
                        // A failed first page replaces the screen with the message. A failed later
                        // page only toasts and keeps the loaded rows, and the next pull asks for it
                        // again.
                        if (pagenum == 1) {
                            showEmpty(ERRORDESTRIPTION);
                        } else {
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
        // Cancels queued or running tasks with this id, allowing interruption.
        BackgroundExecutor.cancelAll("GetRecommendList", true);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Example: allpagenum 3 gives pulls that request pages 2 and 3. The next pull finds 3 < 3
        // false and only toasts.
        if (pagenum < allpagenum) {
            pagenum++;
            Log.e("fanyeshuaxin2",pagenum+"");
            GetRecommendList();
        } else {
            Utility.ToastShowShort("没有更多了");
            // No request is made in this branch, so the spinner has to be closed here or it keeps
            // showing.
            pullToRefreshScrollView.onRefreshComplete();
        }
    }
}
