/*
 * Screen for searching orders. onCreate lets the base class set up, binds the annotated views with
 * Butter Knife, and then gives the result list a vertical layout manager. Clicks on the back icon
 * and on the right-hand text both reach onViewClicked.
 */
package com.obmelio.garagedelivery.mine.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;

import org.json.JSONObject;

public class OrderSearchActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.ed_search_content)
    EditText edSearchContent;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.order_search_list)
    RecyclerView orderSearchList;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in the activity's current layout, so this call must follow the setup
        // that puts the layout in place; a required id that is not found throws.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Without a layout manager, RecyclerView lays out no items; this one stacks them top to
        // bottom, not reversed.
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        orderSearchList.setLayoutManager(linearLayoutManager);

    }

    @OnClick({R.id.im_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only im_back has a case, and it closes the screen; a tv_right click matches no case and
        // returns with no effect.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

        }
    }

    private void searchData(){
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {

    }
}
