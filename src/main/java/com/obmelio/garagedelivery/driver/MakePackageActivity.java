/*
 * Lets the user set up a package booking for one site: a package count and a delay in hours and
 * minutes, each chosen with steppers, plus an address typed into a field. Taps step a value once.
 * A long press starts a 200 ms repeating runnable that calls the same updateView until the finger
 * lifts or a bound is hit. Submit first sends QueryAllowance. When it succeeds, a dialog shows the
 * server's text, and choosing to continue sends Book with the count and the total minutes. A
 * successful Book posts a hall-list refresh event and closes the screen.
 */
package com.obmelio.garagedelivery.driver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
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
import com.obmelio.garagedelivery.util.Config;
import com.obmelio.garagedelivery.util.MyEventBus;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 添加包裹
 */
public class MakePackageActivity extends BaseAppActivity {
    @Bind(R.id.btn_close)
    ImageView btnClose;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.count_del)
    ImageView countDel;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.count_add)
    ImageView countAdd;
    @Bind(R.id.hour_del)
    ImageView hourDel;
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.hour_add)
    ImageView hourAdd;
    @Bind(R.id.min_del)
    ImageView minDel;
    @Bind(R.id.tv_min)
    TextView tvMin;
    @Bind(R.id.min_add)
    ImageView minAdd;
    @Bind(R.id.et_address)
    EditText etAddress;
    private String ID;//当前站点ID
    private String siteName;//当前站点名

    /**
     * count stays between minCount and maxCount. If maxCount is 0 or less, count stays at 1
     * because an increase needs count < maxCount.
     */
    private int minCount = 1;
    private int maxCount;
    private int count;
    private int hour = 0;//时
    private int minute = 0;//分
    /**
     * Set only on submit as hour * 60 + minute; for example, 1 hour and 5 minutes gives 65. At
     * most it is 12 * 60 + 59 = 779.
     */
    private int timeCount = 0;//时间总量分

    private int hType=0;//0.减少包裹；1.增加包裹;2.减小时；3增加时； 4.减少分；5.增加分；

    /**
     * Created on the thread that builds the activity, so the runnable's view updates run on that
     * thread too.
     */
    Handler handler = new Handler();
    /**
     * Repeats one step every 200 ms during a long press. Each run reads hType again, so the button
     * long-pressed last decides the direction. It stops when updateView reaches a bound, the
     * finger lifts, the touch is cancelled or the screen is destroyed.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            updateView(hType);
            handler.postDelayed(this, 200);
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_make_view;
    }

    @Override
    protected void initEvent() {
        // Bundle.getInt returns 0 when "maxCount" is absent, which leaves the count fixed at 1.
        maxCount=getIntent().getExtras().getInt("maxCount");
        ID=getIntent().getExtras().getString("ID");
        siteName=getIntent().getExtras().getString("siteName");

        // Each visit starts at one package, zero hours and zero minutes. Because these views are
        // written here, the bind in onCreate must already have run.
        count=minCount;

        tvCount.setText(count + "件");
        tvHour.setText(hour + "时");
        tvMin.setText(minute + "分");
        tvAddress.setText(siteName);

        // One shared instance of each listener serves all six steppers; each listener branches on
        // the view id.
        myTouchListener touchListener = new myTouchListener();
        myLongClickListener longClickListener = new myLongClickListener();
        countDel.setOnLongClickListener(longClickListener);
        countAdd.setOnLongClickListener(longClickListener);
        hourDel.setOnLongClickListener(longClickListener);
        hourAdd.setOnLongClickListener(longClickListener);
        minDel.setOnLongClickListener(longClickListener);
        minAdd.setOnLongClickListener(longClickListener);

        countDel.setOnTouchListener(touchListener);
        countAdd.setOnTouchListener(touchListener);
        hourDel.setOnTouchListener(touchListener);
        hourAdd.setOnTouchListener(touchListener);
        minDel.setOnTouchListener(touchListener);
        minAdd.setOnTouchListener(touchListener);
    }
    /**
     * Handles the replies to both requests. Any status other than 1 only shows Result as a toast.
     * A missing key or a bad type throws, and the exception is printed and otherwise ignored, with
     * the progress indicator already hidden.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (status == 1) {
                switch (url) {
                    case "/api/User/QueryAllowance":
                       // The allowance text goes to a confirmation dialog; the booking is sent
                       // only if the user continues there.
                       ShowMyDialog(json.getString("Result"));
                        break;
                    case "/api/User/Book":
                        showToast(this, json.getString("Result"));
                        // Tells subscribers to refresh the hall list before this screen closes.
                        EventBus.getDefault().post(new MyEventBus(Config.REFRESH_HALL_LIST));
                        finish();
                        break;
                    default:
                        break;
                }
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends the typed address and the current site ID. The reply comes back through
     * onClientSuccess under this path.
     */
    private void httpQueryAllowance(String address){
        RequestParams params = new RequestParams();
        params.put("Address", address);
        params.put("SiteID", ID);
        startGetClientWithAtuhParams("/api/User/QueryAllowance", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each stepper maps to the same type number that the long-press repeat stores in hType, so a
     * tap and one repeat step act the same way.
     */
    @OnClick({R.id.btn_close, R.id.btn_submit, R.id.count_del, R.id.count_add, R.id.hour_del,
            R.id.hour_add, R.id.min_del, R.id.min_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close://关闭
                finish();
                break;
            case R.id.btn_submit://提交
                // Stored in the field, so the later Book request sends this value even though it
                // is made from the dialog.
                timeCount = hour * 60 + minute;
                String address=etAddress.getText().toString().trim();
                // A zero delay is checked before the address, so with 0 hours, 0 minutes and an
                // empty address only the time message appears.
                if (timeCount > 0) {
                    if(address.isEmpty()){
                        showToast(this,"预约送货点不能为空");
                    }else {
                        httpQueryAllowance(address);
                    }
                } else {
                    showToast(this, "请至少预约至一分钟后");
                }
                break;
            case R.id.count_del://减少包裹
                updateView(0);
                break;
            case R.id.count_add://增加包裹
                updateView(1);
                break;
            case R.id.hour_del://减少时
                updateView(2);
                break;
            case R.id.hour_add://增加时
                updateView(3);
                break;
            case R.id.min_del://减少分
                updateView(4);
                break;
            case R.id.min_add://增加分
                updateView(5);
                break;
            default:
                break;
        }
    }

    private void showSubmitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("确定预约吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoadingProgress(MakePackageActivity.this);
                httpGetBook();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void ShowMyDialog(String data) {
        View view = View.inflate(this, R.layout.driver_dialog_view, null);
        ImageView iv_icon = (ImageView)view.findViewById(R.id.iv_icon);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        TextView btn_left = (TextView) view.findViewById(R.id.btn_left);
        TextView btn_right = (TextView) view.findViewById(R.id.btn_right);
        iv_icon.setVisibility(View.GONE);
        tv_tip.setText(data);
        btn_left.setText("取消");
        btn_right.setText("继续预约");

        final Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    httpGetBook();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the loading progress itself, which onClientSuccess hides again.
     */
    private void httpGetBook() {
        showLoadingProgress(this);
        String address=etAddress.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("SiteID", ID);
        params.put("Quantity", count);
        // Time is in minutes, taken from timeCount as computed at the last submit.
        params.put("Time", timeCount);
       // The address is checked as non-empty on submit, but this check still keeps a blank value
       // out of the request.
       if(!address.isEmpty()){
           params.put("Address",address);
       }
        startGetClientWithAtuhParams("/api/User/Book", params);
    }

    /**
     * Steps one value by one within its range: count from minCount to maxCount, hour from 0 to 12,
     * minute from 0 to 59. At a bound it changes nothing and removes any pending repeat. On a
     * single tap there is no repeat, so that removal does nothing.
     */
    private void updateView(int type) {
        switch (type) {
            case 0:
                if (count > minCount) {
                    count--;
                    tvCount.setText(count + "件");
                } else {
                    // Stopping here makes a long press stop at the bound rather than keep running
                    // its 200 ms loop with no visible change.
                    handler.removeCallbacks(runnable);
                }
                break;
            case 1:
                if (count < maxCount) {
                    count++;
                    tvCount.setText(count + "件");
                } else {
                    handler.removeCallbacks(runnable);
                }
                break;
            case 2:
                if (hour > 0) {
                    hour--;
                    tvHour.setText(hour + "时");
                } else {
                    handler.removeCallbacks(runnable);
                }
                break;
            case 3:
                if (hour < 12) {
                    hour++;
                    tvHour.setText(hour + "时");
                } else {
                    handler.removeCallbacks(runnable);
                }
                break;
            case 4:
                if (minute > 0) {
                    minute--;
                    tvMin.setText(minute + "分");
                } else {
                    handler.removeCallbacks(runnable);
                }
                break;
            case 5:
                if (minute < 59) {
                    minute++;
                    tvMin.setText(minute + "分");
                } else {
                    handler.removeCallbacks(runnable);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the runnable would keep posting itself and writing to views of a destroyed
        // activity.
        handler.removeCallbacks(runnable);
    }

    class myLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.count_del://减少包裹
                    hType = 0;
                    // post runs the first step right away; the runnable then schedules each later
                    // step itself.
                    handler.post(runnable);
                    break;
                case R.id.count_add://增加包裹
                    hType = 1;
                    handler.post(runnable);
                    break;
                case R.id.hour_del://减少时
                    hType = 2;
                    handler.post(runnable);
                    break;
                case R.id.hour_add://增加时
                    hType = 3;
                    handler.post(runnable);
                    break;
                case R.id.min_del://减少分
                    hType = 4;
                    handler.post(runnable);
                    break;
                case R.id.min_add://增加分
                    hType = 5;
                    handler.post(runnable);
                    break;
                default:
                    break;
            }
            // The long press is consumed, so lifting the finger adds no click step.
            return true;
        }

    }

    class myTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_UP or ACTION_CANCEL ends the repeat. Returning false keeps the view's own click
            // and long-press detection working.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(runnable);
            }
            return false;
        }

    }

}
