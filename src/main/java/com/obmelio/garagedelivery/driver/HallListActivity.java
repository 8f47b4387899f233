/*
 * Shows a paged list of sites from /api/User/SiteList near the stored location, with
 * pull-to-refresh and load-more on scroll. initEvent reads the coordinates, registers for EventBus
 * messages and requests page 1. onClientSuccess passes a successful body to SuccessList, which
 * creates the adapter on first use, replaces its data for page 1 and appends later pages. The
 * scroll listener, the refresh handler and the response handler all share pageIndex, isLoading and
 * bean, and the registration made in initEvent is undone in onDestroy.
 */
package com.obmelio.garagedelivery.driver;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.driver.adapter.HallListAdapter;
import com.obmelio.garagedelivery.driver.bean.HallListBean;
import com.obmelio.garagedelivery.util.Config;
import com.obmelio.garagedelivery.util.MyEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HallListActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.ll_no_content)
    LinearLayout llNoContent;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds only the most recently received page, not the whole list; the scroll listener checks
     * its result size to decide whether another page exists.
     */
    private HallListBean bean=new HallListBean();
    private HallListAdapter adapter;
    /**
     * 1-based page number sent as PageIndex. Refresh and the reload event reset it to 1, which
     * makes SuccessList replace the list instead of appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set when a load-more request is sent and cleared in onClientSuccess, so repeated onScrolled
     * calls at the bottom do not each send a request.
     */
    private boolean isLoading = false;
    private String slat ;    // 定位信息（纬度）
    private String slng ;    // 定位信息（经度）
    private double lat ;    // 定位信息（纬度）
    private double lng ;    // 定位信息（经度）

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.only_list_view;
    }

    @Override
    protected void initEvent() {
        // Coordinates are stored as strings in shared preferences and parsed to doubles for the
        // request parameters. Before the first fix is stored, the login defaults (29, 121) are used.
        slat = sp.getString("lat", "29");
        slng = sp.getString("lng", "121");

        // Double.valueOf throws NumberFormatException if the stored string is not numeric.
        lat = Double.valueOf(slat);
        lng = Double.valueOf(slng);

        Log.e("TAG", "initEvent: "+lat+"=="+lng );
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        tvTitle.setText("领件大厅");
        llNoContent.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setRecyclerScroll(layoutManager);
        showLoadingProgress(this);
        httpGetList();
    }


    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Each response that reaches here ends the loading state: the dialog, the refresh
        // indicator and isLoading are cleared before the status is read.
        hidenLoadingProgress();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        try {
            if (json.getInt("Status") == 1) {
                switch (url) {
                    case "/api/User/SiteList":
                        SuccessList(json.toString());
                        break;
                }
            }else {
                finish();
                showToast(this, json.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole response JSON is parsed into bean. pageIndex still holds the page that was
     * requested, so page 1 replaces the adapter data and any later page is appended.
     */
    private void SuccessList(String json) {
        bean = new Gson().fromJson(json, HallListBean.class);
        if (adapter == null) {
            adapter = new HallListAdapter(this, bean);
            recyclerView.setAdapter(adapter);
        }else {
            if (pageIndex==1){
                adapter.setList(bean);
            }
            else {
                adapter.addList(bean);
            }
        }

    }

    private void httpGetList() {
        RequestParams params = new RequestParams();
        params.put("Lng",lng);
        params.put("Lat",lat);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/SiteList", params);
    }

    private void setRecyclerScroll(final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // True when the last adapter row is on screen, e.g. position 9 with 10 items.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // While a pull-to-refresh is running, no further page is requested, since the
                    // refresh reloads page 1.
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        // A full page is taken to mean more data may follow. With pageSize 10, a
                        // page of 10 results requests page 2, while 7 results shows the all-loaded
                        // toast and sends nothing.
                        if (bean.getResult().size() == pageSize) {
                            pageIndex++;
                            httpGetList();
                        } else {
                            showToast(HallListActivity.this, "已加载全部");
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.im_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes SuccessList replace the list rather than append to it.
        pageIndex = 1;
        showLoadingProgress(this);
        httpGetList();
    }

    /**
     * Runs on the main thread because it touches views. Tag 100002 reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        if (message.tag == Config.SHOW_MAKE_PAGE) {
            Bundle bundle = message.bundle;
        }else if (message.tag== Config.REFRESH_HALL_LIST){
            // Reloads page 1 without showing the progress dialog, unlike onRefresh.
            pageIndex = 1;
            httpGetList();// 刷新列表
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent.
        EventBus.getDefault().unregister(this);
    }


}
