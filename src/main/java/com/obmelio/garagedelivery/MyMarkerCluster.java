/*
 * Groups nearby Baidu map markers into one cluster marker. The constructor turns a square of
 * gridSize pixels around the first marker into a LatLng bounds and starts the member list with
 * that marker. More markers are added with addMarker, and setpositionAndIcon then finishes the
 * options that getOptions returns. A one-member cluster keeps the first marker's position and icon
 * and takes its extra info. A larger cluster moves to the members' average position, carries all
 * their data under "list", and gets an icon drawn from layout_marker that shows the member count.
 */
package com.obmelio.garagedelivery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.obmelio.garagedelivery.bean.IndexDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于百度SDK的标点集合点
 */
public class MyMarkerCluster {

    /**
     * Built up by the constructor and setpositionAndIcon; setOptions replaces it outright.
     */
    private MarkerOptions options = new MarkerOptions();
    public LatLngBounds bounds;
    private ArrayList<MarkerOptions> includeMarkers;
    private Marker marker;
    private Activity activity;

    /**
     * 地图标点的集合
     *
     * @param activity 用于获取布局填充器
     * @param first    用于初始化相应的经纬度范围的标点
     * @param projection 用于屏幕坐标与经纬度之间的转换
     * @param gridSize   用于设定集合点大小，单位为(px)
     */
    public MyMarkerCluster( Activity activity, final MarkerOptions first, Projection projection, int gridSize ) {
        this.activity = activity;
        //获取到该标点在屏幕中的相应坐标
        Point point = projection.toScreenLocation( first.getPosition() );
        //相对于该标点位置的的左下角坐标
        Point leftDown = new Point( point.x - gridSize, point.y + gridSize );
        //相对于该标点位置的右上角坐标
        Point rightUp = new Point( point.x + gridSize, point.y - gridSize );
        System.out.println( "point.x - gridSize----->" + (point.x - gridSize) );
        System.out.println( "point.y + gridSize----->" + (point.y + gridSize) );
        System.out.println( "point.x + gridSize----->" + (point.x + gridSize) );
        System.out.println( "point.y - gridSize----->" + (point.y - gridSize) );
        //将该左下角和右上角坐标转换成百度经纬度，便于转换成坐标范围
        LatLng ru = projection.fromScreenLocation( rightUp );
        // Screen y grows downward, so the lower-left corner is at y + gridSize. E.g. a marker at
        // screen (100, 200) with gridSize 50 gives leftDown (50, 250) and rightUp (150, 150), a
        // 100-pixel square whose corners become the bounds.
        LatLng lf = projection.fromScreenLocation( leftDown );
        //用于判断标点是否在其坐标范围内
        bounds = new LatLngBounds.Builder().include( ru ).include( lf ).build();
        // The cluster starts with the first marker's title, position and icon, anchored at its
        // centre.
        options.anchor( 0.5f, 0.5f )
                .title( first.getTitle() )
                .position( first.getPosition() )
                .icon( first.getIcon() )
                .title( first.getTitle() )
                .draggable( true );
        // The first marker is always a member, so the list is never empty and the averaging in
        // setpositionAndIcon never divides by zero.
        includeMarkers = new ArrayList<>();
        includeMarkers.add( first );
    }


    /**
     * 添加点到集合点中
     *
     * @param markerOption 要加入集合点的标点
     */
    public void addMarker( MarkerOptions markerOption ) {
        includeMarkers.add( markerOption );
    }

