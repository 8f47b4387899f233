/*
 * Shows the driver's own profile and gates the driver menu on whether the deposit has been paid.
 * Driver info is requested on every onStart and on a REFRESH_DRIVER_INFO event. Replies arrive in
 * onClientSuccess, which routes them by path to SuccessInfo or GetDepositSuccess; any Status other
 * than 1 closes the screen. SuccessInfo fills the header, records isPay and, while unpaid, raises
 * a prompt that can fetch the deposit options. Those options appear in a list dialog, and tapping
 * one opens PayCashActivity with that amount.
 */
package com.obmelio.garagedelivery.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.driver.adapter.DepositAdapter;
import com.obmelio.garagedelivery.driver.bean.DriverDetailBean;
import com.obmelio.garagedelivery.driver.bean.GetDepositBean;
import com.obmelio.garagedelivery.driver.delivery.MyDeliveryActivity;
import com.obmelio.garagedelivery.util.ActivityUtils;
import com.obmelio.garagedelivery.util.Config;
import com.obmelio.garagedelivery.util.MyEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DriverInfoActivity extends BaseAppActivity{

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;

    @Bind(R.id.ll_cash)
    LinearLayout llCash;
    @Bind(R.id.ll_driver)
    LinearLayout llDriver;
    @Bind(R.id.ll_income)
    LinearLayout llIncome;
    @Bind(R.id.ll_delivery)
    LinearLayout llDelivery;
    @Bind(R.id.ll_credit)
    LinearLayout llCredit;
    @Bind(R.id.ll_hall)
    LinearLayout llHall;

    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_average)
    TextView tvAverage;
    @Bind(R.id.tv_deposit_status)
    TextView tvDepositStatus;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.tv_num_card)
    TextView tvNumCard;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.ll_deposit)
    LinearLayout llDeposit;
    @Bind(R.id.tv_right2)
    TextView tvRight2;

    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.iv_code)
    ImageView ivCode;

    /**
     * Last parsed driver info. It stays null until the first successful DriverInfo reply, and the
     * click handlers read it.
     */
    private DriverDetailBean bean;
    /**
     * Set in initEvent; used as the launching context for the detail screen and for the deposit
     * item click.
     */
    private Activity context;
    /**
     * Options from the latest GetDeposit reply; the item click indexes into its list by position.
     */
    private GetDepositBean depositBean;
    /**
     * Paid flag from the last info load. It decides what the cash row does and which rows accept
     * clicks.
     */
    boolean isPay;
    /**
     * The most recent unpaid prompt. Info reloads on every onStart and refresh event, and this
     * lets SuccessInfo avoid stacking a second prompt on an open one.
     */
    private Dialog unpaidDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click handlers through the generated
        // DriverInfoActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_driver_info;
    }

    @Override
    protected void initEvent() {
        // Paired with the unregister in onDestroy. greenrobot EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        tvTitle.setText("我是司机");
        context = this;
        // This spinner is hidden by onClientSuccess when the first reply arrives.
        showLoadingProgress(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on each onStart refreshes the paid status and amounts after the driver returns
        // from the pay or refund screens.
        httpGetDriverInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message){
        if (message.tag== Config.REFRESH_DRIVER_INFO){
            showLoadingProgress(this);
            httpGetDriverInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void httpGetDriverInfo(){
        startGetClientWithAtuh("/api/User/DriverInfo");
    }

    private void httpGetDeposit(){
        showLoadingProgress(this);
        startGetClientWithAtuh("/api/User/GetDeposit");
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The spinner is hidden before parsing, so it goes away even when Status is not 1 or
        // parsing throws.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (status == 1){
                // The cases must match the exact path strings passed to startGetClientWithAtuh; a
                // reply for any other path is ignored.
                switch (url){
                    case "/api/User/DriverInfo":
                        SuccessInfo(json.toString());
                        break;
                    case "/api/User/GetDeposit":
                        GetDepositSuccess(json.toString());
                        break;
                }
            }else {
                // A non-1 Status from either request closes the screen and shows the server's
                // Result text as a toast.
                finish();
                showToast(this,json.getString("Result"));
            }
        }catch (Exception e){
            // Missing keys and parse failures in the handlers are only printed, and the screen
            // keeps its current contents.
            e.printStackTrace();
        }
    }

    private void GetDepositSuccess(String json){
        // The whole response is parsed. Each successful reply opens a new options dialog.
        depositBean = new Gson().fromJson(json,GetDepositBean.class);
        ShowDepositDialog();
    }

    private void SuccessInfo(String json){
        bean = new Gson().fromJson(json,DriverDetailBean.class);
        Glide.with(this)
                .load(bean.getResult().getImage())
                .error(R.mipmap.driver_head)
                .into(ivImage);

        tvName.setText(bean.getResult().getName());
        ratingBar.setRating(bean.getResult().getAverage());
        // The same average feeds both the stars and the label; for example, 4.5 shows as the text
        // "4.5".
        tvAverage.setText(""+bean.getResult().getAverage());

        tvNumCard.setText(bean.getResult().getNumberPlates());
        // isPay drives the status label, the unit text, the visibility of the delivery row and the
        // amount, and the row clickability below.
        isPay = bean.getResult().isIsPay();
        tvDepositStatus.setText(isPay?"已缴纳保证金":"缴纳保证金");
        tvUnit.setText(isPay?"元":"");
        llDelivery.setVisibility(isPay?View.VISIBLE:View.GONE);



        tvDeposit.setVisibility(isPay?View.VISIBLE:View.GONE);
        tvDeposit.setText(""+bean.getResult().getDeposit());


        text.setText(bean.getResult().getDriverID());

        // An unclickable view does not fire its click listener, so while unpaid only the cash row,
        // the driver row and the code image respond.
        llIncome.setClickable(isPay);
        llDelivery.setClickable(isPay);
        llCredit.setClickable(isPay);
        llHall.setClickable(isPay);
        // Shown on a successful info load while unpaid, unless the prompt is still open.
        if (!isPay && (unpaidDialog == null || !unpaidDialog.isShowing())){
            ShowDialog();
        }
    }
    @OnClick(R.id.im_back)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.iv_code,R.id.ll_cash, R.id.ll_driver, R.id.ll_income, R.id.ll_delivery, R.id.ll_credit, R.id.ll_hall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_code:
                Bundle bundle = new Bundle();
                // The driver ID string goes under the key "Qr" to the QR screen.
                bundle.putString("Qr",bean.getResult().getDriverID());
                ActivityUtils.startActivity(this, ShowQrCodeActivity.class,bundle);
                break;

            case R.id.ll_cash:
                // Unpaid drivers fetch the deposit options, which then open the list dialog. Paid
                // drivers go to RefundActivity with the deposit amount and the apply-back flag.
                if (!isPay){
                    httpGetDeposit();
                }else {
                    Intent intent = new Intent(this,RefundActivity.class);
                    intent.putExtra("money",bean.getResult().getDeposit());
                    intent.putExtra("isPayBack",bean.getResult().isApplyBack());
                    startActivity(intent);
                }
                break;
            case R.id.ll_driver:
                Bundle driverBundle = new Bundle();
                // The whole bean is passed, so DriverDetailBean must remain Serializable for
                // putSerializable to accept it.
                driverBundle.putSerializable("bean",bean);
                ActivityUtils.startActivity(context, DriverDetailActivity.class,driverBundle);
                break;
            case R.id.ll_income:
                // These four rows only respond when isPay is true, because SuccessInfo makes them
                // unclickable otherwise.
                toActivity(InComeActivity.class);
                break;
            case R.id.ll_delivery:
                toActivity(MyDeliveryActivity.class);
                break;
            case R.id.ll_credit:
                toActivity(CreditActivity.class);
                break;

            case R.id.ll_hall:
                toActivity(HallListActivity.class);
                break;
            default:
                break;

        }
    }

    private void ShowDialog(){
        View view = View.inflate(this,R.layout.driver_dialog_view,null);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        TextView btn_left = (TextView) view.findViewById(R.id.btn_left);
        TextView btn_right = (TextView) view.findViewById(R.id.btn_right);

        iv_icon.setBackgroundResource(R.mipmap.tisi);
        tv_tip.setText("你还没有缴纳保证金");
        btn_left.setText("取消");
        btn_right.setText("去缴纳");
        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // Outside taps do not close this prompt. The back key still cancels it, since AlertDialog
        // is cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Stored so that SuccessInfo can check isShowing before raising another prompt.
        unpaidDialog = dialog;
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!=null){
                    // This starts the deposit request; GetDepositSuccess opens the options dialog
                    // when the reply arrives.
                    httpGetDeposit();
                    dialog.dismiss();
                }
            }
        });
    }

    private void ShowDepositDialog(){
        View view = View.inflate(this,R.layout.deposit_dialog_view,null);
        ListView listView = (ListView) view.findViewById(R.id.list_view);

        // The adapter is built from the same depositBean that the item click indexes by position.
        final DepositAdapter adapter = new DepositAdapter(this,depositBean);
        listView.setAdapter(adapter);

        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // Unlike the unpaid prompt, this list can be dismissed by tapping outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position maps straight into depositBean.getResult(), and that entry's money
                // is sent as a float under "CurrentDeposit".
                bundle.putFloat("CurrentDeposit",depositBean.getResult().get(position).getMoney());
                ActivityUtils.startActivity(context,PayCashActivity.class,bundle);
                dialog.dismiss();
            }
        });
    }
}
