package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker: a marker on the map, made by BaiduMap.addOverlay from
 * the values its MarkerOptions held at that time.
 */
public class Marker {

    final LatLng position;
    final String title;
    final BitmapDescriptor icon;
    final Bundle extraInfo;
    final float anchorX;
    final float anchorY;

    Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
        extraInfo = options.extraInfo;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
