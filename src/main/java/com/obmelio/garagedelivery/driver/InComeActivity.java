/*
 * Shows the driver's income records from /api/User/DriverIncome as a paged list with
 * pull-to-refresh and load-more on scroll. initEvent sets up the list and requests page 1.
 * onClientSuccess passes a successful body to SuccessList, which creates the adapter on first use,
 * replaces its data for page 1 and appends later pages. The scroll listener, the refresh handler
 * and the response handler share pageIndex, isLoading and bean. The full-page check counts the
 * items nested inside each result group rather than the groups themselves.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.driver.adapter.InComeListAdapter;
import com.obmelio.garagedelivery.driver.bean.IncomeBean;

import org.json.JSONObject;

public class InComeActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {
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
    InComeListAdapter adapter;
    /**
     * Holds only the last received page and is null until the first response. The scroll listener
     * reads it to count items.
     */
    private IncomeBean bean;
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True from a load-more request until onClientSuccess runs, which blocks repeat requests from
     * further scroll events at the bottom.
     */
    private boolean isLoading = false;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.only_list_view;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("我的收入");
        llNoContent.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(layoutManager);
        showLoadingProgress(this);
        httpGetList();
    }


    private void httpGetList() {
        RequestParams params = new RequestParams();
        // These parameter names are lower camel case, unlike those of the site list request.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/DriverIncome", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Each handled response clears the progress dialog, the refresh indicator and isLoading
        // before the status is checked.
        hidenLoadingProgress();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        try {
            if (json.getInt("Status") == 1) {
                switch (url) {
                    case "/api/User/DriverIncome":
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
     * pageIndex still names the page just requested, so page 1 replaces the adapter data and later
     * pages are appended.
     */
    private void SuccessList(String json) {
        bean = new Gson().fromJson(json, IncomeBean.class);
        if (adapter == null) {
            adapter = new InComeListAdapter(this, bean);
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
                boolean isLastRow = (lastVisibleItemPosition + 1 == adapter.getItemCount());
                Log.e("TAG", "onScrolled: "+isLastRow );
                // Load-more only triggers when the last adapter row is on screen, e.g. position 9
                // with 10 rows.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // During a pull-to-refresh, no further page is requested.
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        int itemCount=0;
                        // Sums the items across groups. Groups of 4, 4 and 2 give 10, which equals
                        // pageSize and requests the next page; groups of 4 and 3 give 7 and show
                        // the all-loaded toast.
                        for (int i = 0; i < bean.getResult().size(); i++) {
                            itemCount=itemCount+bean.getResult().get(i).getItems().size();
                        }
                        Log.e("TAG", "onScrolled: "+itemCount );
                        if (itemCount == pageSize) {
                            pageIndex++;
                            httpGetList();
                        } else {
                            showToast(InComeActivity.this, "已加载全部");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.im_back)
    public void onClick() {
        finish();
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next response replace the list.
        pageIndex = 1;
        showLoadingProgress(this);
        httpGetList();
    }
}
