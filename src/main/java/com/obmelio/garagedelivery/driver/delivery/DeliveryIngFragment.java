/*
 * Shows the driver's in-progress deliveries as a paged list, with pull-to-refresh and next-page
 * loading once the last row scrolls into view. initView sets up the list and its listeners,
 * initEvent asks for page 1, and every request goes through httpGetList with the current
 * pageIndex. The reply arrives in onClientSuccess, which passes the parsed page to SuccessList to
 * create, replace or extend the adapter. pageIndex, isLoading and bean are shared by the scroll
 * listener, refresh, the event handler and the reply path.
 */
package com.obmelio.garagedelivery.driver.delivery;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppFragment;
import com.obmelio.garagedelivery.driver.adapter.MyOrderListAdapter;
import com.obmelio.garagedelivery.driver.bean.MyDeliveryBean;
import com.obmelio.garagedelivery.util.Config;
import com.obmelio.garagedelivery.util.MyEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的投递---投递中
 */

public class DeliveryIngFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_no_content)
    TextView tvNoContent;       // 暂无内容
    @Bind(R.id.ll_no_content)
    LinearLayout llNoContent;       // 暂无内容布局
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    MyOrderListAdapter adapter;
    private MyDeliveryBean bean = new MyDeliveryBean();
    /**
     * 1-based page sent to the server. Refresh and the refresh event reset it to 1, and each
     * next-page request raises it by one.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set when a next-page load starts and cleared only in onClientSuccess, so more scrolling
     * cannot start a second request meanwhile.
     */
    private boolean isLoading = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.only_list_view_fragment;
    }

    @Override
    protected void initView() {
        // This register is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);  // 注册
        llNoContent.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(layoutManager);
    }

    /**
     * Runs on the main thread, so it may touch views. Tags other than REFRESH_DELIVERY_LIST are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        if (message.tag == Config.REFRESH_DELIVERY_LIST){
            pageIndex = 1;
            showLoadingProgress(getActivity());
            httpGetList();
        }
    }

    @Override
    protected void initEvent() {
        showLoadingProgress(getActivity());
        httpGetList();
    }

    private void httpGetList() {
        RequestParams params = new RequestParams();
        params.put("Delivery", 0);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/DriverExpressList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject result) {
        // Indicators are stopped before parsing, so they end even when Status is not 1 or reading
        // the JSON throws.
        hidenLoadingProgress();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        try {
            if (result.getInt("Status") == 1) {
                switch (url) {
                    case "/api/User/DriverExpressList":     // 我的投递列表
                        SuccessList(result.toString());
                        break;
                }
            } else {
                showToast(getActivity(), result.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bean afterwards holds only the latest page, and the scroll listener reads its size. The
     * first reply creates the adapter. Later replies replace the list when pageIndex is 1 and
     * append otherwise, so page 2 lands after page 1's rows.
     */
    private void SuccessList(String result) {
        bean = new Gson().fromJson(result, MyDeliveryBean.class);
        if (adapter ==null){
            adapter = new MyOrderListAdapter(getActivity(),bean,true);
            recyclerView.setAdapter(adapter);
        }else {
            if (pageIndex == 1) {
                adapter.setList(bean);
            } else {
                adapter.addList(bean);
            }
        }
    }

    // recycler_view 滚动监听事件
    private void setRecyclerScroll(final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // True when the last row is visible: with 10 rows the last index is 9, and 9 + 1
                // equals the count of 10.
                if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    if (isRefreshing) {
                        // During pull-to-refresh no next page is requested. Instead the adapter is
                        // told about a removal at the index one past its last item.
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            // Only a full page leads to another request. If the last reply had 10
                            // items, pageIndex goes from 1 to 2 and page 2 is fetched; with 7
                            // items nothing is sent.
                            if (bean.getResult().size() == pageSize) {
                                pageIndex++;
                                httpGetList();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view that the base class returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes SuccessList replace the list rather than append to it.
        pageIndex =1;
        showLoadingProgress(getActivity());
        httpGetList();
    }
}
