/*
 * Shows a list of express-order items handed over by the launching screen, with a back button that
 * closes it.
 */
package com.obmelio.garagedelivery;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.bean.IndexDataBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IndexListActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.index_list)
    ListView indexList;
    private List<IndexDataBean.ResultBean.ExpressListBean> list=new ArrayList<>();
    private IndexListAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_index_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills imBack, tvTitle and indexList and hooks up the back click before setData uses
        // indexList.
        ButterKnife.bind(this);
        // Replaces the initial empty list with the Serializable extra stored under "data". The
        // cast is unchecked, so the sender must put a List of ExpressListBean there.
        list= (List<IndexDataBean.ResultBean.ExpressListBean>) getIntent().getSerializableExtra("data");
        setData();
    }

    @Override
    protected void onClientSuccess(String netURl, JSONObject jsonObject) {

    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    private void setData() {
        adapter=new IndexListAdapter(IndexListActivity.this,list);
        indexList.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }
}
