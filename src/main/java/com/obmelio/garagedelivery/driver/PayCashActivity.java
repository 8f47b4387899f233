/*
 * Collects a driver's cash deposit through Alipay or WeChat Pay. The amount comes from the
 * "CurrentDeposit" float extra and is shown on screen. Tapping a payment row sets payType and
 * swaps the tick images, and the pay button posts payType and the amount to
 * /api/User/SubmitDeposit. onClientSuccess routes a successful reply by payType: 0 hands the
 * Result string to AlipayTool, and 1 parses the whole JSON into WeiXinPayData and sends a PayReq
 * through the IWXAPI registered in initEvent. The Alipay path ends in a success dialog that posts
 * REFRESH_DRIVER_INFO; the WeChat path finishes as soon as the request is sent.
 */
package com.obmelio.garagedelivery.driver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.bean.WeiXinPayData;
import com.obmelio.garagedelivery.util.Config;
import com.obmelio.garagedelivery.util.GsonParse;
import com.obmelio.garagedelivery.util.MyEventBus;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tikt.alipay.AlipayTool;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Function:缴纳押金
 */
public class PayCashActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;
    @Bind(R.id.btn_alipay)
    ImageView btnAlipay;
    @Bind(R.id.btn_weixin)
    ImageView btnWeixin;
    @Bind(R.id.btn_pay)
    TextView btnPay;
    @Bind(R.id.ll_alipay)
    LinearLayout llAlipay;
    @Bind(R.id.ll_weixin)
    LinearLayout llWeixin;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    /**
     * Read from the intent in initEvent, shown with a ￥ prefix and sent as DepositInApp.
     */
    private float CurrentDeposit = 0;//需要押纳的现金
    /**
     * 0 means Alipay and 1 means WeChat Pay. It starts at 0, so pressing pay without touching
     * either row pays through Alipay.
     */
    private int payType = 0;
    /**
     * Overwritten by the parsed server reply in payWeixin before sendWeiXin reads it.
     */
    private WeiXinPayData weiXinPayData = new WeiXinPayData();
    /**
     * Created and registered in initEvent; sendWeiXin relies on that having happened first.
     */
    private IWXAPI msgApi;
    private String appID = "YOUR_APP_ID";//微信开放平台的 AppID

    @Override
    protected void onClientSuccess(String url, JSONObject data) {
        hidenLoadingProgress();
        try {
            int status = data.getInt("Status");

            if (status == 1) {
                switch (url) {
                    case "/api/User/SubmitDeposit":
                        if (payType == 0) {
                            payAlipay(data.getString("Result"));
                        } else if (payType == 1) {
                            // WeChat gets the whole reply rather than only Result, because
                            // WeiXinPayData exposes the payment fields under getResult().
                            payWeixin(data.toString());
                        }
                        break;
                }
            } else {
                // On failure the payment screen closes, and the server's Result text is shown as
                // the reason.
                finish();
                showToast(this,data.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_cash;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("缴纳押金");
        // getExtras() is read without a null check, so the starting intent must carry extras. A
        // missing key gives 0. For example, an extra of 200 displays as "￥200.0".
        CurrentDeposit = getIntent().getExtras().getFloat("CurrentDeposit");
        tvDeposit.setText("￥" + CurrentDeposit);

        // The API is created with a null app id and then registered with appID. Both steps must be
        // done before sendWeiXin calls sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(appID);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    /**
     * Reuses driver_dialog_view in its single-button form to report success.
     * setCanceledOnTouchOutside(false) keeps the dialog up when the user taps outside it.
     */
    private void ShowDialog() {
        View view = View.inflate(this, R.layout.driver_dialog_view, null);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        LinearLayout ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
        LinearLayout ll_btn1 = (LinearLayout) view.findViewById(R.id.ll_btn1);
        final TextView btn = (TextView) view.findViewById(R.id.btn);
        //显示单个按钮
        ll_btn.setVisibility(View.GONE);
        ll_btn1.setVisibility(View.VISIBLE);

        iv_icon.setBackgroundResource(R.mipmap.success);
        tv_tip.setText("缴纳成功");
        btn.setText("确定");


        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Posts REFRESH_DRIVER_INFO so subscribers reload driver data after the deposit,
                // then closes this screen.
                EventBus.getDefault().post(new MyEventBus(Config.REFRESH_DRIVER_INFO));
                finish();
            }
        });
    }

    @OnClick({R.id.im_back, R.id.ll_alipay, R.id.ll_weixin, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_alipay:
                payType = 0;
                btnAlipay.setBackgroundResource(R.mipmap.tick);
                btnWeixin.setBackgroundResource(R.mipmap.tick_no);
                break;
            case R.id.ll_weixin:
                payType = 1;
                btnAlipay.setBackgroundResource(R.mipmap.tick_no);
                btnWeixin.setBackgroundResource(R.mipmap.tick);
                break;
            case R.id.btn_pay:
                httpPay();
                break;
        }
    }

    /**
     * The reply comes back through onClientSuccess, keyed by this same URL string, so the two
     * literals must match.
     */
    private void httpPay() {
        RequestParams params = new RequestParams();
        params.put("PayType", payType);  //支付方式 0：支付宝；1：微信
        params.put("DepositInApp", CurrentDeposit);   //押纳金额
        startGetClientWithAtuhParams("/api/User/SubmitDeposit", params);
    }

    private void SuccessInfo(String result) {
        if (payType == 0) {
            payAlipay(result);
        } else if (payType == 1) {
            Log.e("Tag", "----->" + result);
            payWeixin(result);
        }
    }

    /**
     * Starts Alipay with the order string taken from Result. The result listener is attached after
     * pay(result) is called. Only aftersuccess shows the success dialog; success and failure just
     * log.
     */
    private void payAlipay(String result) {
        AlipayTool tool = new AlipayTool(this);
        tool.pay(result);
        tool.setPayResultListener(new AlipayTool.payResultListener() {
            @Override
            public void success() {
                Log.e("TAG", "success: ");
            }

            @Override
            public void aftersuccess() {
                Log.e("TAG", "aftersuccess: ");
                ShowDialog();

            }

            @Override
            public void failure() {
                Log.e("TAG", "failure: ");
            }
        });
    }

    /**
     * GsonParse maps the raw reply JSON onto WeiXinPayData. sendWeiXin then calls getResult()
     * without a null check.
     */
    private void payWeixin(String result) {
        weiXinPayData = GsonParse.getWeiXinData(result);
        sendWeiXin(weiXinPayData);
    }

    /**
     * Copies seven payment fields one to one into a PayReq and hands it to WeChat through msgApi.
     * It then finishes at once, so WeChat payments get no success dialog from this screen.
     */
    private void sendWeiXin(WeiXinPayData data) {
        Log.e("package1----->", data.getResult().getAppId());
        Log.e("package----->", data.getResult().getPackageX());
        PayReq request = new PayReq();
        request.appId = data.getResult().getAppId();
        request.partnerId = data.getResult().getPartnerId();
        request.prepayId = data.getResult().getPrepayId();
        request.packageValue = data.getResult().getPackageX();
        request.nonceStr = data.getResult().getNonceStr();
        request.timeStamp = data.getResult().getTimeStamp();
        request.sign = data.getResult().getSign();
        msgApi.sendReq(request);
        finish();
    }
}
