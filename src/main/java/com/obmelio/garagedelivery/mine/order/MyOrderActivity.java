/*
 * Hosts two order list pages in a tabbed pager, a search box that broadcasts queries to those
 * pages, and a popup for rating a driver. The page index comes from the launching intent and is
 * kept current by a page listener, so a search names the list on screen. A rating sent from the
 * popup goes through postAssess, and its reply arrives in onClientSuccess, which closes the popup
 * and refreshes the received page. A static field exposes the running instance so showAssessPop
 * can be called from outside.
 */
package com.obmelio.garagedelivery.mine.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.Api;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.util.GetStatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyOrderActivity extends BaseAppActivity {
    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ed_search_content)
    EditText edSearchContent;
    @Bind(R.id.im_point)
    ImageView imPoint;

    /**
     * Both page fragments are kept here so onClientSuccess can ask the received-orders page to
     * reload after a rating.
     */
    private MailingFragment mailingFragment;
    private CompleteFragment completeFragment;
    /**
     * Index of the selected page: 0 for the mailing list and 1 for the received list. The intent
     * seeds it and onPageSelected updates it.
     */
    private int position = 0;
    /**
     * Set in onCreate to the newest instance and never cleared in the shown code.
     */
    public static MyOrderActivity instance;
    /**
     * The popup most recently built by showAssessPop, or null if none has been shown yet.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_menu;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String tag, JSONObject jsonObject) {
        hidenLoadingProgress();
        Log.e("Tag", "结果----->" + jsonObject.toString());
        String code = GetStatusUtil.getStatus(jsonObject.toString());
        // Status "1" counts as success, and only then does the popup close and the received page
        // reload. If the first request completes before setupViewPager runs, completeFragment is
        // still null.
        if (code.equals("1")) {
            showToast(this, "评价成功");
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            completeFragment.refreshData();
        } else if (code.equals("40001")) {
            clearLogin();
            backToLogin();
        } else {
            showToast(this, GetStatusUtil.getResult(jsonObject.toString()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        instance = this;

        // An intent extra "position" of 1 opens the received page first, and a missing extra falls
        // back to page 0.
        position = getIntent().getIntExtra("position", 0);

        init();
    }

    /**
     * The pager must have its adapter before the tabs are linked, because setupWithViewPager
     * builds one tab per adapter page and takes the titles from getPageTitle.
     */
    private void init() {
        if (viewpager != null) {
            setupViewPager(viewpager);
        }

        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setupWithViewPager(viewpager);
        // This jumps to the page from the intent before the change listener exists, so it relies
        // on position already holding that value.
        viewpager.setCurrentItem(position);
        // A limit of 2 pages on each side keeps both fragments alive, so switching tabs does not
        // recreate either list.
        viewpager.setOffscreenPageLimit(2);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("Tag", "position------>" + position);
                MyOrderActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Order fixes the page indices: the mailing fragment becomes page 0 with type 1, and the
     * complete fragment becomes page 1 with type 2.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        mailingFragment = new MailingFragment();
        completeFragment = new CompleteFragment();
        adapter.addFragment(mailingFragment, "投递中", 1);
        adapter.addFragment(completeFragment, "已收件", 2);
        viewPager.setAdapter(adapter);
    }

    @OnClick({R.id.im_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_right:
                // An empty search box sends nothing. Otherwise the text travels as "number" in an
                // Api.SEARCH broadcast for the page fragments to receive.
                if (!TextUtils.isEmpty(edSearchContent.getText().toString())) {
                    Intent intent = new Intent(Api.SEARCH);
                    // "data" tells which list is being searched: on page 0 it is "1" and on page 1
                    // it is "2", matching the type each fragment got in its arguments.
                    if (position == 0) {
                        intent.putExtra("data", "1");
                    } else {
                        intent.putExtra("data", "2");
                    }
                    intent.putExtra("number", edSearchContent.getText().toString());
                    sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * A fixed-page adapter over fragments made ahead of time. The two lists grow together in
     * addFragment, so one index picks both a fragment and its title.
     */
    private static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
            Log.i("TAG", "FragmentManager====");
        }

        /**
         * Stores type under "type" in a new arguments bundle, replacing any arguments the fragment
         * had.
         */
        public void addFragment(Fragment fragment, String title, int type) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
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

    /**
     * Builds a new popup on every call, filled from the driver's data, and stores it in
     * popupWindow so a successful rating can dismiss it. id names the order sent with the rating.
     */
    public void showAssessPop(OrderData.ResultBean.DriverBean driverBean, final String id) {
        View view = View.inflate(this, R.layout.activity_assess, null);

        ImageView im_close = (ImageView) view.findViewById(R.id.im_close);
        TextView tv_assess_driver = (TextView) view.findViewById(R.id.tv_assess_driver);
        TextView tv_assess_score = (TextView) view.findViewById(R.id.tv_assess_score);
        TextView tv_assess_car_num = (TextView) view.findViewById(R.id.tv_assess_car_num);
        final RatingBar rating1 = (RatingBar) view.findViewById(R.id.ratingbar2);
        final RatingBar rating2 = (RatingBar) view.findViewById(R.id.ratingbarId);
        TextView tv_commit = (TextView) view.findViewById(R.id.tv_assess_commit);
        // The anonymous subclass only forwards dismiss to the superclass, so the popup behaves
        // like a plain PopupWindow.
        popupWindow = new PopupWindow() {
            @Override
            public void dismiss() {
                super.dismiss();
            }
        };
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);

        tv_assess_driver.setText(driverBean.getName());
        tv_assess_score.setText(driverBean.getAverage() + "");
        // rating1 shows the driver's average score, and rating2 is left for the user to set.
        rating1.setRating(driverBean.getAverage());
        tv_assess_car_num.setText(driverBean.getNumberPlates());

        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A translucent dark ColorDrawable as background, together with outside touch, lets a tap
        // outside the popup close it.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // The popup is anchored under imPoint at zero offset and takes the full width.
        popupWindow.showAsDropDown(imPoint, 0, 0);
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Tag", "评分----->" + rating2.getRating());
                // The cast drops any fraction, so a rating of 3.5 is sent as 3.
                postAssess((int) rating2.getRating(), id);
            }
        });
    }

    /**
     * Shows the loading indicator, which onClientSuccess hides again, then posts the order ID and
     * star count to the comment endpoint using the stored login.
     */
    private void postAssess(int star, String id) {
        showLoadingProgress(MyOrderActivity.this);
        RequestParams params = new RequestParams();
        params.put("ID", id);
        params.put("Star", star);
        startPostClientWithAtuhParams("/api/User/Comment", params);
    }
}
