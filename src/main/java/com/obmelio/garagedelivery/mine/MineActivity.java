/*
 * Shows the user's profile page and runs the scanning workflows reached from its driver rows. The
 * profile is cached in SharedPreferences, drawn at once by setData and redrawn when the
 * /api/User/Info reply arrives. Every server reply comes back through onClientSuccess, keyed by
 * URL, which either updates fields or starts the next step: a driver scan fetches that driver,
 * that driver's parcels are priced and posted, and package lookup alternates SearchTool and
 * SearchNum calls. The fields type, DriverID, SearchNumber and SearchToolResult carry state
 * between these asynchronous steps.
 */
package com.obmelio.garagedelivery.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.bean.DriverInfoBean;
import com.obmelio.garagedelivery.bean.PersonInfoData;
import com.obmelio.garagedelivery.driver.DriverInfoActivity;
import com.obmelio.garagedelivery.driver.SearchActivity;
import com.obmelio.garagedelivery.driver.WalletActivity;
import com.obmelio.garagedelivery.login.LoginActivity;
import com.obmelio.garagedelivery.mine.order.MyOrderActivity;
import com.obmelio.garagedelivery.util.GetStatusUtil;
import com.obmelio.garagedelivery.util.GsonParse;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.json.JSONObject;

public class MineActivity extends BaseAppActivity {
    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.im_person)
    ImageView imPerson;
    @Bind(R.id.tv_person_name)
    TextView tvPersonName;
    @Bind(R.id.re_order_info)
    RelativeLayout reOrderInfo;
    @Bind(R.id.re_join)
    RelativeLayout reJoin;
    @Bind(R.id.re_my_wallet)
    RelativeLayout reMyWallet;
    @Bind(R.id.re_call)
    RelativeLayout reCall;
    @Bind(R.id.re_advice)
    RelativeLayout reAdvice;
    @Bind(R.id.re_set)
    RelativeLayout reSet;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.re_master)
    RelativeLayout reMaster;
    @Bind(R.id.re_util)
    RelativeLayout reUtil;
    @Bind(R.id.re_search)
    RelativeLayout reSearch;
    /**
     * Both beans are replaced wholesale by parsed replies, and neither initial empty instance is
     * read before that happens.
     */
    private PersonInfoData personInfoData = new PersonInfoData();
    private DriverInfoBean driverInfoBean = new DriverInfoBean();
    /**
     * Cached Identity, set in setData: 1 or 2 sends the join row to DriverInfoActivity, and 2 also
     * reveals the three driver rows.
     */
    private int person_type = 0;

    /**
     * Scanner mode read by doEvent: 0 opens the warehouse driver scanner, and 1 opens the package
     * lookup scanner with SearchToolResult and SearchNumber.
     */
    private int type = 0;
    private String SearchNumber = "";
    /**
     * Text handed to the lookup scanner; it starts as a prompt and each SearchTool reply replaces
     * it.
     */
    private String SearchToolResult = "请扫描快递条形码";

    private boolean isApplied = false;

    /**
     * Holds the result of the last isNormal scan; postAfterScanExpress sends it as the driver for
     * the priced parcel list.
     */
    private String DriverID = "";

    @Override
    protected void onClientSuccess(String url, JSONObject result) {
        // Progress is hidden first, so each handled reply clears the loading view before its case
        // decides what to open next; URLs not listed below are ignored.
        hidenLoadingProgress();
        switch (url) {
            case "/api/User/Info":
                Log.e("Tag", "结果----->" + result.toString());
                String code = GetStatusUtil.getStatus(result.toString());
                // Status "1" caches the profile and redraws it; "40001" clears the login, opens
                // LoginActivity and finishes this screen; any other status leaves the cached view
                // unchanged.
                if (code.equals("1")) {
                    personInfoData = GsonParse.getPersonInfo(result.toString());
                    // setData reads these keys, so the views are refreshed from them once written.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("Image", personInfoData.getResult().getImage());
                    editor.putString("Name", personInfoData.getResult().getNickName());
                    editor.putInt("Identity", personInfoData.getResult().getIdentity());
                    editor.putString("Phone", personInfoData.getResult().getPlatformPhone());
                    editor.putBoolean("IsApplied", personInfoData.getResult().isIsApplied());
                    editor.commit();
                    setData();
                } else if (code.equals("40001")) {
                    clearLogin();
                    Intent intent = new Intent(MineActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            case "/api/User/AfterScanExpress":
                // On success the result text is toasted and the warehouse scanner reopens with no
                // type extra, so its next scan is read as a driver ID and the cycle starts over; a
                // failure is shown in a dialog and ends the cycle.
                if (GetStatusUtil.getStatus(result.toString()).equals("1")) {
                    showToast(this, "" + GetStatusUtil.getResult(result.toString()));
                    Intent intent = new Intent(MineActivity.this, CaptureActivity.class);
                    intent.putExtra("title", "仓库管理员");
                    intent.putExtra("isNormal", true);

                    startActivityForResult(intent, 0);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MineActivity.this);
                    builder.setTitle("提示：");
                    builder.setMessage("" + GetStatusUtil.getResult(result.toString()));
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
            case "/api/User/SearchTool":

                // Lookup loop: the text returned for a package number sent by GetSearchTool is
                // stored, then SearchNum is fetched again and its reply reopens the scanner with
                // both values.
                SearchToolResult = GetStatusUtil.getResult(result.toString());
                GetSearchNum();
                break;
            case "/api/User/SearchNum":

                SearchNumber = GetStatusUtil.getResult(result.toString());
                hidenLoadingProgress();
                // Setting type to 1 before the camera permission request makes doEvent open the
                // lookup scanner, with the count just received as the num extra.
                type = 1;
                request(new String[]{Manifest.permission.CAMERA}, 100);

                break;
            case "/api/User/AfterScanDriver":

                if (GetStatusUtil.getStatus(result.toString()).equals("1")) {
                    // The driver's details go to the scanner with isNormal false, so the parcels
                    // scanned there come back to the price branch of onActivityResult instead of
                    // being read as another driver ID.
                    driverInfoBean = new Gson().fromJson(result.toString(), DriverInfoBean.class);
                    hidenLoadingProgress();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", driverInfoBean.getResult().getName());
                    bundle.putString("image", driverInfoBean.getResult().getImage());
                    bundle.putString("ID", driverInfoBean.getResult().getDriverID());
                    bundle.putString("code", driverInfoBean.getResult().getNumberPlates());
                    bundle.putInt("count", driverInfoBean.getResult().getExpressCount());
                    bundle.putString("expressNumber", driverInfoBean.getResult().getExpressExampleNumber());
                    bundle.putString("info", driverInfoBean.getResult().getAppointmentInfo());
                    bundle.putBoolean("isNormal", false);
                    Intent intent = new Intent(MineActivity.this, CaptureActivity.class);
                    intent.putExtras(bundle);

                    startActivityForResult(intent, 0);


                } else {
                    showToast(this, "获取司机信息失败");
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine;
    }

    /**
     * Reads only preferences, so it works before the Info reply, showing the last cached profile
     * or defaults, and again after it. Example: Identity 2 with IsApplied false still gets the
     * driver label and all three rows; Identity 1 with IsApplied true gets the driver label, and
     * the rows keep the visibility the layout gives them. This method only ever makes the rows
     * visible.
     */
    private void setData() {
        Glide.with(MineActivity.this).load(sp.getString("Image", "")).error(R.mipmap.user_avatar).into(imPerson);
        tvPersonName.setText("" + sp.getString("Name", ""));

        isApplied = sp.getBoolean("IsApplied", false);
        person_type = sp.getInt("Identity", 0);

        if (isApplied) {
            tvMessage.setText("我是司机");
        } else {
            tvMessage.setText("加入快递司机");
        }

        if (person_type == 2) {
            tvMessage.setText("我是司机");
            reMaster.setVisibility(View.VISIBLE);
            reUtil.setVisibility(View.VISIBLE);
            reSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init and setData, which write to the bound views; getPersonInfo
        // only starts the request, so setData draws the cache before the reply arrives.
        ButterKnife.bind(this);
        init();
        getPersonInfo();
        setData();

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.re_call, R.id.im_back, R.id.im_person, R.id.re_order_info, R.id.re_join, R.id.re_my_wallet, R.id.re_advice, R.id.re_set, R.id.re_master, R.id.re_util, R.id.re_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_call:
                showCallDialog("12345678901");
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.re_order_info:
                Intent intent = new Intent(MineActivity.this, MyOrderActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.re_join:
                // Example: Identity 1 or 2 opens DriverInfoActivity whatever IsApplied holds;
                // Identity 0 with IsApplied true only shows the review toast; Identity 0 with
                // IsApplied false opens JoinActivity.
                if (person_type == 1 || person_type == 2) {
                    toActivity(DriverInfoActivity.class);
                } else if (isApplied) {
                    showToast(MineActivity.this, "正在审核中");
                } else {
                    toActivity(JoinActivity.class);
                }

                break;
            case R.id.re_my_wallet:
                toActivity(WalletActivity.class);
                break;
            case R.id.re_advice:
                toActivity(AdviceActivity.class);
                break;
            case R.id.re_set:
                toActivity(SetActivity.class);
                break;
            case R.id.re_master:
                // type is set before the permission request so doEvent knows which scanner to
                // open.
                type = 0;
                request(new String[]{Manifest.permission.CAMERA}, 100);
                break;
            case R.id.re_util:
                // Lookup fetches SearchNum first, and only its reply opens the scanner.
                GetSearchNum();
                break;
            case R.id.re_search:
                toActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    protected void doEvent() {
        super.doEvent();
        if (type == 0) {
            Intent intent = new Intent(MineActivity.this, CaptureActivity.class);
            intent.putExtra("title", "仓库管理员");
            intent.putExtra("isNormal", true);

            startActivityForResult(intent, 0);
        } else if (type == 1) {
            Intent intent = new Intent(MineActivity.this, CaptureActivity.class);
            intent.putExtra("title", "包裹查询工具");
            intent.putExtra("isNormal", true);
            intent.putExtra("type", 1);
            intent.putExtra("result", SearchToolResult);
            intent.putExtra("num", SearchNumber);

            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void failRequest() {
        super.failRequest();
        showToast(MineActivity.this, "您拒绝了权限");
    }

    private void init() {
        tvTitle.setText("车库快递");
    }

    /**
     * 显示拨打电话对话框
     */
    private void showCallDialog(final String phone) {
        // The number is shown in the dialog and also handed to both buttons' listeners; the dialog
        // is created before the listeners so each MyClick can dismiss it.
        View view = View.inflate(this, R.layout.dialog_call, null);
        TextView tv_phone_num = (TextView) view.findViewById(R.id.tv_phone_num);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_start_call = (TextView) view.findViewById(R.id.tv_start_call);
        tv_phone_num.setText("" + phone);
        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        tv_cancel.setOnClickListener(new MyClick(0, dialog, phone));
        tv_start_call.setOnClickListener(new MyClick(1, dialog, phone));

    }

    /**
     * With action 0 it only closes the dialog; with action 1 it calls, then closes. Any other value does
     * nothing.
     */
    private class MyClick implements View.OnClickListener {
        private int action;
        private Dialog dialog;
        private String phone;

        public MyClick(int action, Dialog dialog, String phone) {
            this.action = action;
            this.dialog = dialog;
            this.phone = phone;
        }

        @Override
        public void onClick(View v) {
            switch (action) {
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

    private void getPersonInfo() {
        startGetClientWithAtuh("/api/User/Info");
    }

    private void getAfterScanDriverInfo(String result) {
        // The scanned ID is sent as DriverID, and onClientSuccess handles the reply in its
        // AfterScanDriver case.
        RequestParams params = new RequestParams();
        params.put("DriverID", result);
        startGetClientWithAtuhParams("/api/User/AfterScanDriver", params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans leave state and the progress view untouched.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // Progress is shown before every branch: branches that start no request hide it
            // themselves, and the rest leave that to onClientSuccess.
            showLoadingProgress(this);

            boolean isNormal = bundle.getBoolean("isNormal");
            if (isNormal) {
                String ID = bundle.getString("result");
                Log.e("TAG", "onActivityResult result:" + ID);
                DriverID = ID;

                // This local type is separate from the field that doEvent reads; getInt gives 0
                // when the extra is absent, so a warehouse scan without it means a driver lookup.
                int type = 0;                                                          //用来判断是包裹查询还是司机查询
                try {
                    type = bundle.getInt("type");
                    Log.e("TAG", "onActivityResult type:" + type);
                } catch (Exception e) {
                }

                if (type == 0) {
                    getAfterScanDriverInfo(ID);
                } else {
                    GetSearchTool(ID);
                }
            } else {
                // This list comes from the driver-info scanner, which was opened with isNormal
                // false, and is sent unchanged along with the price.
                String ExpressIDList = bundle.getString("result");
                if (!ExpressIDList.isEmpty()) {
                    search(ExpressIDList);
                } else {
                    hidenLoadingProgress();
                    Log.e("TAG", "onActivityResult: 包裹为空");
                }
            }


        }
    }

    public void search(final String ExpressIDList) {
        // The dialog opens while the loading view from onActivityResult is still showing; each way
        // out either hides it or posts a request whose reply hides it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialogview, null);
        dialog.setView(layout);
        final EditText et_search = (EditText) layout.findViewById(R.id.searchC);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: entering 12.5 is parsed, passed through NumberFormat2, parsed back to a
                // float and posted as PayDriver with the list and DriverID.
                String searchC = et_search.getText().toString();
                if (!searchC.isEmpty()) {
                    try {
                        // Non-numeric input throws from Float.parseFloat and only shows the price
                        // toast. The dialog closes either way, and empty input sends nothing; where
                        // nothing is sent, the progress is hidden here.
                        postAfterScanExpress(ExpressIDList, Float.parseFloat(NumberFormat2(Float.parseFloat(searchC))));
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidenLoadingProgress();
                        showToast(MineActivity.this, "请输入正确的价钱");
                    }
                } else {
                    hidenLoadingProgress();
                }
            }
        });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling drops the scanned list and only clears the progress view.
                hidenLoadingProgress();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * PayDriver is widened from float to double here, and DriverID is the field from the last
     * isNormal scan, so this must follow the driver scan.
     */
    private void postAfterScanExpress(String ExpressIDList, double PayDriver) {
        RequestParams params = new RequestParams();
        params.put("ExpressIDList", ExpressIDList);
        params.put("DriverID", DriverID);
        params.put("PayDriver", PayDriver);
        startPostClientWithAtuhParams("/api/User/AfterScanExpress", params);
    }

    private void GetSearchTool(String ExpressNumber) {
        // The reply's result text becomes SearchToolResult before SearchNum is fetched again.
        RequestParams params = new RequestParams();
        params.put("ExpressNumber", ExpressNumber);
        startGetClientWithAtuhParams("/api/User/SearchTool", params);
    }

    private void GetSearchNum() {
        // Shows progress itself because the util row click also calls it, and nothing else has
        // shown the loading view on that path.
        showLoadingProgress(this);
        startGetClientWithAtuh("/api/User/SearchNum");
    }

}
