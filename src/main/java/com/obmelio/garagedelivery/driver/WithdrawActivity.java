/*
 * Screen where the user requests a withdrawal: it reads a balance from the launching intent and
 * offers two payout types. It checks the amount and account text, asks for confirmation in a
 * dialog, then posts to /api/User/Withdraw. onClick fills payType, Account and Money, and httpPay
 * reads them later, so the confirm button sends the values that were valid when the pay button was
 * tapped. The server's reply arrives in onClientSuccess, which shows its message and closes the
 * screen.
 */
package com.obmelio.garagedelivery.driver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.tikt.alipay.AlipayTool;

import org.json.JSONObject;

public class WithdrawActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;
    @Bind(R.id.tv_right2)
    TextView tvRight2;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.btn_alipay)
    ImageView btnAlipay;
    @Bind(R.id.ll_alipay)
    LinearLayout llAlipay;
    @Bind(R.id.btn_weixin)
    ImageView btnWeixin;
    @Bind(R.id.ll_weixin)
    LinearLayout llWeixin;
    @Bind(R.id.btn_pay)
    TextView btnPay;
    /**
     * Sent as "Type": 0 after the ll_alipay row is tapped, 1 after ll_weixin; it starts at 0, so a
     * request made without tapping either row sends 0.
     */
    private int payType = 0;//0支付宝，1微信
    /**
     * Read once in initEvent and used only as the amount field's hint.
     */
    private float balance = 0;//余额
    /**
     * Account and Money hold the checked input between the pay tap and httpPay.
     */
    private String Account = "";
    private double Money = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw_view;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("提现");
        // The launching intent must carry extras; if the "balance" key is missing, getFloat gives
        // 0 and the hint reads "余额：￥0.0".
        balance = getIntent().getExtras().getFloat("balance");
        etNumber.setHint("余额：￥" + balance);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The loading indicator is hidden first, so it goes away whatever the reply holds.
        hidenLoadingProgress();
        try {
            // With Status 1 and the withdraw path, the Result text is shown and the screen closes;
            // a Status-1 reply for any other path does nothing. Any other status also closes the
            // screen and shows Result. A missing Status or Result throws JSONException, which is
            // only printed, and the screen stays open.
            if (json.getInt("Status") == 1) {
                switch (url) {
                    case "/api/User/Withdraw":
                        showToast(this, json.getString("Result"));
                        finish();
                        break;

                }
            } else {
                finish();
                showToast(this, json.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; a required id missing from the layout throws here.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.ll_alipay, R.id.ll_weixin, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_alipay:
                // Each choice swaps tick and tick_no between the two images, so exactly one shows
                // as selected.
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
                // Both fields must be non-empty. Only the amount is trimmed, so " 12 " parses as
                // 12.
                if (!etNumber.getText().toString().trim().isEmpty() && !etAccount.getText().toString().isEmpty()
                        ) {
                    // Text that is not a number, such as ".", is refused like an empty amount.
                    try {
                        Money = Double.valueOf(etNumber.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        showToast(this, "请输入金额和帐号");
                        break;
                    }
                    Account = etAccount.getText().toString();
                    // A zero or negative amount, such as "0" or "-5", fails this test and nothing
                    // happens: no dialog and no toast.
                    if(Money>0&&!Account.isEmpty()){
                        ShowDialog();
                    }
                } else {
                    showToast(this, "请输入金额和帐号");
                }
                break;
        }
    }

    /**
     * Builds a confirmation dialog from driver_dialog_view, with cancel on the left and confirm on
     * the right. A touch outside does not close it, so one of the two buttons must be used; only
     * the right one calls httpPay, after dismissing the dialog.
     */
    private void ShowDialog() {
        //加载dialog显示布局xml
        View view = View.inflate(this,
                R.layout.driver_dialog_view, null);
        //初始化控件
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        final TextView btn_left = (TextView) view.findViewById(R.id.btn_left);
        final TextView btn_right = (TextView) view.findViewById(R.id.btn_right);
        iv_icon.setBackgroundResource(R.mipmap.tisi);
        tv_tip.setText("你还没有缴纳保证金");
        btn_left.setText("取消");
        btn_right.setText("确定");
        final Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    //点击发送
                    httpPay();
                }
            }
        });
    }

    /**
     * The reply comes back to onClientSuccess keyed by this same path string, so the path here and
     * the case label there must match exactly.
     */
    private void httpPay() {
        RequestParams params = new RequestParams();
        params.put("Type", payType);
        params.put("Account", Account);
        params.put("Money", Money);
        startGetClientWithAtuhParams("/api/User/Withdraw", params);
    }

    private void SuccessInfo(String result) {
        // Dispatches on payType: 0 goes to payAlipay, 1 to payWeixin, and any other value does
        // nothing.
        if (payType == 0) {
            payAlipay(result);
        } else if (payType == 1) {
            payWeixin(result);
        }
    }

    /**
     * 支付宝
     *
     * @param result
     */
    private void payAlipay(String result) {
        AlipayTool alipayTool = new AlipayTool(this);
        alipayTool.pay(result);
        // Only aftersuccess closes the screen; success and failure just log under the tag "TAG".
        alipayTool.setPayResultListener(new AlipayTool.payResultListener() {
            @Override
            public void success() {
                Log.e("TAG", "success: ");
            }

            @Override
            public void aftersuccess() {
                Log.e("TAG", "aftersuccess: ");
                finish();
            }

            @Override
            public void failure() {
                Log.e("TAG", "failure: ");
            }
        });
    }

    /**
     * 微信支付
     *
     * @param result
     */
    private void payWeixin(String result) {

    }
}
