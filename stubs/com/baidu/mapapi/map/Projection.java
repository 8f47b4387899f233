package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection: turns a LatLng into the MapView's pixels and back,
 * by Web Mercator (a world of 256 * 2^zoom pixels) with the map's target at the view's centre.
 * It always uses the map's current status and the view's current size.
 */
public class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        MapStatus status = map.getMapStatus();
        double world = worldSize(status.zoom);
        double x = worldX(point.longitude, world) - worldX(status.target.longitude, world) + map.view.getWidth() / 2.0;
        double y = worldY(point.latitude, world) - worldY(status.target.latitude, world) + map.view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double world = worldSize(status.zoom);
        double x = point.x - map.view.getWidth() / 2.0 + worldX(status.target.longitude, world);
        double y = point.y - map.view.getHeight() / 2.0 + worldY(status.target.latitude, world);
        double longitude = x / world * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(latitude, longitude);
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double worldX(double longitude, double world) {
        return (longitude + 180) / 360 * world;
    }

    private static double worldY(double latitude, double world) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI)) * world;
    }
}
