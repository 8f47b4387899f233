/*
 * Collects a feedback title, content and optional phone and posts them with auth. onViewClicked
 * checks that title and content are both non-empty before commitData shows a loading indicator and
 * sends the form. onClientSuccess hides the indicator. On status "1" it shows a success toast and
 * closes the screen; on any other status it shows the server's message and keeps the form.
 */
package com.obmelio.garagedelivery.mine;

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
import com.obmelio.garagedelivery.util.GetStatusUtil;

import org.json.JSONObject;

public class AdviceActivity extends BaseAppActivity {


    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;
    @Bind(R.id.ed_title)
    EditText edTitle;
    @Bind(R.id.ed_content)
    EditText edContent;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String url, JSONObject result) {
        // Hidden before the status check, so a failed submit also clears the indicator and leaves
        // the form editable.
        hidenLoadingProgress();
        if (GetStatusUtil.getStatus(result.toString()).equals("1")) {
            showToast(this, "反馈成功");
            finish();
        } else {
            showToast(this, GetStatusUtil.getResult(result.toString()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // INVISIBLE keeps the space these views take in the header layout while hiding them.
        tvRight.setVisibility(View.INVISIBLE);
        imRight.setVisibility(View.INVISIBLE);
        tvTitle.setText("意见反馈");
    }

    @OnClick({R.id.im_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_commit:
                // Title is checked first, so with both empty only the title toast shows; phone is
                // never checked and may be empty.
                if (edTitle.getText().length() == 0) {
                    showToast(this, "请先输入标题");
                } else if (edContent.getText().length() == 0) {
                    showToast(this, "请输入内容");
                } else {
                    commitData();
                }
                break;
        }
    }

    private void commitData() {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("title", edTitle.getText());
        params.put("content", edContent.getText());
        // The phone is sent even when empty, since no check guards it.
        params.put("phone", edPhone.getText());
        startPostClientWithAtuhParams("/api/Feedback/Add", params);
    }
}
