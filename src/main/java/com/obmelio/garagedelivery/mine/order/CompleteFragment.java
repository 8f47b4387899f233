/*
 * Lists the user's completed deliveries from /api/User/ExpressList in a RecyclerView with
 * pull-to-refresh, scroll-to-end paging and search. onCreateView binds the views, registers for
 * Api.SEARCH broadcasts and asks for page 1. Every reply reaches onClientSuccess, which rebuilds
 * the adapter for page 1 or appends a later page. The scroll listener, the search receiver and the
 * response handler share pageIndex, orderData, adapter and isLoading. pageIndex is read when a
 * reply arrives, so it decides whether that reply replaces or extends the list.
 */
package com.obmelio.garagedelivery.mine.order;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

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
 * 已完成的投递
 */

public class CompleteFragment extends BaseAppFragment{
    /**
     * Filled by CompleteFragment$$ViewBinder during ButterKnife.bind in onCreateView, and set back
     * to null by unbind in onDestroyView.
     */
    @Bind(R.id.order_refresh)
    SwipeRefreshLayout orderRefresh;
    @Bind(R.id.order_list)
    RecyclerView orderList;
    /**
     * Replaced whenever a page-1 reply succeeds; the row-click callbacks index its result list by
     * adapter position.
     */
    private OrderData orderData=new OrderData();
    /**
     * Stays null until the first successful page-1 reply, which is why the scroll listener checks
     * it before paging.
     */
    private MyOrderAdapter adapter;
    /**
     * Search term from the last matching broadcast. Only getSearchCompleteOrder sends it, so later
     * paging and refresh requests go out without it.
     */
    private String number = "";
    /**
     * Next page to request. A value of 1 makes onClientSuccess replace the list, and any higher
     * value makes it append.
     */
    private int pageIndex = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set when the list end is reached and cleared by the next response, so scroll events meanwhile
     * skip the load-more block. After a short page it stays set until a response.
     */
    private boolean isLoading = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        TranslateAnimation mHiddenAction = new  TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF , 0.0f );
        mHiddenAction.setDuration(500);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject respoDataMsg) {
        // The loader is hidden and isLoading cleared before the null check, so a reply that
        // arrives after the view is destroyed still resets both.
        hidenLoadingProgress();
        isLoading = false;
        Log.e("Tag", "获取的投递完成---->" + respoDataMsg.toString());
        // The status is read from the raw JSON text. Only "1" counts as success; any other value
        // shows the text GetStatusUtil.getResult extracts as a toast.
        String code = GetStatusUtil.getStatus(respoDataMsg.toString());
        // orderRefresh is null once onDestroyView has unbound the views, so a late response is
        // dropped.
        if (orderRefresh == null) {
            return;
        }
        orderRefresh.setRefreshing(false);
        if (code.equals("1")) {
            if (pageIndex==1){
                orderData=GsonParse.getOrderData(respoDataMsg.toString());
                // is_show is cleared on each page-1 item before the adapter is built, while
                // appended pages skip this step.
                for (int i = 0; i < orderData.getResult().size(); i++) {
                    orderData.getResult().get(i).setIs_show(false);
                }
                // setData builds a new adapter and reinstalls every listener, so each page-1
                // reply, including refresh and search replies, rebinds the list.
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

    /**
     * Reloads the completed list from page 1, as pull-to-refresh does.
     */
    public void refreshData(){
        pageIndex = 1;
        getCompleteOrder();
    }

    /**
     * The anonymous listeners read the orderData field at click time, so after each rebuild they
     * index into the newest page-1 data.
     */
    private void setData() {

                adapter=new MyOrderAdapter(getActivity(),orderData.getResult());
                orderList.setAdapter(adapter);
                // The refresh listener is installed here, after a successful page-1 reply, and not
                // in init.
                orderRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshData();
                    }
                });
                adapter.setOrderClick(new MyOrderAdapter.orderClick() {
                    @Override
                    public void ItemClick(int position) {

                    }

                    @Override
                    public void doEvent1(int position) {
                        // Only status 2 acts: the row's driver and ID go to
                        // MyOrderActivity.instance.showAssessPop. Statuses 0, 1, 3 and any other
                        // value do nothing.
                        int status= orderData.getResult().get(position).getStatus();
                        switch (status){
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                MyOrderActivity.instance.showAssessPop(orderData.getResult().get(position).getDriver(),orderData.getResult().get(position).getID());
                                break;
                            case 3:

                                break;
                        }
                    }

                    @Override
                    public void doEvent2(int position) {
                        // Whatever the status, the second button opens a confirmation dialog for
                        // the row's phone.
                        showCallDialog(orderData.getResult().get(position).getPhone());
                    }
                });
    }

    /**
     * Inflates dialog_call, shows the number, and gives the cancel and call buttons a MyClick with
     * actions 0 and 1 around the same dialog.
     */
    private void showCallDialog(String phone) {

        View view=View.inflate(getActivity(), R.layout.dialog_call,null);

        TextView tv_phone_num,tv_cancel,tv_start_call;

        tv_phone_num=(TextView)view.findViewById(R.id.tv_phone_num);

        tv_cancel=(TextView)view.findViewById(R.id.tv_cancel);

        tv_start_call=(TextView)view.findViewById(R.id.tv_start_call);

        // Concatenating with "" turns a null phone into the text "null" instead of throwing.
        tv_phone_num.setText(""+phone);

        Dialog dialog=new AlertDialog.Builder(getActivity()).setView(view).create();

        dialog.show();

        tv_cancel.setOnClickListener(new MyClick(0,dialog,phone));

        tv_start_call.setOnClickListener(new MyClick(1,dialog,phone));

    }

    /**
     * One listener class serves both dialog buttons. Action 0 only dismisses, action 1 calls
     * startCall and then dismisses, and any other action does nothing.
     */
    private class MyClick implements View.OnClickListener{
        private int action;
        private Dialog dialog;
        private String phone;

        public MyClick(int action, Dialog dialog, String phone){
            this.action=action;
            this.dialog=dialog;
            this.phone=phone;
        }

        @Override
        public void onClick(View view) {
            switch (action){
                case 0:
                    dialog.dismiss();
                    break;
                case 1:
                    startCall(phone);
                    dialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);

        // Binding must come before init, because init calls methods on orderList.
        ButterKnife.bind(this,rootView);

        // Registered on the host activity and removed in onDestroy.
        getActivity().registerReceiver(receiver,new IntentFilter(Api.SEARCH));

        init();

        return rootView;

    }

    private void init() {

        linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

        orderList.setLayoutManager(linearLayoutManager);

        // The scroll listener keeps this manager so it can ask for the last visible position.
        setRecyclerScroll(linearLayoutManager);

        // First load: pageIndex is still 1 here, so the reply builds the adapter.
        getCompleteOrder();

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
                int lastVisibleItemPosition=layoutManager.findLastVisibleItemPosition();
                if (adapter != null && lastVisibleItemPosition+1==adapter.getItemCount()){

                    boolean isRefreshing=orderRefresh.isRefreshing();

                    // No page is requested while a pull-to-refresh is running.
                    if (isRefreshing){

                        adapter.notifyItemRemoved(adapter.getItemCount());

                        return;
                    }
                    if (!isLoading){

                        isLoading=true;
                        // A size that is a multiple of the page size (100) is read as "more may
                        // follow". For example, 200 items moves to the next page, while 230 items
                        // requests nothing. An empty list (0) also passes.
                        if (orderData.getResult().size()%100==0) {
                            pageIndex++;
                            Log.e("zheer------------>",""+pageIndex);
                            getCompleteOrder();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears orderList and orderRefresh to null, which onClientSuccess checks before it uses
        // the views.
        ButterKnife.unbind(this);
    }

    /**
     * Delivery 1 is the value this completed list sends, and MailingFragment sends 0. It asks for
     * the current pageIndex with up to 100 items.
     */
    private void getCompleteOrder() {
        showLoadingProgress(getActivity());
        RequestParams params=new RequestParams();
        params.put("Delivery",1);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",100);
        startGetClientWithAtuhParams("/api/User/ExpressList",params);
    }
    /**
     * Same query narrowed by Number, page 1. pageIndex goes back to 1, so the reply replaces the
     * list.
     */
    private void getSearchCompleteOrder() {
        // Resetting pageIndex here keeps later scroll paging counting from page 1 of the filtered
        // results.
        pageIndex = 1;
        showLoadingProgress(getActivity());
        RequestParams params=new RequestParams();
        params.put("Delivery",1);
        params.put("pageIndex",1);
        params.put("pageSize",100);
        params.put("Number",number);
        startGetClientWithAtuhParams("/api/User/ExpressList",params);
    }

    /**
     * Only broadcasts whose data extra is "2" start a search here, while MailingFragment answers
     * "1". A missing number extra becomes an empty search term.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras().getString("data","").equals("2")){
                number=intent.getExtras().getString("number","");
                Log.e("Tag","number------>"+number);
                getSearchCompleteOrder();
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView on the same activity.
        getActivity().unregisterReceiver(receiver);
    }
}
