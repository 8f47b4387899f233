/*
 * Activity that only supplies its layout, activity_input_code, to the base class; its own
 * initEvent and response callback are empty.
 */
package com.obmelio.garagedelivery.driver;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;

import org.json.JSONObject;

public class InputCodeActivity extends BaseAppActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onClientSuccess(String url, JSONObject json) {

    }

}
