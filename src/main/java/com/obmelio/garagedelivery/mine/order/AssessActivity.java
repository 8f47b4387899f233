/*
 * Supplies the activity_assess layout to BaseAppActivity; its event setup and network-response
 * handlers are empty, so the screen only shows that layout.
 */
package com.obmelio.garagedelivery.mine.order;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;

import org.json.JSONObject;

public class AssessActivity extends BaseAppActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_assess;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String url, JSONObject respoDataMsg) {

    }
}