    /**
     * 设置集合点坐标和图标
     */
    public void setpositionAndIcon() {
        int size = includeMarkers.size();//以集合点的标点个数用于设置该标签的坐标
        System.out.println( "size---------------->" + size );
        // With one member the cluster keeps the constructor's position and icon and takes that
        // marker's extra info; getExtraInfo() is dereferenced, so every member needs an extra-info
        // bundle.
        if (size == 1) {
            System.out.println( "" + includeMarkers.get( 0 ).getExtraInfo().getString( "need" ) );
            options.title( "11" );
            options.extraInfo( includeMarkers.get( 0 ).getExtraInfo() );
        } else {

            double lat = 0, lng = 0;
            Bundle extraInfo2 = new Bundle();
            String str = "";
            //用for遍历地址集合父类的标点，用于设置相应的简要图文信息
            List<IndexDataBean.ResultBean.ExpressListBean> list = new ArrayList<>();
            // Sums coordinates for a plain mean, e.g. members at (30.0, 120.0) and (30.2, 120.4)
            // give (30.1, 120.2). Each member's "data" entry must be an ExpressListBean, or the
            // cast fails.
            for (MarkerOptions op : includeMarkers) {
                lat += op.getPosition().latitude;
                lng += op.getPosition().longitude;
                str += op.getTitle() + "\n";
                IndexDataBean.ResultBean.ExpressListBean express = (IndexDataBean.ResultBean.ExpressListBean) op.getExtraInfo().getSerializable( "data" );
                list.add( express );
                System.out.println( "point-------------------------" + op.getPosition() );
            }
            // The list is an ArrayList and therefore Serializable, so every member's item travels
            // in the cluster's bundle under "list".
            extraInfo2.putSerializable( "list", (Serializable) list );
            options.position( new LatLng( lat / size, lng / size ) );
            options.extraInfo( extraInfo2 );
            Log.e( "Tag", "" );
            //根据元素的个数设置相应的bitmap图标
            switch (size / 10) {
                case 0:
                    options.icon( BitmapDescriptorFactory.fromBitmap( getViewBitmap( getView( size, R.mipmap.locating ) ) ) );
                    break;
                case 1:
                    options.icon( BitmapDescriptorFactory.fromBitmap( getViewBitmap( getView( size, R.mipmap.locating ) ) ) );
                    break;
                case 2:
                    options.icon( BitmapDescriptorFactory.fromBitmap( getViewBitmap( getView( size, R.mipmap.locating ) ) ) );
                    break;
                case 3:
                    options.icon( BitmapDescriptorFactory.fromBitmap( getViewBitmap( getView( size, R.mipmap.locating ) ) ) );
                    break;
                case 4:
                    options.icon( BitmapDescriptorFactory.fromBitmap( getViewBitmap( getView( size, R.mipmap.locating ) ) ) );
                    break;
                default:
                    options.icon( BitmapDescriptorFactory.fromBitmap( getViewBitmap( getView( size, R.mipmap.locating ) ) ) );
                    break;
            }
        }


    }


    public LatLngBounds getBounds() {
        return bounds;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /**
     * Replacing the options discards what the constructor and setpositionAndIcon built.
     */
    public void setOptions( MarkerOptions options ) {
        this.options = options;
    }

    /**
     * 用于获取标点的view
     *
     * @param sum      元素个数
     * @param draw_two 标点背景
     * @return 标点的view
     */
    public View getView( final int sum, final int draw_two ) {
        View view_point = activity.getLayoutInflater().inflate( R.layout.layout_marker, null );
        TextView tv_point_num = (TextView) view_point.findViewById( R.id.tv_point_num );
        // The count label shows only for clusters of two or more members.
        if (sum > 1) {
            tv_point_num.setText( sum + "" );
            tv_point_num.setVisibility( View.VISIBLE );
        } else {
            tv_point_num.setVisibility( View.INVISIBLE );
        }
        return view_point;
    }

    /**
     * 重要方法，用于BitmapDescriptorFactory.fromBitmap();方法直接获取view
     *
     * @param view 需要转化成bitmap的view
     * @return 返回bitmap类型，便于修改图标的效果
     */
    public static Bitmap getViewBitmap( View view ) {
        // A view that was never attached has no size. Measuring with UNSPECIFIED lets it take its
        // content size, and the layout at the origin applies that size, so the drawing cache has
        // something to draw.
        view.measure( View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ),
                View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ) );

        view.layout( 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight() );

        view.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache, not a separate copy.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

}
