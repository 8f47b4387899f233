/*
 * Hosts the driver's delivery screen: two tabs in a ViewPager, one for deliveries in progress and
 * one for received ones, plus a scan button. initEvent sets the title, shows the scan icon and
 * builds the pager and tabs. A scanned code is sent to the server as an ExpressID. The reply is
 * unpacked in onClientSuccess into a Bundle that opens DeliveryInfoActivity. Each fragment loads
 * its own list; the activity only creates them and gives each a type argument.
 */
package com.obmelio.garagedelivery.driver.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.bean.DriverExpressBean;
import com.obmelio.garagedelivery.util.ActivityUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的投递
 */

public class MyDeliveryActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private DeliveryIngFragment ingFragment;
    private DeliveryEndFragment endFragment;
    /**
     * Index of the tab shown first; 0 selects the in-progress tab.
     */
    private int position = 0;
    DriverExpressBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_delivery_menu;
    }


    @Override
    protected void initEvent() {
        tvTitle.setText("我的配送信息");
        imRight.setImageResource(R.mipmap.scanning);
        imRight.setVisibility(View.VISIBLE);

        if (viewpager != null) {
            setupViewPager(viewpager);
        }
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager takes its tab titles from the adapter's getPageTitle, so
        // setupViewPager has to run first.
        tabs.setupWithViewPager(viewpager);

        viewpager.setCurrentItem(position);
        // With only two pages, a limit of 2 keeps both fragments' views alive once created, so
        // switching tabs does not tear one down.
        viewpager.setOffscreenPageLimit(2);
    }

    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        ingFragment = new DeliveryIngFragment();
        endFragment = new DeliveryEndFragment();

        // Call order sets tab order: position 0 is 投递中 with type 1, and position 1 is 已收件 with
        // type 2.
        adapter.addFragment(ingFragment, "投递中", 1);
        adapter.addFragment(endFragment, "已收件", 2);

        viewPager.setAdapter(adapter);
    }


    @Override
    protected void onClientSuccess(String url, JSONObject result) {
        hidenLoadingProgress();
        try {
            if (result.getInt("Status") == 1) {
                switch (url) {
                    case "/api/User/DriverExpress":    // 订单信息
                        // Each field of the reply's Result goes into the Bundle under its own key,
                        // such as Number as orderID and Company as name.
                        bean = new Gson().fromJson(result.toString(), DriverExpressBean.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", bean.getResult().getExpressID());
                        bundle.putString("orderID", bean.getResult().getNumber());
                        bundle.putString("name", bean.getResult().getCompany());
                        bundle.putString("nick_name", bean.getResult().getConsignee());
                        bundle.putString("phone", bean.getResult().getConsignPhone());
                        bundle.putString("address", bean.getResult().getConsignAddress());
                        bundle.putString("bao_jia", bean.getResult().getInsured());
                        bundle.putString("image", bean.getResult().getCompanyImage());
                        ActivityUtils.startActivity(MyDeliveryActivity.this,DeliveryInfoActivity.class,bundle);
                        break;
                }
            } else {
                // A Status other than 1 shows the server's Result text. A parsing error is only
                // printed, and the user stays on this screen.
                showToast(MyDeliveryActivity.this, result.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.im_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_right:
                // 扫一扫
                startActivityForResult(new Intent(MyDeliveryActivity.this, CaptureActivity.class), 0);
                break;
        }
    }

    /**
     * 二维码扫描回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On cancel, data is not read, and no request is made.
        if (resultCode == RESULT_OK) {
            // The scanned text is read from the "result" extra and sent unchanged as the
            // ExpressID.
            String ID = data.getExtras().getString("result");
            httpGetDriverExpress(ID);
        }
    }

    /**
     * 通过二维码可获取订单信息
     */
    private void httpGetDriverExpress(String orderID) {
        // This dialog is hidden at the start of onClientSuccess.
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("ExpressID",orderID);
        startGetClientWithAtuhParams("/api/User/DriverExpress", params);
    }

    private static class Adapter extends FragmentPagerAdapter {
        /**
         * These two lists are parallel: index i in one belongs with index i in the other, and
         * addFragment is the only place either grows.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
            Log.i("TAG", "FragmentManager====");
        }

        public void addFragment(Fragment fragment, String title, int type) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            // The type travels as a fragment argument, so it is set here before the pager adds the
            // fragment.
            fragment.setArguments(args);
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when it holds no fragment for that
            // position, so these same instances are the ones shown.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }


}
