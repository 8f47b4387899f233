/*
 * Looks up how the server classifies an address. The typed text, trimmed, is sent as "Address" to
 * /api/User/AnalyzeArea. The Result string of a Status 1 reply is written into tvResult. Any other
 * status shows Result as a toast and keeps the screen open so the driver can search again.
 */
package com.obmelio.garagedelivery.driver;

import android.os.Bundle;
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

public class SearchActivity extends BaseAppActivity {
    @Bind(R.id.btn_close)
    ImageView btnClose;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.btn_search)
    TextView btnSearch;
    @Bind(R.id.tv_result)
    TextView tvResult;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String url, JSONObject data) {
        hidenLoadingProgress();
        try {
            int status = data.getInt("Status");
                // Unlike the deposit and refund screens, a failed reply here does not call
                // finish().
                if(status==1){
                    switch (url){
                        case "/api/User/AnalyzeArea":     //查询搜索地址
                            tvResult.setText(data.getString("Result"));
                            break;
                    }
                }else{
                    showToast(this,data.getString("Result"));
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_close, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_search:
                // Blank or whitespace-only input is stopped here with a toast, so HttpSearch never
                // gets an empty address. For example, " abc " is sent as "abc".
                if(etSearch.getText().toString().trim().isEmpty()){
                    showToast(this,"请输入需要搜索的地区");
                }else{
                    HttpSearch(etSearch.getText().toString().trim());
                }

                break;
        }
    }

    /**
     * The reply is matched in onClientSuccess by this same URL string, so the two must stay
     * identical.
     */
    private void HttpSearch(String Search){
        RequestParams params = new RequestParams();
        params.put("Address",Search);
        startGetClientWithAtuhParams("/api/User/AnalyzeArea", params);
    }

}
