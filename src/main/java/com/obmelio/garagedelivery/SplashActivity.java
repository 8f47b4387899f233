/*
 * Runs the launch screen. onCreate binds the splash image and asks for fine-location permission
 * with request code 100. When the base class calls doEvent, a Baidu LocationClient starts, and the
 * first non-null fix saves lat and lng into the shared preferences sp. That fix also schedules a
 * 3-second timer that opens MainActivity or LoginActivity, finishing this screen. If the base
 * class calls failRequest instead, permission is asked for again, and onDestroy stops the client
 * and cancels the timer.
 */
package com.obmelio.garagedelivery;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.login.LoginActivity;
import com.obmelio.garagedelivery.util.ActivityUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

//启动页
public class SplashActivity extends BaseAppActivity {


    @Bind(R.id.im_splash)
    ImageView imSplash;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getMyLocation();
    }

    private void init() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // A missing login key yields the default "", which is not "1", so a fresh install
                // goes to LoginActivity; only the exact string "1" leads to MainActivity.
                if (sp.getString("login", "").equals("1")) {
                    ActivityUtils.startActivityAndFinish(SplashActivity.this, MainActivity.class);

                } else {
                    ActivityUtils.startActivityAndFinish(SplashActivity.this, LoginActivity.class);
                }


            }
        };
        // The task runs once, 3000 ms after the first fix, on the Timer's own thread rather than
        // the UI thread.
        timer.schedule(timerTask, 3000);

    }

    private void getMyLocation() {
        request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
    }

    public MyLocationListener myListener = new MyLocationListener();//定位
    /**
     * Only the first non-null fix saves coordinates and calls init; without this flag each later
     * callback would overwrite lat and lng and start another timer, replacing the reference
     * onDestroy cancels.
     */
    private boolean is_first = true;//第一次定位

    @Override
    protected void doEvent() {
        super.doEvent();
        Log.e("Tag", "111111111");
        initMap();
    }

    private void initMap() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location is dropped without clearing is_first, so a later callback can still
            // trigger navigation; if none arrives, the splash stays up.
            if (bdLocation == null) {
            } else {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(100)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                if (is_first) {
                    is_first = false;
                    SharedPreferences.Editor edit = sp.edit();
                    // Coordinates are stored as text by concatenation, e.g. 31.23 becomes "31.23",
                    // so readers must parse them back; commit writes before init schedules the
                    // next screen.
                    edit.putString("lat", bdLocation.getLatitude() + "");
                    edit.putString("lng", bdLocation.getLongitude() + "");
                    edit.commit();
                    Log.e("Tag", "定位");
                    init();
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private LocationClient mLocClient;
    /**
     * Started by the first fix; cancelled at destroy, so leaving the splash opens no next screen.
     */
    private Timer timer;

    @Override
    protected void failRequest() {
        super.failRequest();
        Log.e("Tag", "000000");
        getMyLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocClient exists only after doEvent ran and timer only after a first fix, so either can
        // still be null here.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
