/*
 * Shows the user's credit entries as a paged list with pull-to-refresh and load-more on scroll.
 * initEvent sets up the list and requests page 1, and onRefresh requests page 1 again. The scroll
 * listener asks for the next page when the last row becomes visible and the previous page was
 * full. Every reply arrives in onClientSuccess, which clears the loading state and hands a
 * successful list reply to SuccessList. SuccessList then builds a new adapter for page 1 or
 * appends to the existing one. pageIndex, isLoading and bean are shared between the scroll
 * listener and the reply handler.
 */
package com.obmelio.garagedelivery.driver;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.obmelio.garagedelivery.driver.adapter.MyCreditListAdapter;
import com.obmelio.garagedelivery.driver.bean.MyCreditBean;

import org.json.JSONObject;

public class CreditActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {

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
     * Holds the most recently fetched page only; its result size decides whether a further page is
     * requested.
     */
    private MyCreditBean bean = new MyCreditBean();
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set by the scroll listener when it asks for another page and cleared by every reply, so only
     * one load-more is in flight at a time.
     */
    private boolean isLoading = false;
    MyCreditListAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.only_list_view;
    }

    @Override
    protected void onClientSuccess(String urlTag, JSONObject response) {
        // The progress indicator, isLoading and the refresh spinner are reset before the status is
        // read, so an error reply also re-enables paging and refreshing.
        hidenLoadingProgress();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        try {
            int status = response.getInt("Status");
            // A status of 1 means success; any other status closes the screen and shows the
            // server's Result text. A missing key throws JSONException, which is printed and
            // swallowed after the state has been reset.
            if (status == 1) {
                switch (urlTag) {
                    case "/api/User/CommentList":
                        SuccessList(response.toString());
                        break;
                    default:
                        break;
                }
            } else {
                finish();
                showToast(this, response.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示信誉列表
     */
    private void SuccessList(String response) {
        Gson gson = new Gson();
        // bean holds the page last fetched. Page 1 gets a new adapter; a later page is appended to
        // the adapter's entries.
        bean = gson.fromJson(response, MyCreditBean.class);
        if (pageIndex > 1) {
            adapter.bean.getResult().addAll(bean.getResult());
            adapter.notifyDataSetChanged();
            return;
        }
        // Page 1, whether first load or refresh, replaces the adapter, so a refresh drops every
        // page appended before it.
        adapter = new MyCreditListAdapter(CreditActivity.this, bean);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("我的信誉");
        // The empty-state layout is hidden here, and nothing else in this class shows it again.
        llNoContent.setVisibility(View.GONE);
        //初始化RecyclerView布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(CreditActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        //初始化下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this);
        //滑动到底部获取更多
        setRecyclerScroll(layoutManager);
        //获取信誉列表信息
        showLoadingProgress(this);
        httpGetList();

    }

    /**
     * The path string doubles as the tag that onClientSuccess switches on, so the two must match
     * exactly.
     */
    private void httpGetList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/CommentList", params);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply rebuild the adapter instead of appending to it.
        pageIndex = 1;
        showLoadingProgress(this);
        httpGetList();
    }

    /**
     * 往下滑动获取更多
     */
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
                // The bottom is reached when the last visible position is the final item; for
                // example, with 10 items, position 9 gives 9 + 1 == 10.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // No page is requested while a pull-to-refresh is running.
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        // A full page (10 of pageSize 10) suggests more entries exist, so the next
                        // page is requested. A shorter page means the end has been reached:
                        // isLoading stays true, so later scrolls stay silent until another reply
                        // clears it.
                        if (bean.getResult().size() == pageSize) {
                            pageIndex++;
                            httpGetList();
                        } else {
                            showToast(CreditActivity.this, "已加载全部");
                            return;
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs the generated ViewBinder, which fills the @Bind fields and connects the
        // back icon to onClick.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.im_back)
    public void onClick() {
        finish();
    }
}
