/*
 * Runs the home map screen: it tracks the device's location, fetches delivery orders from the
 * server, draws them as clustered markers, shows order-count badges and opens other screens on
 * tap. onCreate binds the views, takes the map from the MapView and asks for location permission,
 * and the base-class hook doEvent then starts the location client and registers the map listeners.
 * The first /api/Home/Info request is sent once the map has loaded. onClientSuccess parses the
 * reply into indexDataBean, setOrderNum updates the badges, setMark appends markers to
 * markerOptionsList, and resetMarks clusters the markers on screen, repeating this after every pan
 * or zoom. Each location fix also uploads the coordinates to /api/User/DriverLocate.
 */
package com.obmelio.garagedelivery;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.bean.IndexDataBean;
import com.obmelio.garagedelivery.driver.HallListActivity;
import com.obmelio.garagedelivery.message.MessageActivity;
import com.obmelio.garagedelivery.mine.MineActivity;
import com.obmelio.garagedelivery.mine.order.MyOrderActivity;
import com.obmelio.garagedelivery.util.GetStatusUtil;
import com.obmelio.garagedelivery.util.GsonParse;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.im_right)
    ImageView imRight;
    @Bind(R.id.main_map)
    MapView mainMap;
    @Bind(R.id.im_location)
    ImageView imLocation;
    @Bind(R.id.im_menu)
    ImageView imMenu;
    @Bind(R.id.im_sending)
    ImageView imSending;
    @Bind(R.id.im_complete)
    ImageView imComplete;
    @Bind(R.id.im_point)
    ImageView imPoint;
    @Bind(R.id.im_sending_num)
    TextView imSendingNum;
    @Bind(R.id.re_sending)
    RelativeLayout reSending;
    @Bind(R.id.im_complete_num)
    TextView imCompleteNum;
    @Bind(R.id.re_complete)
    RelativeLayout reComplete;
    @Bind(R.id.im_all_num)
    TextView imAllNum;
    @Bind(R.id.ll_get)
    LinearLayout llGet;
    @Bind(R.id.im_refresh)
    ImageView imRefresh;

    /**
     * Taken from mainMap in onCreate and used for every map call, listener and overlay in this
     * class.
     */
    private BaiduMap baiduMap;
    //定位
    private LocationClient mLocClient;
    /**
     * Created with the activity and registered with the location client in initMap, so it receives
     * every fix.
     */
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * True until the first fix; only that fix records location_point and moves the camera.
     */
    private boolean isFirstLoc = true;
    /**
     * Tracks whether the two order panels are shown; the im_menu button flips it together with
     * their visibility.
     */
    private boolean is_show = false;
    /**
     * Holds every order marker built by setMark. Each Info response appends to it and only the
     * refresh button empties it, so a second response without a refresh adds its orders again.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();//mark点集合
    /**
     * The subset of markerOptionsList whose projected point falls inside the screen, rebuilt from
     * scratch on every resetMarks.
     */
    private ArrayList<MarkerOptions> markerOptionsListInView = new ArrayList<>();//mark点集合
    /**
     * Starts at 15, the same level the map is centred at. It is updated when a pan or zoom
     * settles, though resetMarks runs either way.
     */
    private float zoom = 15;//记录缩放层级,用来判断是否需要刷新mark点

    private PopupWindow popupWindow;
    /**
     * Screen size in pixels, read in initEvent and used by resetMarks as the bounds of the visible
     * area.
     */
    private int width,height;
    private IndexDataBean indexDataBean = new IndexDataBean();
    /**
     * Identity read from preferences; 0, which is also the value when the key is absent, hides
     * ll_get.
     */
    private int is_driver = 0;
    /**
     * The latest fix, overwritten on every location update and sent by updatePosition; both are 0
     * until the first fix.
     */
    private double lat = 0,lng = 0;//司机位置

    /**
     * Request code for the storage permission asked for in downloadApp; onRequestPermissionsResult
     * only acts on results that carry this code.
     */
    protected int MY_PERMISSIONS_REQUEST_CAMERA = 10011;
    /**
     * Set once, from the first fix, and not moved by later fixes, so im_location recentres on
     * where the device was first located.
     */
    private LatLng location_point;
    /**
     * Kept as a field because downloadApp may run again after the storage-permission prompt, long
     * after the update info was parsed.
     */
    private String downloadUrl = "";

    /**
     * Layout id supplied to the base class; every id bound above must exist in this layout.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * Called by the base class; it loads the header icons, records the screen size for resetMarks
     * and shows the driver entry according to identity.
     */
    @Override
    protected void initEvent() {
        PGYupdate();
        Glide.with(this).load(R.mipmap.mine).into(imBack);
        Glide.with(this).load(R.mipmap.message).into(imRight);
        tvTitle.setText("车库快递");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        is_driver = sp.getInt("Identity", 0);
        if (0 == is_driver){
            // INVISIBLE hides ll_get but keeps its space in the layout.
            llGet.setVisibility(View.INVISIBLE);
        }else{
            llGet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers the update listener. When an update is reported, the listener compares the
     * server's versionCode with the installed one and offers a download only if the server's is
     * higher.
     */
    private void PGYupdate() {
        PgyUpdateManager.register(this,
                new UpdateManagerListener() {

                    @Override
                    public void onUpdateAvailable(final String info) {
                        Log.i("TAG", "PGYCheckShouldUpdate==" + info);
                        // Falls back to 1 if the package lookup fails.
                        int loca_version = 1;
                        String versionCodeStr = "";
                        PackageManager packageManager = MainActivity.this.getPackageManager();

                        try {
                            loca_version = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        //json解析
                        try {
                            // Expects the info string to hold data.downloadURL and
                            // data.versionCode; a parse error is logged and leaves both earlier
                            // values in place.
                            JSONObject json = new JSONObject(info);
                            JSONObject json2 = json.getJSONObject("data");
                            downloadUrl = json2.getString("downloadURL");
                            versionCodeStr = json2.getString("versionCode");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //弹出提示框
                        if (loca_version < Integer.valueOf(versionCodeStr)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            // The dialog is not cancelable, so back or an outside tap cannot
                            // dismiss it and one of the two buttons must be chosen.
                            builder.setCancelable(false);
                            builder.setMessage("检测到新版本,可下载更新！");
                            builder.setTitle("提示");
                            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Either starts the download or first asks for storage
                                    // permission.
                                    downloadApp();
                                    dialog.dismiss();

                                }
                            });

                            // The second button does nothing extra; the dialog closes on any
                            // button press.
                            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.create().show();

                        }

                    }

                    @Override
                    public void onNoUpdateAvailable() {
                    }
                });
    }

    //app升级下载
    private void downloadApp() {
        // Storage permission gates the download. Without it, the permission request goes out and
        // the download is left to onRequestPermissionsResult, which calls back in here on a grant;
        // with it, the package is fetched from downloadUrl.
        if (ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // 没有存储权限就先申请
            ActivityCompat.requestPermissions(MainActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_CAMERA);

            ActivityCompat.shouldShowRequestPermissionRationale( MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else {  //已经有权限  直接下载
            Log.i("TAG", "downloadApp==" + downloadUrl);
            UpdateManagerListener.startDownloadTask(MainActivity.this, downloadUrl);
        }
    }

    /**
     * Base-class callback for each successful request, keyed by path. Status "1" dispatches on
     * url, "-1" is dropped silently, "40001" clears the login and returns to the login screen, and
     * any other status shows the server's message.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject jsonobj) {
        Log.e("Tag","获取结果----->"+jsonobj);
        // Hides the progress shown by getMianData; this runs for every reply, including location
        // uploads that showed no progress.
        hidenLoadingProgress();
        String status = GetStatusUtil.getStatus(jsonobj.toString());
        if (status.equals("1")){
            switch (url){
                case "/api/Home/Info":
                    indexDataBean = GsonParse.getIndexBean(jsonobj.toString());
                    setOrderNum();
                    setMark();
                    break;
                case "/api/User/DriverLocate":
                    break;
            }
        }else if (!status.equals("-1")){
            if (status.equals("40001")){
                clearLogin();
                backToLogin();
                // finish closes this screen after the login screen is started, so back does not
                // return to the map.
                finish();
            }else{
                showToast(MainActivity.this, GetStatusUtil.getResult(jsonobj.toString()));
            }
        }
    }

    /**
     * Each badge is hidden when its count is below 1. The total badge shows in-delivery plus
     * received: 2 and 3 give 5, while 0 and 0 hide it.
     */
    private void setOrderNum() {
        if (indexDataBean.getResult().getIndelivery() < 1){
            imSendingNum.setVisibility(View.INVISIBLE);
        }else{
            imSendingNum.setVisibility(View.VISIBLE);
            imSendingNum.setText(""+indexDataBean.getResult().getIndelivery());
        }

        if (indexDataBean.getResult().getReceived() < 1){
            imCompleteNum.setVisibility(View.INVISIBLE);
        }else{
            imCompleteNum.setVisibility(View.VISIBLE);
            imCompleteNum.setText(""+indexDataBean.getResult().getReceived());
        }

        int all =  indexDataBean.getResult().getIndelivery()+indexDataBean.getResult().getReceived();
        if (all > 0 ){
            imAllNum.setVisibility(View.VISIBLE);
            imAllNum.setText(""+all);
        }else{
            imAllNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Views are bound before mainMap is read, since the field is null until ButterKnife fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        baiduMap = mainMap.getMap();
        // Location permission uses request code 100, which onRequestPermissionsResult here does
        // not handle, so that result goes only to the base class.
        request(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},100);
    }

    /**
     * Base-class hook: starts locating, then registers the pan and zoom listener, the marker-click
     * callback and the map-loaded callback.
     */
    @Override
    protected void doEvent() {
        super.doEvent();
        initMap();
        changeLocationEvent();
        setMapmarkClick();
    }

    private void setMapmarkClick() {
        //mark点击事件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Title "11" means a single order whose bean is stored under "data"; any other
                // title is treated as a cluster whose "list" extra is handed to IndexListActivity.
                // Returning true marks the click as handled.
                if (marker.getTitle().equals("11")){
                    IndexDataBean.ResultBean.ExpressListBean bean = (IndexDataBean.ResultBean.ExpressListBean) marker.getExtraInfo().getSerializable("data");
                    showIndexPop(bean);
                }else{
                    Log.e("Tag","聚合点点击事件--->");
                    Intent intent = new Intent(MainActivity.this,IndexListActivity.class);
                    intent.putExtra("data",marker.getExtraInfo().getSerializable("list"));
                    startActivity(intent);
                }
                return true;
            }
        });

        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Log.e("Tag","地图加载完成--->");
                // Apart from im_refresh, this is the only place orders are requested.
                getMianData();
            }
        });

    }

    private void initMap() {
        // The built-in zoom buttons are hidden, and the device's position is drawn as the map's
        // location layer.
        mainMap.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll coordinates are requested so that fixes can be placed on this map without
        // conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 60 000 ms scan span gives a fix about once a minute, and each fix triggers a position
        // upload.
        option.setScanSpan(60*1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the client ends the fixes and their uploads once the screen is gone.
        mLocClient.stop();
    }

    /**
     * One handler serves all eight clickable views, which it tells apart by id.
     */
    @OnClick({R.id.im_back, R.id.im_sending, R.id.im_complete, R.id.im_menu,R.id.im_location,R.id.im_refresh,R.id.ll_get,R.id.im_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                Intent intent = new Intent(this,MineActivity.class);
                startActivity(intent);
                break;
            case R.id.im_sending:
                Intent sendingIntent = new Intent(this,MyOrderActivity.class);
                // Opens the order list at tab index 0; im_complete opens the same screen at index
                // 1.
                sendingIntent.putExtra("position",0);
                startActivity(sendingIntent);
                break;
            case R.id.im_complete:
                Intent completeIntent = new Intent(this,MyOrderActivity.class);
                completeIntent.putExtra("position",1);
                startActivity(completeIntent);
                break;
            case R.id.im_menu:
                if (!is_show) {
                    reSending.setVisibility(View.VISIBLE);
                    reComplete.setVisibility(View.VISIBLE);
                    is_show = true;
                }else {
                    reSending.setVisibility(View.INVISIBLE);
                    reComplete.setVisibility(View.INVISIBLE);
                    is_show = false;
                }
                break;
            case R.id.im_location:
                // 首次定位完成前还没有坐标
                if (location_point != null) {
                    setCenterPoint(location_point.latitude,location_point.longitude);
                }
                break;
            case R.id.im_refresh:
                // Clears the accumulated markers before refetching, so the reply rebuilds the list
                // instead of adding to it.
                markerOptionsList.clear();
                getMianData();
                break;
            case R.id.ll_get:
                toActivity(HallListActivity.class);
                break;
            case R.id.im_right:
                Intent messageIntent = new Intent(this,MessageActivity.class);
                startActivity(messageIntent);
                break;
        }
    }

    //上传位置
    private void updatePosition() {
        // Sends the latest fix through the authenticated request; the reply reaches
        // onClientSuccess, which does nothing for this path.
        RequestParams params = new RequestParams();
        params.put("Lng",lng);
        params.put("Lat",lat);
        startGetClientWithAtuhParams("/api/User/DriverLocate",params);
    }

    /**
     * Builds one marker per order in the Info result, each carrying its bean under "data" for the
     * click handler, then reclusters. A single inflated marker view serves as the icon for every
     * marker.
     */
    private void setMark() {
        View marker_view = getLayoutInflater().inflate(R.layout.layout_marker,null);
        for (int i = 0; i < indexDataBean.getResult().getExpressList().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("content", "哈哈哈哈哈哈");
            bundle.putString("nickname", "c");
            bundle.putString("need", "ss");
            bundle.putSerializable("data",  indexDataBean.getResult().getExpressList().get(i));
            markerOptionsList.add(new MarkerOptions().position(new LatLng(indexDataBean.getResult().getExpressList().get(i).getLat(),
                    indexDataBean.getResult().getExpressList().get(i).getLng())).title("Marker")
                    .icon(BitmapDescriptorFactory.fromView(marker_view)).extraInfo(bundle));
        }
        resetMarks();
    }

    /**
     * Reclusters each time a pan or zoom settles, since both the set of markers on screen and how
     * far apart they appear change.
     */
    private void changeLocationEvent() {
        //地图状态改变监听
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

                Log.e("Tag","start------>");
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                Log.e("Tag","change------>");
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                Log.e("Tag","zoom----->"+zoom);
                Log.e("Tag","zoom2----->"+mapStatus.zoom);
                // zoom is only recorded here; the recluster below runs whether or not it changed.
                if (zoom != mapStatus.zoom){
                    zoom = mapStatus.zoom;
                }
                resetMarks();
            }
        });

    }

    /**
     * 设置中心点，无动画。
     */
    private void setCenterPoint(double lat, double lng){
        LatLng latLng = new LatLng(lat,lng);
        // The status sets both target and zoom, so recentring also resets the zoom to 15.
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(15).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
    }
    /**
     * 设置中心点，使用animateMapStatus，带有移动动画。
     */
    private void setCenterPoint2(double lat, double lng){
        LatLng latLng = new LatLng(lat,lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(15);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Searches the map's children for the first ZoomControls and hides it with GONE.
     */
    private void hideBotton() {
        View zoom = null;
        int childCount = mainMap.getChildCount();
        for (int i = 0; i <childCount; i++) {
            View child = mainMap.getChildAt(i);
            if (child instanceof ZoomControls){
                zoom = child;
                break;
            }
        }
        Log.e("Tag","在这儿----->");
        zoom.setVisibility(View.GONE);
    }

    /**
     * 位置信息监听类。
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix that arrives while mainMap is null, as after unbinding, is ignored.
            if (location == null || mainMap == null)
                return;
            // Direction is fixed at 100 degrees; only accuracy, latitude and longitude come from
            // the fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .// 此处设置开发者获取到的方向信息，顺时针0-360
                            direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            Log.e("Tag","lat--->"+location.getLatitude());
            Log.e("Tag","lng--->"+location.getLongitude());
            lat = location.getLatitude();
            lng = location.getLongitude();
            // Every fix is uploaded, not just the first, so the server receives the position about
            // once a minute.
            updatePosition();

            //因为定位不止一次  所以为了不显示刷新显示  设置此Map只显示一次
            if (isFirstLoc) {
                isFirstLoc = false;
                location_point = new LatLng(location.getLatitude(),
                        location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(location_point).zoom(15);
                // Animates to the first fix at zoom 15; later fixes only move the location dot.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 重新设置maker
     */
    private void resetMarks() {
        Log.e("Tag","size--->"+markerOptionsList.size());
        // Clusters greedily over what is on screen. Markers whose projected point lies within
        // 0..width by 0..height are kept, and each kept marker joins the first existing cluster
        // whose bounds contain it or else starts a new one. With A, B and C in list order, A
        // founds cluster 1, B joins it because it lies inside its bounds, and C founds cluster 2
        // because it lies outside, so the result depends on list order.
        Projection projection = mainMap.getMap().getProjection();
        markerOptionsListInView.clear();
        for (MarkerOptions mp : markerOptionsList) {
            Point p = projection.toScreenLocation(mp.getPosition());
            if (p.x >= 0 && p.y >= 0 && p.x <= width && p.y <= height) {
                markerOptionsListInView.add(mp);
            }
        }
        ArrayList<MyMarkerCluster> clustersMarker = new ArrayList<>();
        for (MarkerOptions mp : markerOptionsListInView){//遍历当前展示的mark并把其归类到相应的聚合点组里
            if (clustersMarker.size() == 0){
                clustersMarker.add(new MyMarkerCluster(this,mp,projection,60));
                continue;
            }
            boolean isIn = false;
            for (MyMarkerCluster cluster : clustersMarker){//聚合点组
                if (cluster.getBounds().contains(mp.getPosition())) {
                    cluster.addMarker(mp);
                    isIn = true;
                    break;
                }
            }
            if (!isIn){
                clustersMarker.add(new MyMarkerCluster(this,mp,projection,60));
            }
        }

        for (MyMarkerCluster mmc : clustersMarker){
            // Each cluster settles its position and icon only once all of its members have been
            // added.
            mmc.setpositionAndIcon();
        }

        // Clearing removes every overlay, including the previous clusters, before the new ones are
        // added, so each call fully redraws the markers.
        baiduMap.clear();
        for (MyMarkerCluster cluster : clustersMarker){
            baiduMap.addOverlay(cluster.getOptions());
        }
    }

    private void getMianData() {
        showLoadingProgress(this);
        startGetClientWithAtuh("/api/Home/Info");
    }

    /**
     * Fills a popup from one order and shows it below imPoint at full width. Status 0 shows the
     * site, address and phone description, with the rating hidden and calling off. Any other
     * status shows the driver's rating, plate, name and consignment address, and the call icon
     * dials the order's phone.
     */
    private void showIndexPop(IndexDataBean.ResultBean.ExpressListBean bean) {
        View view=View.inflate(this, R.layout.index_pop, null);
        TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_post_name = (TextView) view.findViewById(R.id.tv_post_name);
        TextView tv_post_person = (TextView) view.findViewById(R.id.tv_post_person);
        TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
        TextView tv_car_num = (TextView) view.findViewById(R.id.tv_car_num);
        TextView tv_post_address = (TextView) view.findViewById(R.id.tv_post_address);
        ImageView im_call = (ImageView) view.findViewById(R.id.im_call);
        RatingBar  ratingBar = (RatingBar) view.findViewById(R.id.ratingbar2);
        ImageView im_post = (ImageView) view.findViewById(R.id.im_post);

        popupWindow = new PopupWindow()
        {
            @Override
            public void dismiss()
            {
                super.dismiss();
            }
        };
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);

        //设置订单详情
        tv_order_num.setText(""+bean.getNumber());
        tv_post_name.setText(bean.getCompany());
        tv_status.setText(""+bean.getStatusDescribe());
        Glide.with(this).load(bean.getCompanyImage()).into(im_post);
        if (bean.getStatus() == 0){
            tv_score.setVisibility(View.INVISIBLE);
            ratingBar.setVisibility(View.INVISIBLE);
            tv_car_num.setText(bean.getPhoneDiscribe());
            tv_post_person.setText(bean.getSiteName());
            tv_post_address.setText(bean.getCurrentAddress());
            im_call.setClickable(false);
        }else{
            tv_score.setVisibility(View.VISIBLE);
            tv_score.setText(""+bean.getDriver().getAverage());
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(bean.getDriver().getAverage());
            tv_car_num.setText(""+bean.getDriver().getNumberPlates());
            tv_post_person.setText(bean.getDriver().getName());
            tv_post_address.setText(bean.getConsignAddress());
            im_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startCall(bean.getPhone());
                }
            });
        }

        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        // The background together with outside-touchable lets a touch outside the popup close it,
        // and focusable lets the popup take back presses.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(imPoint,0,0);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results with MY_PERMISSIONS_REQUEST_CAMERA are examined, one permission at a time.
        // A storage grant calls downloadApp again, which now finds the permission and starts the
        // download. Camera and audio grants do nothing, and a non-grant of any of the three shows
        // a toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 通过返回码来进行判断权限是否开启 成功开启或失败
        if (requestCode ==MY_PERMISSIONS_REQUEST_CAMERA){
            for (int index = 0;index < permissions.length;index++){
                switch (permissions[index]) { //判断是那个权限
                    case Manifest.permission.CAMERA: //拍照
                        if (grantResults[index] ==PackageManager.PERMISSION_GRANTED){

                        }else if (grantResults[index] == PackageManager.PERMISSION_DENIED){
                            showToast(mActivity,"应用没有拍照权限，请授权！");
                        }else{
                            showToast(mActivity,"应用没有拍照权限，请授权！");

                        }
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE: //下载安装包用的存储权限
                        if (grantResults[index] ==PackageManager.PERMISSION_GRANTED){
                            //进行应用下载
                            downloadApp();
                        }else if (grantResults[index] == PackageManager.PERMISSION_DENIED){
                            showToast(mActivity,"没有下载应用的权限，请授权！");

                        }else{
                            showToast(mActivity,"没有下载应用的权限，请授权！");

                        }
                        break;
                    case Manifest.permission.RECORD_AUDIO:  //麦克风权限
                        if (grantResults[index] ==PackageManager.PERMISSION_GRANTED){

                        }else if (grantResults[index] == PackageManager.PERMISSION_DENIED){
                            showToast(mActivity,"应用没有访问麦克风的权限，请授权！");

                        }else{
                            showToast(mActivity,"应用没有访问麦克风的权限，请授权！");

                        }
                        break;
                }
            }

        }

    }
}
