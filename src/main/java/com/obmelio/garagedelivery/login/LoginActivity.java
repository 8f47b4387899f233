/*
 * Runs phone-and-code login and reacts to server replies, which onClientSuccess tells apart by
 * request path. Tapping get-code with an 11-digit phone starts a countdown on the button and
 * requests a verification code. Tapping login with a 4-digit code posts the phone, code, stored
 * location and push registration id. A successful register reply saves a login flag and token to
 * the shared preferences sp and only then requests the profile. The profile reply saves the user's
 * details and replaces this screen with MainActivity.
 */
package com.obmelio.garagedelivery.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.MainActivity;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.bean.PersonInfoData;
import com.obmelio.garagedelivery.util.ActivityUtils;
import com.obmelio.garagedelivery.util.GetStatusUtil;
import com.obmelio.garagedelivery.util.GsonParse;
import com.tikt.tools.Count60s;
import com.tikt.tools.DEScoder;

import org.json.JSONObject;

public class LoginActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ed_login_phone)
    EditText edLoginPhone;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    /**
     * Replaced by the parsed profile reply; the initial empty object is never read here.
     */
    private PersonInfoData personInfoData = new PersonInfoData();
    /**
     * Push registration id, filled in init and sent with login; empty until init runs.
     */
    private String regID = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String url, JSONObject result) {
        // responses carry the login token and personal data, so only the url is logged
        Log.e("Tag", "结果------>" + url);
        // Every path shares one status check: anything but "1" shows the server's message and
        // hides the loading indicator.
        if (GetStatusUtil.getStatus(result.toString()).equals("1")) {
            switch (url) {
                case "/api/VerifyCode/Send":
                    showToast(this, "发送成功");
                    break;
                // The loading indicator shown by login stays up through this step and is hidden
                // only when the profile reply arrives.
                case "/api/User/Register": {
                    Log.e("Tag", "登录结果--->" + url);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("login", "1");
                    // The token must be stored before getPersonInfo, since the profile request is
                    // sent with auth.
                    editor.putString("token", GetStatusUtil.getToken(result.toString()));
                    editor.commit();
                    getPersonInfo();
                    break;
                }
                case "/api/User/Info": {
                    hidenLoadingProgress();
                    personInfoData = GsonParse.getPersonInfo(result.toString());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("Image", personInfoData.getResult().getImage());
                    editor.putString("Name", personInfoData.getResult().getNickName());
                    editor.putInt("Identity", personInfoData.getResult().getIdentity());
                    editor.putString("Phone", personInfoData.getResult().getPlatformPhone());
                    editor.putBoolean("IsApplied", personInfoData.getResult().isIsApplied());
                    editor.commit();
                    // Moves to MainActivity and finishes this activity, so back does not return to
                    // login.
                    ActivityUtils.startActivityAndFinish(this, MainActivity.class);
                    break;
                }
            }
        } else {
            showToast(this, GetStatusUtil.getResult(result.toString()));
            hidenLoadingProgress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.im_back, R.id.tv_get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Checks only the length: any 11 characters pass, for example "13800000000".
                if (edLoginPhone.getText().toString().length() == 11) {
                    // Counts down 60000 ms in 1000 ms ticks, so the button text updates 60 times;
                    // the string is the label used when the countdown ends.
                    Count60s count60s = new Count60s(tvGetCode, this, 60000, 1000, "获取验证码");
                    count60s.start();
                    // The countdown starts before the request is sent, so it runs even if the send
                    // later fails.
                    getCode();
                } else {
                    showToast(this,"请输入正确的手机号");
                }

                break;
            case R.id.tv_login:
                // Only a code of exactly 4 characters is sent; "12345" or "123" shows a toast
                // instead.
                if (edCode.getText().toString().length() == 4) {
                    login();
                } else {
                    showToast(this,"请输入正确的验证码");
                }
                break;
        }
    }

    private void init() {
        tvTitle.setText("登录");
        regID = JPushInterface.getRegistrationID(this);
        Log.e("Tag", "id---->" + regID);
    }

    private void getCode() {
        RequestParams params = new RequestParams();
        // The phone is encrypted with DEScoder for the code request, while login sends it as plain
        // text.
        params.put("phone", DEScoder.encrypt(edLoginPhone.getText().toString()));
        startGetClientWithAtuhParams("/api/VerifyCode/Send", params);
    }

    private void login() {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("Phone", edLoginPhone.getText().toString());
        params.put("Code", edCode.getText().toString());
        // Falls back to "121" and "29" when no location has been stored under "lng" and "lat".
        params.put("Lng", sp.getString("lng", "121"));
        params.put("Lat", sp.getString("lat", "29"));
        // An empty registration id is replaced with "123" so the ID parameter is never empty.
        if (regID.length() == 0)
            regID = "123";
        params.put("ID", regID);

        startPostClientWithAtuhParams("/api/User/Register", params);
    }

    private void getPersonInfo() {
        startGetClientWithAtuh("/api/User/Info");
    }
}
