/*
 * Shows a signature pad with a title, a clear action and a save button. Saving writes the drawn
 * signature to a fixed image path, posts a SHOW_SIGNATURE_VIEW event on the default EventBus for
 * other screens, and closes the activity. Clearing only wipes the pad. httpSignature reads that
 * same path and uploads the file as a multipart image.
 */
package com.obmelio.garagedelivery.driver;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.util.Config;
import com.obmelio.garagedelivery.util.GestureSignatureView;
import com.obmelio.garagedelivery.util.MyEventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 签名界面
 */

public class SignatureActivity extends BaseAppActivity {

    /**
     * Static and public, so other classes can read the saved image from the external storage root.
     * Every save writes over the previous file at this one path.
     */
    public static String signaturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "signature.png";
    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;
    @Bind(R.id.tv_right2)
    TextView tvRight2;
    @Bind(R.id.gsv_signature)
    GestureSignatureView gsvSignature;
    @Bind(R.id.btn_save)
    TextView btnSave;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_signature_view;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("签名");
        tvRight2.setText("清除");

    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners; until this runs, the view
        // fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.btn_save, R.id.tv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_right2:
                gsvSignature.clear();
                break;
            case R.id.btn_save:
                try {
                    // The event is posted and the screen closed only if save returns normally. On
                    // IOException the activity stays open, no event is posted and a toast says so.
                    gsvSignature.save(signaturePath);
                    EventBus.getDefault().post(new MyEventBus(Config.SHOW_SIGNATURE_VIEW));
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast(this, "签名保存失败");
                }
                break;
        }
    }

    /**
     * Needs the file from an earlier save. RequestParams.put with a File throws
     * FileNotFoundException when the file is missing, and then no request is sent and a toast
     * reports it.
     */
    private void httpSignature() {
        RequestParams params = new RequestParams();
        try {
            params.put("image", new File(signaturePath));
            // type=1 travels in the query string of the path. The reply comes back through
            // onClientSuccess, which does nothing in this class.
            startPostClientWithAtuhParams("/api/Photo/UpdateForImage?type=1", params);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(this, "未找到签名");
        }
    }


}
