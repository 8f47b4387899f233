/*
 * Shows a paged list of the driver's deliveries, fetched from /api/User/DriverExpressList with
 * Delivery set to 1. Responses arrive through the base class's onClientSuccess and are parsed into
 * MyDeliveryBean. A parsed page either replaces the adapter's list (page 1) or is appended to it.
 * Page 1 is loaded by initEvent, by pull-to-refresh, or by a REFRESH_DELIVERY_LIST event.
 * Scrolling to the last row requests the next page. pageIndex, isLoading and bean are shared
 * between the scroll listener and the response handler.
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

public class DeliveryEndFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.ll_no_content)
    LinearLayout llNoContent;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    MyOrderListAdapter adapter;

    /**
     * Replaced by each parsed response, so it holds only the latest page, not the whole list.
     */
    private MyDeliveryBean bean = new MyDeliveryBean();

    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set by the scroll listener before it asks for the next page and cleared on every response,
     * so repeated scroll callbacks at the list end send a single request.
     */
    private boolean isLoading = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.only_list_view_fragment;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so events arriving after the view is
        // gone are not delivered.
        EventBus.getDefault().register(this);
        llNoContent.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(layoutManager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        if (message.tag == Config.REFRESH_DELIVERY_LIST) {
            // Resetting to 1 makes SuccessList replace the adapter's contents instead of appending
            // to them.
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
        params.put("Delivery", 1);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/DriverExpressList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject content) {
        // Every response clears the spinner, the refresh indicator and the loading flag, whatever
        // its status.
        hidenLoadingProgress();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        try {
            if (content.getInt("Status") == 1) {
                switch (url) {
                    case "/api/User/DriverExpressList":
                        SuccessList(content.toString());
                        break;
                }
            } else {
                // A status other than 1 carries its message in Result, which is shown as a toast;
                // pageIndex keeps its value.
                showToast(getActivity(), content.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SuccessList(String data) {
        Gson gson = new Gson();
        bean = gson.fromJson(data, MyDeliveryBean.class);
        // The first parsed page creates the adapter whatever pageIndex is; later pages reuse the
        // adapter.
        if (adapter == null) {
            adapter = new MyOrderListAdapter(getActivity(), bean, false);
            recyclerView.setAdapter(adapter);
        } else if (pageIndex == 1) {
            adapter.setList(bean);
        } else {
            adapter.addList(bean);
        }
    }

    private void setRecyclerScroll(LinearLayoutManager layoutManager) {
        //recyclerView滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with pageSize 10: after a full first page the adapter reports 10 items.
                // The last visible position 9 gives 9 + 1 == 10, and the latest page held 10
                // records, so pageIndex becomes 2 and the next page is fetched.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                //滚动到最后一项时加载下一页
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // While a pull-to-refresh is running, no further page is requested.
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        // A page shorter than pageSize marks the end of the list, so no request is
                        // sent and isLoading stays set until another response arrives.
                        if (bean.getResult().size() == pageSize) {
                            pageIndex = pageIndex + 1;
                            httpGetList();
                        }
                    }

                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by the base class, so the bound fields exist only between
        // this call and onDestroyView.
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
        pageIndex = 1;
        showLoadingProgress(getActivity());
        httpGetList();
    }

}
