/*
 * Base for the app's screens: onCreate sets the layout the subclass names, binds views and then
 * calls initEvent. Requests go through one BaseHelper per activity, which adds the saved token and
 * hands successful JSON to onClientSuccess with the url that was passed in. request() and
 * onRequestPermissionsResult together call doEvent when every asked permission is granted, and
 * failRequest otherwise. The other helpers clear the saved login, navigate, format numbers, read
 * streams and turn a Uri into a file path.
 */
package com.obmelio.garagedelivery.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 所有页面的基类：布局绑定、带 token 的网络请求、加载框、提示、权限申请和几个公用方法
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    /**
     * Default shared preferences, the same store BaseHelper reads the token from and clearLogin
     * removes it from.
     */
    protected SharedPreferences sp;
    protected Activity mActivity;
    protected InputMethodManager inputMethodManager;

    /**
     * 通过 request() 申请权限时的请求码，-1 表示没有在等待的申请
     */
    private int permissionRequestCode = -1;

    /**
     * The anonymous subclass routes the helper's success callback to this activity's
     * onClientSuccess, and gives this activity its own loading dialog.
     */
    private final BaseHelper helper = new BaseHelper() {
        @Override
        void onSuccess(String url, JSONObject json) {
            onClientSuccess(url, json);
        }
    };

    /**
     * 返回 0 时不设置布局，由子类自己设置
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 布局绑定之后调用
     */
    protected abstract void initEvent();

    /**
     * 请求成功，url 为调用时传入的 url
     */
    protected abstract void onClientSuccess(String url, JSONObject json);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With 0 neither ButterKnife.bind nor initEvent runs here, so the subclass has to do both
        // itself.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
            // initEvent 里会用到绑定的控件，所以先绑定
            ButterKnife.bind(this);
            initEvent();
        }
    }

    //-----------------网络请求-----------------
    protected void startGetClientWithAtuh(String url) {
        // The url given here is the same string onClientSuccess receives, so subclasses tell
        // replies apart by it.
        helper.request(this, false, url, null);
    }

    protected void startGetClientWithAtuhParams(String url, RequestParams params) {
        helper.request(this, false, url, params);
    }

    protected void startPostClientWithAtuhParams(String url, RequestParams params) {
        helper.request(this, true, url, params);
    }

    protected void showLoadingProgress(Context context) {
        helper.showLoadingProgress(context);
    }

    protected void hidenLoadingProgress() {
        helper.hidenLoadingProgress();
    }

    protected void showToast(Context context, String msg) {
        BaseHelper.showToast(context, msg);
    }

    //-----------------权限申请-----------------
    /**
     * 权限都已授予时直接 doEvent()，否则申请，结果在 onRequestPermissionsResult 里处理
     */
    protected void request(String[] permissions, int requestCode) {
        // Any missing permission makes granted false; an empty array leaves it true, so doEvent
        // runs at once.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            doEvent();
        } else {
            // Saved so that the result callback ignores requests started elsewhere with a
            // different code.
            permissionRequestCode = requestCode;
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 只处理通过 request() 发起的申请
        if (requestCode != permissionRequestCode) {
            return;
        }
        // Reset before handling, so a second callback with the same code is ignored.
        permissionRequestCode = -1;
        // An empty result array, which the system gives when the request is interrupted, counts as
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            doEvent();
        } else {
            failRequest();
        }
    }

    //权限已授予
    protected void doEvent() {
    }

    //权限被拒绝
    protected void failRequest() {
    }

    //-----------------公用方法-----------------
    protected void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    //打开拨号页面
    protected void startCall(String phone) {
        BaseHelper.startCall(this, phone);
    }

    /**
     * 清除登录信息（登录时保存的 token 和个人资料）
     */
    protected void clearLogin() {
        // Only the login keys are removed and other preferences stay; commit writes synchronously,
        // so the keys are gone once this returns.
        sp.edit().remove("login").remove("token").remove("Image").remove("Name")
                .remove("Identity").remove("Phone").remove("IsApplied").commit();
    }

    //回到登录页，清空页面栈
    protected void backToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so Back from the
        // login screen cannot reach a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    //保留两位小数，如 3.5 -> "3.50"
    protected String NumberFormat2(float number) {
        // US symbols keep the decimal separator a dot where the locale uses a comma; for example
        // 3.456f becomes "3.46" and 1234.5f becomes "1234.50", with no grouping.
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }

    //读取整个流为文本（UTF-8）
    protected String getString(InputStream inputStream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            inputStream.close();
            // Decoding only after all bytes are collected keeps multi-byte UTF-8 characters that
            // were split across two reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the caller gets null instead of an exception.
            return null;
        }
    }

    /**
     * Uri 转文件路径：file: 直接取路径，content: 查询媒体库的 DATA 列
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        String path = null;
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }
        }
        // Stays null for any other scheme, a null cursor, or a query that returns no row.
        return path;
    }
}
