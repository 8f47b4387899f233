/*
 * Lets a driver sign for one parcel: it shows order and recipient details passed in the launching
 * Intent, collects a signature image and submits it. The sign button opens SignatureActivity. A
 * SHOW_SIGNATURE_VIEW event then decodes the picture at signaturePath, displays it and sets
 * isSignature. Submit uploads that file by POST, and the returned image URL is sent with the
 * express ID to /api/User/SubmitExpressSign. On success the screen closes and posts
 * REFRESH_DELIVERY_LIST, so DeliveryEndFragment reloads its first page.
 */
package com.obmelio.garagedelivery.driver.delivery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.driver.SignatureActivity;
import com.obmelio.garagedelivery.util.Config;
import com.obmelio.garagedelivery.util.MyEventBus;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DeliveryInfoActivity extends BaseAppActivity {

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
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.imageView)
    ImageView mSignatureBitmap;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_phne)
    TextView tvPhne;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_bao_jia)
    TextView tvBaoJia;
    @Bind(R.id.btn_to_sign)
    TextView btnToSign;

    /**
     * ID is the express identifier sent with the signature; the other strings only fill text views
     * or the image.
     */
    private String ID = "";
    private String orderID = "";
    private String name = "";
    private String nick_name = "";
    private String phone = "";
    private String address = "";
    private String bao_jia = "";
    private String image = "";

    /**
     * Set only after a signature bitmap decodes. Submit does nothing beyond a toast until it is
     * true.
     */
    private boolean isSignature = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_delivery_info;
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);

        tvTitle.setText("签收包裹");

        // getExtras() returns null when the Intent has no extras, so the launcher must supply
        // them; a missing key yields null.
        ID = this.getIntent().getExtras().getString("ID");
        orderID = this.getIntent().getExtras().getString("orderID");
        name = this.getIntent().getExtras().getString("name");
        nick_name = this.getIntent().getExtras().getString("nick_name");
        phone = this.getIntent().getExtras().getString("phone");
        address = this.getIntent().getExtras().getString("address");
        bao_jia = this.getIntent().getExtras().getString("bao_jia");
        image = this.getIntent().getExtras().getString("image");

        tvOrderNum.setText(orderID);
        tvName.setText(name);
        tvNickName.setText(nick_name);
        tvPhne.setText(phone);
        tvAddress.setText(address);
        tvBaoJia.setText(bao_jia);
        Glide.with(this)
                .load(image)
                .into(ivImage);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject content) {
        // Responses to both requests arrive here, and the spinner is hidden for each. A successful
        // upload chains straight into the submit request.
        hidenLoadingProgress();
        try {
            int status = content.getInt("Status");
            if (status == 1) {
                switch (url) {
                    case "/api/Photo/UpdateForImage?type=1":
                        // On success, Result holds the URL of the uploaded signature image.
                        String imageUrl = content.getString("Result");
                        Success(imageUrl);
                        break;
                    case "/api/User/SubmitExpressSign":
                        // Posting REFRESH_DELIVERY_LIST makes the delivery list fragment reset to
                        // page 1 and reload.
                        this.finish();
                        showToast(this, "签收成功");
                        EventBus.getDefault().post(new MyEventBus(Config.REFRESH_DELIVERY_LIST));
                        break;
                }
            } else {
                // For a status other than 1, the Result string is shown as the error message.
                showToast(this, content.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void Success(String imageUrl) {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("ImageUrl", imageUrl);
        params.put("ExpressID", ID);
        startGetClientWithAtuhParams("/api/User/SubmitExpressSign", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        if (message.tag == Config.SHOW_SIGNATURE_VIEW) {
            // decodeFile returns null when the file is absent or is not a decodable image. In that
            // case the flag stays false and submit keeps prompting for a signature.
            Bitmap bitmap = BitmapFactory.decodeFile(signaturePath);
            if (bitmap != null) {
                mSignatureBitmap.setImageBitmap(bitmap);
                isSignature = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEvent, so events posted after destruction are no longer
        // delivered.
        EventBus.getDefault().unregister(this);
    }

    private void httpSignature() {
        RequestParams params = new RequestParams();
        try {
            // RequestParams.put with a File throws FileNotFoundException when the file does not
            // exist; the catch below handles that with a toast.
            params.put("image", new File(signaturePath));
            startPostClientWithAtuhParams("/api/Photo/UpdateForImage?type=1", params);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(this, "未找到签名图片");
        }
    }

    /**
     * One fixed file at the external storage root is both decoded for display and uploaded. It
     * must hold the signature when the event arrives and again when submit is tapped.
     */
    public static String signaturePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "signature.png";

    @OnClick({R.id.im_back, R.id.btn_to_sign, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                this.finish();
                break;
            case R.id.btn_to_sign:
                toActivity(SignatureActivity.class);
                break;
            case R.id.btn_submit:
                // Without a decoded signature, only a prompt toast appears and nothing is sent.
                if (isSignature) {
                    showLoadingProgress(this);
                    httpSignature();
                } else {
                    showToast(this, "请输入签名");
                }
                break;
        }
    }
}
