/*
 * Runs a paged form that signs a user up as an express driver. Indicator images and MyScrollLayout
 * pages stay in step through setCurPoint, snapToScreen and pager_num. Verifying an SMS code opens
 * page 2, choosing two ID-card photos opens page 3, and the final Next starts a chain. That chain
 * uploads four pictures one after another, each started by the previous response. commitData then
 * posts the text fields together with the four returned image values. onClientSuccess is the
 * single place where every network response is handled, matched by URL.
 */
package com.obmelio.garagedelivery.apply;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.login.LoginActivity;
import com.obmelio.garagedelivery.util.GetStatusUtil;
import com.obmelio.garagedelivery.util.GsonParse;
import com.obmelio.garagedelivery.view.ActionSheetDialog;
import com.tikt.tools.Count60s;
import com.tikt.tools.DEScoder;
import com.tikt.tools.OnViewChangeListener;
import com.tikt.tools.TimeTool;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as the listener for both the scroll layout's page changes (OnViewChange) and the indicator
 * images' clicks (onClick).
 */
public class SwitchViewDemoActivity extends BaseAppActivity implements OnViewChangeListener, View.OnClickListener {
    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.im_second)
    ImageView imSecond;
    @Bind(R.id.im_third)
    ImageView imThird;
    String lastMessage;
    /**
     * Holds the swipeable pages; its child count sets how many indicator images init reads.
     */
    private MyScrollLayout mScrollLayout;
    private ImageView[] mImageViews;
    private int mViewCount;
    /**
     * Zero-based index of the shown page, as opposed to the one-based pager_num.
     */
    private int mCurSel;
    private TextView hintText;
    public static Activity MY_ACTIVITY;
    /**
     * Set to 1 for camera or 2 for gallery in the action sheet, then read by doEvent.
     */
    private int type;
    private String language_type = "";
    private String user_type = "";
    /**
     * Formatted in onCreate as yyyy-MM-dd, and time_type below as HH:mm, from the moment the
     * activity is created.
     */
    private String date_type = "";
    private String time_type = "";
    @Bind(R.id.im_first)
    ImageView imFirst;
    @Bind(R.id.im_fourth)
    ImageView imFourth;
    @Bind(R.id.ed_name)
    EditText edName;
    @Bind(R.id.ed_person_num)
    EditText edPersonNum;
    @Bind(R.id.ed_address)
    EditText edAddress;
    @Bind(R.id.ed_work_address)
    EditText edWorkAddress;
    @Bind(R.id.ed_info_phone)
    EditText edInfoPhone;
    @Bind(R.id.ed_info_code)
    EditText edInfoCode;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.tv_next1)
    TextView tvNext1;
    @Bind(R.id.ed_car_num)
    EditText edCarNum;
    @Bind(R.id.tv_next2)
    TextView tvNext2;
    @Bind(R.id.tv_info_get_code)
    TextView tvInfoGetCode;
    /**
     * Selects which of the four picture slots (1 to 4) setImageBack fills; each photo button sets
     * it before opening the chooser.
     */
    private int photoType = 1;
    private int photo_type = 1;
    @Bind(R.id.im_zheng)
    ImageView imZheng;
    @Bind(R.id.ll_zheng)
    LinearLayout llZheng;
    @Bind(R.id.im_fan)
    ImageView imFan;
    @Bind(R.id.ll_fan)
    LinearLayout llFan;
    @Bind(R.id.im_driver)
    ImageView imDriver;
    @Bind(R.id.ll_im_driver)
    LinearLayout llImDriver;
    @Bind(R.id.im_driver_lis)
    ImageView imDriverLis;
    @Bind(R.id.ll_im_driver_lis)
    LinearLayout llImDriverLis;
    /**
     * Local file paths of the chosen pictures, empty until setImageBack fills them; these
     * emptiness checks gate the page buttons.
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    private String image4 = "";
    /**
     * Values read from each upload response's result list and passed to commitData.
     */
    private String baseImage1 = "";
    private String baseImage2 = "";
    private String baseImage3 = "";
    private String baseImage4 = "";
    /**
     * Counts which upload the next UpdateForImage response belongs to; tvNext2 resets it to 1.
     */
    private int image_update_step = 1;
    private ImageResult imageResult = new ImageResult();
    /**
     * One-based current page used by backIndex; it is kept in step with mCurSel by onClick, the
     * Verify response and tvNext1.
     */
    private int pager_num = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, because Android rejects window
        // features requested after content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_switch);
        // Binding must follow setContentView so the ids can be found; init also relies on the
        // bound tvTitle.
        ButterKnife.bind(this);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        time_type = formatter.format(curDate);
        date_type = formatter2.format(curDate);
        // Static handle to the most recently created instance; each onCreate overwrites it and
        // onDestroy clears it.
        MY_ACTIVITY = this;
        init();
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        Log.e("Tag", "结果----->" + response.toString());
        // The status string from GetStatusUtil picks the path: "1" handles each URL, "40001" sends
        // the user to log in, and any other value shows the server's result text.
        String code=GetStatusUtil.getStatus(response.toString());
        if(code.equals("1")) {
            switch (url) {
                case "/api/Photo/UpdateForImage?type=0":
                    // getResult().get(0) below assumes the response list has at least one entry.
                    imageResult = GsonParse.getImageResult(response.toString());
                    // Chained uploads: the response to step N stores baseImageN and starts upload
                    // N+1; step 4 submits the form instead. Each tap on the last Next starts again
                    // at step 1.
                    if (image_update_step == 1) {
                        baseImage1 = imageResult.getResult().get(0);
                        postImage(image2);
                    } else if (image_update_step == 2) {
                        baseImage2 = imageResult.getResult().get(0);
                        postImage(image3);
                    } else if (image_update_step == 3) {
                        baseImage3 = imageResult.getResult().get(0);
                        postImage(image4);
                    } else if (image_update_step == 4) {
                        baseImage4 = imageResult.getResult().get(0);
                        commitData();
                    }
                    // Runs after the branch, so the response to step 4 leaves the counter at 5,
                    // and a later UpdateForImage response would match no branch.
                    image_update_step++;
                    break;
                case "/api/VerifyCode/Send":
                    showToast(this, "验证码获取成功");
                    break;
                // A successful code check moves from page index 0 to 1 and marks the second
                // indicator; the keyboard is hidden first.
                case "/api/VerifyCode/Verify":
                    hideInput();
                    setCurPoint(1);
                    mScrollLayout.snapToScreen(1);
                    imSecond.setImageResource(R.mipmap.er);
                    pager_num = 2;
                    break;

                // The final submit: it closes the progress opened by commitData and finishes the
                // activity.
                case "/api/User/JoinExpressDriver":
                    showToast(this, GetStatusUtil.getResult(response.toString()));
                    hidenLoadingProgress();
                    finish();
                    break;

            }
        }else if(code.equals("40001")){
            hidenLoadingProgress();
            clearLogin();
            Intent intent=new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }else{
            hidenLoadingProgress();
            showToast(this,GetStatusUtil.getResult(response.toString()));
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Requires the llayout container to hold at least as many ImageView children as MyScrollLayout
     * has pages, matched by index.
     */
    private void init() {
        tvTitle.setText("填写认证信息");
        mScrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llayout);
        mViewCount = mScrollLayout.getChildCount();
        mImageViews = new ImageView[mViewCount];
        for (int i = 0; i < mViewCount; i++) {
            mImageViews[i] = (ImageView) linearLayout.getChildAt(i);
            mImageViews[i].setEnabled(true);
            mImageViews[i].setOnClickListener(this);
            // The tag stores the page index that onClick reads back to jump to that page.
            mImageViews[i].setTag(i);
        }

        mScrollLayout.setPageSize(mImageViews.length);
        mCurSel = 0;
        // The disabled indicator marks the shown page; setCurPoint moves that state.
        mImageViews[mCurSel].setEnabled(false);
        mScrollLayout.SetOnViewChangeListener(this);
    }

    /**
     * Ignores indices outside 0 to mViewCount-1 and the current index. For example, going from 0
     * to 1 re-enables image 0, disables image 1 and tells the scroll layout position 1.
     */
    private void setCurPoint(int index) {
        if (index < 0 || index > mViewCount - 1 || mCurSel == index) {
            return;
        }
        mImageViews[mCurSel].setEnabled(true);
        mImageViews[index].setEnabled(false);
        mScrollLayout.setPosition(index);
        mCurSel = index;
    }

    @Override
    public void OnViewChange(int view) {
        setCurPoint(view);
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        setCurPoint(pos);
        mScrollLayout.snapToScreen(pos);
        pager_num = pos + 1;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backIndex();
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * From pager_num 3 it goes to index 1 and resets the third icon; from 2 it goes to index 0 and
     * resets the second; pager_num then drops by one. On page 1 the activity finishes.
     */
    private void backIndex() {
        if (pager_num != 1) {
            if (pager_num == 3) {
                setCurPoint(1);
                mScrollLayout.snapToScreen(1);
                imThird.setImageResource(R.mipmap.san_no);
            } else if (pager_num == 2) {
                setCurPoint(0);
                mScrollLayout.snapToScreen(0);
                imSecond.setImageResource(R.mipmap.er_no);

            }
            pager_num--;
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MY_ACTIVITY = null;
        // Only asks the runtime for a collection; it does not force one.
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps the stored "language" preference (default "en"): "en" gives English, "ch" gives
     * Simplified Chinese, and any other value gives Japanese.
     */
    private void setLanguage() {
        String language = sp.getString("language", "en");
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (language.equals("en")) {
            configuration.locale = Locale.ENGLISH;
        } else if (language.equals("ch")) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            configuration.locale = Locale.JAPANESE;
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Joins date and time with a space, converts that to a timestamp with TimeTool, and formats it
     * back as yyyyMMdd.HHmmss, the form passed to the date command in setSystemTime.
     */
    private String toSystemTime(String date, String time) {
        String datetime = "";
        long stime = TimeTool.getDate2TimeStamp1(date + " " + time);
        datetime = TimeTool.getTimeStamp2Date(stime, "yyyyMMdd.HHmmss");
        Log.e("TAG", "toSystemTime: " + datetime);
        return datetime;
    }

    /**
     * Writes four shell commands to the stdin of an su process: set the timezone property to GMT,
     * set the date, write the clock, exit. It does not wait for the process; only an IOException,
     * such as su being unavailable, triggers the toast.
     */
    public static void setSystemTime(Context cxt, String datetimes) {
        try {
            Process process = Runtime.getRuntime().exec("su");
            String datetime = datetimes.toString();
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("setprop persist.sys.timezone GMT\n");
            os.writeBytes("/system/bin/date -s " + datetime + "\n");
            os.writeBytes("clock -w\n");
            os.writeBytes("exit\n");
            os.flush();
        } catch (IOException e) {
            Toast.makeText(cxt, "请获取Root权限", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.im_back, R.id.im_driver, R.id.im_driver_lis, R.id.tv_next2, R.id.tv_info_get_code, R.id.tv_next, R.id.im_zheng, R.id.im_fan,R.id.tv_next1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_driver:
                photoType = 3;
                showPopView();
                break;
            case R.id.im_driver_lis:
                photoType = 4;
                showPopView();
                break;
            case R.id.tv_next2:
                // Only the car number and pictures 3 and 4 are checked here; the upload chain then
                // starts from image1.
                if (edCarNum.getText().length() == 0 || image3.length() == 0 || image4.length() == 0) {
                    showToast(this, "请先完善信息");
                } else {
                    image_update_step = 1;
                    postImage(image1);
                }

                break;
            case R.id.tv_info_get_code:
                // The phone check is by length only: 11 characters. Count60s runs for 60000 ms
                // with 1000 ms ticks on tvInfoGetCode, and is started before the request is sent.
                if (edInfoPhone.getText().length() == 11) {
                    Count60s count60s = new Count60s(tvInfoGetCode, this, 60000, 1000, "获取验证码");
                    count60s.start();
                    getCode();
                } else {
                    showToast(this, "请填写正确的手机号");
                }

                break;
            case R.id.tv_next:
                // The code is checked with the server only when all six first-page fields are
                // non-empty; the page change happens in the Verify response.
                if (checkIsTrue()) {
                    chekcCode();

                } else {
                    showToast(this, "请先完善信息");
                }

                break;
            case R.id.im_zheng:
                photoType = 1;
                showPopView();
                break;
            case R.id.im_fan:
                photoType = 2;
                showPopView();
                break;
            case R.id.tv_next1:
                // Both ID-card pictures must be chosen before page index 2 opens.
                if (image1.length() == 0 || image2.length() == 0) {
                    showToast(this, "请先选择图片");
                } else {
                    setCurPoint(2);
                    mScrollLayout.snapToScreen(2);
                    imThird.setImageResource(R.mipmap.san);
                    pager_num = 3;
                }

                break;
        }
    }



    /**
     * The phone number is DES-encrypted with DEScoder before being sent; chekcCode sends it as
     * typed.
     */
    private void getCode() {
        RequestParams params = new RequestParams();
        params.put("phone", DEScoder.encrypt(edInfoPhone.getText().toString()));
        startGetClientWithAtuhParams("/api/VerifyCode/Send", params);
    }

    /**
     * True only when all six first-page inputs have at least one character; the content is not
     * validated.
     */
    private boolean checkIsTrue() {
        boolean isTrue = false;
        if (edName.getText().length() != 0 && edPersonNum.getText().length() != 0 &&
                edAddress.getText().length() != 0 && edWorkAddress.getText().length() != 0 &&
                edInfoPhone.getText().length() != 0 && edInfoCode.getText().length() != 0) {
            isTrue = true;
        }

        return isTrue;
    }

    private void logMessage() {
        Log.e("Tag", "name----->" + edName.getText());
        Log.e("Tag", "person_num----->" + edPersonNum.getText());
        Log.e("Tag", "edAddress------>" + edAddress.getText());
        Log.e("Tag", "workAddress----->" + edWorkAddress.getText());
        Log.e("Tag", "phone----->" + edPersonNum.getText());
        Log.e("Tag", "code------>" + edInfoCode.getText());
    }

    //    -----------------pop窗口--------------
    protected void showPopView() {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 1;
                                request(new String[]{android.Manifest.permission.CAMERA}, 100);
                            }
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 2;
                                request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                        });
        dialog.show();

    }

    private String imageDir;

    @Override
    protected void doEvent() {
        super.doEvent();
        if (type == 1) {
            // The file name is kept in imageDir so onActivityResult can rebuild the path, because
            // the camera writes to EXTRA_OUTPUT and returns no path.
            imageDir = "temp" + TimeTool.getTimeStamp() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imageDir)));
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, ImageSelectActivity.class);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Tag", "进入回调---->");
        // Request code 1 is the camera and 2 is ImageSelectActivity,
        // whose result path comes in the "data" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Builds the same external-storage path as doEvent from imageDir.
                File picture = new File(Environment.getExternalStorageDirectory() + "/" + imageDir);
                Log.e("Tag", "uri------>" + Uri.fromFile(picture));
                String real_route = getRealFilePath(this, Uri.fromFile(picture));
                Log.e("Tag", "real------>" + real_route);
                setImageBack(Uri.fromFile(picture));

            }

        } else if (requestCode == 2) {
            String route = data.getExtras().getString("data");
            Log.e("Tag", "图片路径----->" + route);
            Log.e("Tag", "Uri---->" + Uri.parse(route));
            setImageBack(Uri.parse(route));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a Glide preview in the slot picked by photoType, hides that slot's placeholder and
     * stores the file path that postImage later uploads.
     */
    private void setImageBack(Uri uri) {

        if (photoType == 1) {
            Glide.with(this).load(uri).into(imZheng);
            // INVISIBLE rather than GONE keeps the placeholder's space, so the layout does not
            // shift.
            llZheng.setVisibility(View.INVISIBLE);
            image1 = getRealFilePath(this, uri);
        }
        if (photoType == 2) {
            Glide.with(this).load(uri).into(imFan);
            llFan.setVisibility(View.INVISIBLE);
            image2 = getRealFilePath(this, uri);
        }
        if (photoType == 3) {
            Glide.with(this).load(uri).into(imDriver);
            llImDriver.setVisibility(View.INVISIBLE);
            image3 = getRealFilePath(this, uri);
        }
        if (photoType == 4) {
            Glide.with(this).load(uri).into(imDriverLis);
            llImDriverLis.setVisibility(View.INVISIBLE);
            image4 = getRealFilePath(this, uri);
        }

    }

    /**
     * Uses the base class's mActivity and inputMethodManager, and does nothing when nothing has
     * focus or no manager is set.
     */
    private void hideInput() {
        if (mActivity.getCurrentFocus() != null
                && mActivity.getCurrentFocus().getWindowToken() != null) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    /**
     * Runs only after all four uploads. baseImage3 is sent as DrivingPermit and baseImage4 as
     * CarPermit.
     */
    private void commitData() {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("Name", edName.getText());
        params.put("IDCrad", edPersonNum.getText());
        params.put("Address", edAddress.getText());
        params.put("WorkAddress", edWorkAddress.getText());
        params.put("Phone", edInfoPhone.getText());
        params.put("Code", edInfoCode.getText());
        params.put("CardFront", baseImage1);
        params.put("CardBack", baseImage2);
        params.put("NumberPlates", edCarNum.getText());
        params.put("DrivingPermit", baseImage3);
        params.put("CarPermit", baseImage4);
        startPostClientWithAtuhParams("/api/User/JoinExpressDriver", params);
    }


    /**
     * Each call opens the loading progress; it is closed by the final submit response or an error
     * status.
     */
    private void postImage(String image) {
        showLoadingProgress(this);
        Log.e("Tag", "image---->" + image);
        checkFile(image);
        RequestParams params = new RequestParams();
        // When the file cannot be opened, the exception is only printed and the request is still
        // posted without the image part.
        try {
            params.put("image", new File(image));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        startPostClientWithAtuhParams("/api/Photo/UpdateForImage?type=0", params);
    }

    /**
     * Only logs whether the path exists; it does not stop the upload.
     */
    private void checkFile(String route) {
        File file = new File(route);
        Log.e("Tag", "文件存在---->" + file.exists());
    }

    /**
     * Sends the phone and code as typed; success is handled in the Verify case of onClientSuccess.
     */
    private void chekcCode() {
        RequestParams params = new RequestParams();
        params.put("phone", edInfoPhone.getText());
        params.put("code", edInfoCode.getText());
        startGetClientWithAtuhParams("/api/VerifyCode/Verify", params);


    }


}
