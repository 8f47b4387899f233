/*
 * Settings screen built on BaseAppActivity: initEvent sets the shared header title and routes the
 * back and About rows to one click handler. It sends no requests, so onClientSuccess stays empty.
 */
package com.obmelio.garagedelivery.mine;

import android.view.View;
import android.widget.TextView;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;

import org.json.JSONObject;

/**
 * Settings screen, opened from the profile. Its one row opens AboutActivity.
 */
public class SetActivity extends BaseAppActivity implements View.OnClickListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.re_about).setOnClickListener(this);
    }

    /**
     * This screen sends no requests.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject json) {

    }

    @Override
    public void onClick(View view) {
        // Back finishes this screen; the About row starts AboutActivity on top of it, so leaving
        // About lands here again. Clicks with other ids are ignored.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.re_about:
                toActivity(AboutActivity.class);
                break;
        }
    }
}
