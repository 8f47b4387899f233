/*
 * Lists the user's mailing orders (Delivery 0 on /api/User/ExpressList) with pull-to-refresh,
 * scroll-to-end paging and search. onCreateView binds the views, registers for Api.SEARCH
 * broadcasts and asks for page 1. onClientSuccess rebuilds the adapter for page 1 or appends a
 * later page, choosing by pageIndex when the reply arrives. The scroll listener, receiver and
 * response handler share orderData, adapter, pageIndex and isLoading. Row buttons dial through
 * startCall right away, with no confirmation dialog.
 */
package com.obmelio.garagedelivery.mine.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.Api;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppFragment;
import com.obmelio.garagedelivery.util.GetStatusUtil;
import com.obmelio.garagedelivery.util.GsonParse;

import org.json.JSONObject;

/**
 * 用于寄件
 */

public class MailingFragment extends BaseAppFragment {


    /**
     * Filled by MailingFragment$$ViewBinder during ButterKnife.bind and set back to null by unbind
     * in onDestroyView.
     */
    @Bind(R.id.order_refresh)
    SwipeRefreshLayout orderRefresh;
    @Bind(R.id.order_list)
    RecyclerView orderList;
    /**
     * Replaced by each successful page-1 reply; the row callbacks look up the clicked item here by
     * position.
     */
    private OrderData orderData=new OrderData();
    /**
     * Null until the first successful page-1 reply, so the scroll listener's null check blocks
     * paging before then.
     */
    private MyOrderAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Set when the list end is reached and cleared by the next response, so scroll events meanwhile
     * skip the load-more block. After a short page it stays set until a response.
     */
    private boolean isLoading;
    /**
     * Next page to request: 1 means the reply replaces the list, and higher values append.
     */
    private int pageIndex = 1;
    /**
     * Search term from the last matching broadcast; only getSearchMailOrder sends it.
     */
    private String number="";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onClientSuccess(String url, JSONObject respoDataMsg) {
        // Cleared before the null check, so a late reply still hides the loader and unblocks
        // paging.
        hidenLoadingProgress();
        isLoading = false;
        Log.e("Tag","获取的投递中---->"+respoDataMsg.toString());
        String code = GetStatusUtil.getStatus(respoDataMsg.toString());
        // orderRefresh is null after onDestroyView, so a late response is dropped.
        if (orderRefresh == null) {
            return;
        }
        orderRefresh.setRefreshing(false);
        if (code.equals("1")) {
            // pageIndex at reply time selects replace or append.
            if (pageIndex==1){
                orderData=GsonParse.getOrderData(respoDataMsg.toString());

                // is_show is reset only for page-1 items, and appended pages keep their parsed
                // values.
                for (int i = 0; i < orderData.getResult().size(); i++) {
                    orderData.getResult().get(i).setIs_show(false);
                }
                setData();
            }else {
                OrderData pageData= GsonParse.getOrderData(respoDataMsg.toString());
                // Later pages are appended through the adapter, whose list is orderData's.
                adapter.addData(pageData.getResult());
            }
        } else {
            showToast(getActivity(), GetStatusUtil.getResult(respoDataMsg.toString()));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this,rootView);

        getActivity().registerReceiver(receiver,new IntentFilter(Api.SEARCH));

        init();

        return rootView;
    }

    private void setData() {

                // A fresh adapter and fresh listeners are installed on every page-1 reply.
                adapter=new MyOrderAdapter(getActivity(),orderData.getResult());
                orderList.setAdapter(adapter);
                // Pull-to-refresh resets to page 1 and reloads without the search term.
                orderRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        pageIndex = 1;
                        getMailOrder();
                    }
                });
                adapter.setOrderClick(new MyOrderAdapter.orderClick() {
                    @Override
                    public void ItemClick(int position) {

                    }

                    @Override
                    public void doEvent1(int position) {
                        // The first button dials the driver's phone only for status 1; other
                        // statuses do nothing.
                        switch (orderData.getResult().get(position).getStatus()){
                            case 0:

                                break;
                            case 1:
                                startCall(orderData.getResult().get(position).getDriver().getPhone());
                                break;
                            case 2:
                                break;
                        }
                    }

                    @Override
                    public void doEvent2(int position) {
                        // The second button dials the row's own phone for statuses 0 and 1, and
                        // does nothing for 2 or any other value.
                        switch (orderData.getResult().get(position).getStatus()){
                            case 0:
                                startCall(orderData.getResult().get(position).getPhone());
                                break;
                            case 1:
                                startCall(orderData.getResult().get(position).getPhone());
                                break;
                            case 2:
                                break;
                        }
                    }
                });
    }

    private void init() {

        linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

        orderList.setLayoutManager(linearLayoutManager);

        setRecyclerScroll(linearLayoutManager);

        getMailOrder();
    }

    private void setRecyclerScroll(final LinearLayoutManager layoutManager) {

        orderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Paging is considered only when the last visible position is the final adapter
                // item, e.g. position 99 of 100.
                int lastVisibleItemPosition=layoutManager.findLastVisibleItemPosition();
                if (adapter != null && lastVisibleItemPosition+1==adapter.getItemCount()){

                    boolean isRefreshing=orderRefresh.isRefreshing();

                    // While refreshing, no next page is requested.
                    if (isRefreshing){

                        adapter.notifyItemRemoved(adapter.getItemCount());

                        return;
                    }
                    if (!isLoading){

                            isLoading=true;
                            // A multiple of the page size (100) is read as "more may follow". For
                            // example, 100 items requests page 2, 123 requests nothing, and 0 also
                            // passes.
                            if (orderData.getResult().size()%100==0) {
                                pageIndex++;
                                Log.e("zheer------------>",""+pageIndex);
                                getMailOrder();
                            }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what onClientSuccess tests to drop late replies.
        ButterKnife.unbind(this);
    }

    /**
     * Requests the current pageIndex with up to 100 items; Delivery 0 separates this list from
     * CompleteFragment's Delivery 1.
     */
    private void getMailOrder() {
        showLoadingProgress(getActivity());
        RequestParams params=new RequestParams();
        params.put("Delivery",0);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",100);
        startGetClientWithAtuhParams("/api/User/ExpressList",params);
    }
    /**
     * Search always asks for page 1 filtered by Number. pageIndex goes back to 1, so the reply
     * replaces the list.
     */
    private void getSearchMailOrder() {
        pageIndex = 1;
        showLoadingProgress(getActivity());
        RequestParams params=new RequestParams();
        params.put("Delivery",0);
        params.put("pageIndex",1);
        params.put("pageSize",100);
        params.put("Number",number);
        startGetClientWithAtuhParams("/api/User/ExpressList",params);
    }

    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reacts only to broadcasts whose data extra is "1", while CompleteFragment takes "2".
            // A missing number extra gives an empty search term.
            if (intent.getExtras().getString("data","").equals("1")){
                number=intent.getExtras().getString("number","");
                Log.e("Tag","number------>"+number);
                getSearchMailOrder();
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreateView from the same activity.
        getActivity().unregisterReceiver(receiver);
    }
}
