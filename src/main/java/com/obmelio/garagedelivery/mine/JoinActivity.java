/*
 * Shows a join screen whose title is set in code and whose body is protocol text read from a raw
 * resource. The base activity gets the layout through getContentViewLayoutID, and onCreate then
 * binds the annotated views with ButterKnife and fills them. A click on the back view closes the
 * screen, while a click on the join view opens SwitchViewDemoActivity and closes this one.
 * onClientSuccess only hides the loading progress and logs the returned JSON.
 */
package com.obmelio.garagedelivery.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.apply.SwitchViewDemoActivity;
import com.obmelio.garagedelivery.base.BaseAppActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONObject;

public class JoinActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_join)
    TextView tvJoin;
    @Bind(R.id.tv_protocol_content)
    TextView tvProtocolContent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_join;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String method, JSONObject jsonObject) {
        hidenLoadingProgress();
        Log.e("Tag", "jieguo ---->" + jsonObject.toString());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before init, which writes to tvTitle and tvProtocolContent and would
        // hit null fields otherwise.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("加入快递司机");
        InputStream inputStream = getResources().openRawResource(R.raw.protocol);
        String str = getString(inputStream);
        // Appending an empty string turns a null result into the text null instead of passing null
        // to setText.
        tvProtocolContent.setText(str + "");
    }

    @OnClick({R.id.im_back, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_join:
                Intent intent = new Intent(this, SwitchViewDemoActivity.class);
                startActivity(intent);
                // Finishing after starting the next screen removes this one, so going back from
                // SwitchViewDemoActivity skips it.
                finish();
                break;
        }
    }

    private void postImage() {
        showLoadingProgress(this);

        String route = "/storage/emulated/0/data/user/0/com.liwushuo.gifttalk/files/62801ee88d37473d30eb74e8a3baea82.png";
        checkFile(route);
        RequestParams params = new RequestParams();

        try {
            params.put("image", new File(route));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        startPostClientWithAtuhParams("/api/Photo/UpdateForImage?type=0",
                params);

    }

    private void checkFile(String s) {

        File file = new File(s);

        Log.e("Tag", "文件存在---->" + file.exists());
    }
}
