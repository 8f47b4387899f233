/*
 * Lets a driver ask for the deposit back. initEvent shows the "money" extra; when "isPayBack" is
 * true, it relabels the button and turns off its clickability. Otherwise the button opens a dialog
 * for an account. A non-empty account is sent to /api/User/SubmitDepositBack. On both success and
 * failure the server's Result is toasted and the screen closes.
 */
package com.obmelio.garagedelivery.driver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;

import org.json.JSONObject;

public class RefundActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.id_refund_money)
    TextView idRefundMoney;
    @Bind(R.id.id_refund_btn)
    Button idRefundBtn;

    @Override
    protected void onClientSuccess(String url, JSONObject data) {
        hidenLoadingProgress();
        try {
            int status = data.getInt("Status");
            if (status == 1) {
                switch (url) {
                    case "/api/User/SubmitDepositBack":     //押金退还
                        showToast(this,data.getString("Result"));
                        finish();
                        break;
                }
            } else {
                finish();
                showToast(this,data.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("缴纳押金");
        // getFloatExtra falls back to 0, so a missing extra shows "￥0.0".
        idRefundMoney.setText("￥" + getIntent().getFloatExtra("money", 0));
        // A request already on file changes the label and turns off the button's clickability.
        if (getIntent().getBooleanExtra("isPayBack", false)) {
            idRefundBtn.setText("押金退还申请已提交");
            idRefundBtn.setClickable(false);
        }
    }

    @OnClick({R.id.im_back, R.id.id_refund_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.id_refund_btn:
                onShowDialog();
                break;
        }
    }

    /**
     * The dialog button always dismisses the dialog, even when onPayback rejects an empty account.
     * The driver must then tap refund again to retry.
     */
    private void onShowDialog() {
        View view = View.inflate(this, R.layout.dialog_refund, null);
        final EditText et_num = (EditText) view.findViewById(R.id.id_alipay_num);
        TextView tv_btn = (TextView) view.findViewById(R.id.id_btn);

        final Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() is applied first, so an account made only of spaces counts as empty and
                // is rejected.
                onPayback(et_num.getText().toString().trim());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Account is the only parameter sent; the refund amount shown on screen is not part of the
     * request.
     */
    private void onPayback(String acc) {
        if (!TextUtils.isEmpty(acc)) {
            RequestParams params = new RequestParams();
            params.put("Account", acc);
            startGetClientWithAtuhParams("/api/User/SubmitDepositBack", params);
        } else {
            showToast(this,"请输入退款帐号");
        }
    }
}
