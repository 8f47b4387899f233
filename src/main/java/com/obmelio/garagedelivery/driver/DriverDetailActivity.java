/*
 * Displays one driver's details, which arrive as a Serializable DriverDetailBean under the "bean"
 * intent extra. initEvent copies name, plate, ID card, addresses and phone into the bound text
 * views. Nothing is requested from the server, and the back icon closes the screen.
 */
package com.obmelio.garagedelivery.driver;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.driver.bean.DriverDetailBean;

import org.json.JSONObject;

public class DriverDetailActivity extends BaseAppActivity {
    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_ID_card)
    TextView tvIDCard;
    @Bind(R.id.tv_home_address)
    TextView tvHomeAddress;
    @Bind(R.id.tv_work_address)
    TextView tvWorkAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_num_card)
    TextView tvNumCard;
    DriverDetailBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_driver_detail;
    }

    /**
     * Left empty because this screen sends no requests, so no reply needs handling.
     */
    @Override
    protected void onClientSuccess(String urlTag, JSONObject response) {

    }

    @Override
    protected void initEvent() {
        tvTitle.setText("司机信息");
        // The caller must put a DriverDetailBean under the key "bean". Missing extras throw
        // NullPointerException, and a different type throws ClassCastException.
        bean = (DriverDetailBean) getIntent().getExtras().getSerializable("bean");
        // getResult() is read anew for each field; a null result would throw on the first of these
        // lines.
        tvName.setText(bean.getResult().getName());
        tvNumCard.setText(bean.getResult().getNumberPlates());
        tvIDCard.setText(bean.getResult().getIDCard());
        tvHomeAddress.setText(bean.getResult().getAddress());
        tvWorkAddress.setText(bean.getResult().getWorkAddress());
        tvPhone.setText(bean.getResult().getPhone());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.im_back)
    public void onClick() {
        finish();
    }
}
