/*
 * Shows the "Qr" string extra both as text and as an image built by QRCodeUtil.creatBarcode. It
 * sends no request, so onClientSuccess is empty, and the back arrow only closes the screen.
 */
package com.obmelio.garagedelivery.driver;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.util.QRCodeUtil;

import org.json.JSONObject;

/**
 * 我的二维码
 */

public class ShowQrCodeActivity extends BaseAppActivity {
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
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    /**
     * Set in initEvent from the "Qr" extra; the same value is both displayed and encoded.
     */
    String id; //二维码


    @Override
    protected void onClientSuccess(String url, JSONObject data) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_show_qr_code;
    }


    @Override
    protected void initEvent() {
        tvTitle.setText("我的二维码");
        // getExtras() is not null-checked, so the starting intent must carry extras. A missing
        // "Qr" key gives null, which is then passed to both setText and creatBarcode.
        id = getIntent().getExtras().getString("Qr");
        text.setText(id);

        // Built with the application context. The 600, 250 and false arguments go to QRCodeUtil
        // unchanged, and the returned bitmap is set on ivCode as is.
        Bitmap bm = QRCodeUtil.creatBarcode(getApplicationContext(), id, 600, 250,false);

        ivCode.setImageBitmap(bm);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

}
