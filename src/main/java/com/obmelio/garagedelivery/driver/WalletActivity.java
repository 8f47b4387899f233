/*
 * Shows the wallet balance and a paged list of entries, loaded from /api/User/Wallet ten at a
 * time. initEvent wires the list and starts the first request. Each reply arrives in
 * onClientSuccess, is parsed into bean, and then either creates the adapter, replaces its list for
 * page 1, or appends to it. Scrolling to the last item requests the next page, and pulling down
 * resets to page 1; pageIndex, isLoading and bean are the state both paths share. The withdraw
 * action hands the last loaded balance to WithdrawActivity.
 */
package com.obmelio.garagedelivery.driver;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.driver.adapter.WalletAdapter;
import com.obmelio.garagedelivery.driver.bean.WalletBean;
import com.obmelio.garagedelivery.util.ActivityUtils;

import org.json.JSONObject;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Null until the first successful reply and created only once; after that, pages go through
     * setList or addList.
     */
    WalletAdapter adapter;
    /**
     * Holds only the most recently received page, not the whole list, so the full-page test in
     * onScrolled looks at the last reply alone.
     */
    private WalletBean bean = new WalletBean();
    /**
     * Page number sent as PageIndex, starting at 1. onRefresh resets it to 1 and the scroll
     * listener increments it.
     */
    private int pageIndex = 1;
    /**
     * Serves both as the requested page size and as the test for more data: a page with exactly
     * this many items means another may follow.
     */
    private int pageSize = 10;
    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_right2)
    TextView tvRight2;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set when reaching the end of the list triggers a load and cleared only in onClientSuccess,
     * so further scroll events cannot start a second request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Copied from each reply so the withdraw screen gets the latest loaded balance; it stays 0
     * until a reply arrives.
     */
    private float balance = 0f;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("我的钱包");
        tvRight2.setText("提现");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        setRecyclerScroll(mLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The progress shown here is hidden at the start of onClientSuccess.
        showLoadingProgress(this);
        httpGetList();
    }

    private void httpGetList() {
        RequestParams params = new RequestParams();
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        // The first load and every later page use this same url, which onClientSuccess uses to
        // route the reply.
        startGetClientWithAtuhParams("/api/User/Wallet", params);
    }


    private void setRecyclerScroll(final LinearLayoutManager mLayoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // True when the last item is on screen: with 10 items, position 9 visible gives 9
                // + 1 == 10.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            // Example: if the last reply held 10 items, page 2 is requested; if it
                            // held 7, nothing is fetched and the toast says everything is loaded.
                            if (bean.getResult().getItems().size() == pageSize) {
                                pageIndex++;
                                httpGetList();
                            } else {
                                showToast(WalletActivity.this, "已加载全部");
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        // The spinner, loading flag and refresh indicator are reset before the status is read, so
        // they clear even for a failed status or a parse error.
        hidenLoadingProgress();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        try {
            int status = jsonObject.getInt("Status");
            switch (status) {
                case 1:
                    switch (url) {
                        case "/api/User/Wallet":
                            SuccessList(jsonObject.toString());
                            break;
                        default:
                            break;
                    }
                    break;
                // Any status other than 1 closes the screen and shows the server's Result text as
                // the message.
                default:
                    finish();
                    showToast(this, jsonObject.getString("Result"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void SuccessList(String jsonObject) {
        // The whole reply, wrapper included, is parsed into WalletBean; the balance and the items
        // are read through getResult.
        bean = new Gson().fromJson(jsonObject, WalletBean.class);
        tvBalance.setText(bean.getResult().getBalance() + "");
        balance = (float) bean.getResult().getBalance();
        if (adapter == null) {
            adapter = new WalletAdapter(this, bean);
            recyclerView.setAdapter(adapter);
        } else {
            // pageIndex tells a refresh from paging: on page 1 the list is replaced, otherwise the
            // new items are appended.
            if (pageIndex == 1) {
                adapter.setList(bean);
            } else {
                adapter.addList(bean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.tv_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_right2:
                Bundle bundle = new Bundle();
                // Passed under the key balance, so WithdrawActivity receives the value from the
                // last successful load.
                bundle.putFloat("balance", balance);
                ActivityUtils.startActivity(this, WithdrawActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes SuccessList replace the list instead of appending to it.
        pageIndex = 1;
        httpGetList();
    }
}
