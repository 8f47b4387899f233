/*
 * Base for the app's fragments: onCreateView inflates the subclass's layout, and once the view
 * exists onViewCreated calls initView and then initEvent. Requests and the loading dialog go
 * through this fragment's own BaseHelper, which passes successful JSON to onClientSuccess with the
 * url it was called with.
 */
package com.obmelio.garagedelivery.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Fragment 基类：onCreateView 加载布局（子类在 super 之后绑定控件），
 * 控件绑定后在 onViewCreated 里调用 initView() 和 initEvent()。请求等与 BaseAppActivity 共用 BaseHelper。
 */
public abstract class BaseAppFragment extends Fragment {

    /**
     * This helper's loading dialog belongs to the fragment and is separate from the one of its
     * host activity.
     */
    private final BaseHelper helper = new BaseHelper() {
        @Override
        void onSuccess(String url, JSONObject json) {
            onClientSuccess(url, json);
        }
    };

    protected abstract int getContentViewLayoutID();

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * 请求成功，url 为调用时传入的 url
     */
    protected abstract void onClientSuccess(String url, JSONObject json);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    protected void startGetClientWithAtuhParams(String url, RequestParams params) {
        // The host activity is the context, so this is only usable while the fragment is attached;
        // getActivity() returns null otherwise.
        helper.request(getActivity(), false, url, params);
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

    protected void startCall(String phone) {
        BaseHelper.startCall(getActivity(), phone);
    }
}
