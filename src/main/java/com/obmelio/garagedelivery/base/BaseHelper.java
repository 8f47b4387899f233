/*
 * Runs network requests, the loading dialog, toasts and the dial screen for BaseAppActivity and
 * BaseAppFragment. request builds the full address from Api.BaseUrl, adds the saved token as a
 * header and sends the request through one client shared by all pages. A JSON object reply goes to
 * onSuccess with the caller's url, and every failure handler hides the dialog and shows a toast.
 */
package com.obmelio.garagedelivery.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.Api;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * BaseAppActivity 和 BaseAppFragment 共用的代码：网络请求、加载框、提示、拨号。
 * 每个页面持有一个实例（一个加载框），请求结果交给 onSuccess。
 */
abstract class BaseHelper {

    /**
     * Static, so the helpers of all pages share one client.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private ProgressDialog progressDialog;

    /**
     * 返回的 json，在主线程；url 与调用时传入的完全相同（包括 ? 后的参数）
     */
    abstract void onSuccess(String url, JSONObject json);

    /**
     * 请求 Api.BaseUrl + url，header 带上登录保存的 token。须在主线程调用，回调才会回到主线程。
     */
    void request(final Context context, boolean post, final String url, RequestParams params) {
        // An empty token is used when none is saved, and the header is sent anyway.
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("token", "");
        Header[] headers = {new BasicHeader("token", token)};
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The captured url is the relative one, not Api.BaseUrl + url, so subclasses
                // compare against the same string they passed in.
                BaseHelper.this.onSuccess(url, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The three overloads cover an error reply parsed as a JSON object, as a JSON
                // array or as plain text; all three end the same way.
                fail(context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                fail(context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                fail(context);
            }
        };
        if (post) {
            // POST sends params as the body, while GET appends them to the query string.
            client.post(context, Api.BaseUrl + url, headers, params, null, handler);
        } else {
            client.get(context, Api.BaseUrl + url, headers, params, handler);
        }
    }

    private void fail(Context context) {
        hidenLoadingProgress();
        showToast(context, "网络请求失败，请检查网络");
    }

    void showLoadingProgress(Context context) {
        // The dialog is built once, with the first context given, and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    void hidenLoadingProgress() {
        // Does nothing when no dialog exists yet or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //打开拨号页面
    static void startCall(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; nothing is dialed and no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
