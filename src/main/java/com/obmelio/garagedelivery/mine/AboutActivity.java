/*
 * Shows contact details. onCreate binds the views, sets the title and requests the about info with
 * auth. When the reply has status "1", onClientSuccess parses it into aboutData and setData writes
 * the name, email and contact into the text views. It also loads the logo into the icon with
 * Glide. Any other status is ignored without a message, and no loading indicator is used.
 */
package com.obmelio.garagedelivery.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.bean.AboutData;
import com.obmelio.garagedelivery.util.GetStatusUtil;
import com.obmelio.garagedelivery.util.GsonParse;

import org.json.JSONObject;

public class AboutActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.im_icon)
    ImageView imIcon;
    @Bind(R.id.tv_vertion)
    TextView tvVertion;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.re_call)
    RelativeLayout reCall;
    @Bind(R.id.tv_mail)
    TextView tvMail;
    @Bind(R.id.re_mail)
    RelativeLayout reMail;
    @Bind(R.id.tv_name)
    TextView tvName;
    private AboutData aboutData = new AboutData();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String url, JSONObject result) {
        if (GetStatusUtil.getStatus(result.toString()).equals("1")) {
            // setData runs only after aboutData holds the parsed reply; the default empty object
            // is never displayed.
            aboutData = GsonParse.getAboutData(result.toString());
            setData();
        }
    }

    private void setData() {
        tvName.setText(aboutData.getResult().getName());
        tvMail.setText(aboutData.getResult().getEmail());
        tvPhone.setText(aboutData.getResult().getContact());
        // Glide loads the logo in the background and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(aboutData.getResult().getLogo()).into(imIcon);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("关于快递");
        // The request is sent after the title is set and the views are bound, so setData always
        // finds its fields.
        getData();
    }

    @OnClick({R.id.im_back, R.id.re_call, R.id.re_mail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.re_call:
                break;
            case R.id.re_mail:
                break;
        }
    }

    private void getData() {
        startGetClientWithAtuh("/api/About/Info");
    }
}
