package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap: the map of one MapView. It keeps the status (target
 * and zoom, Beijing at zoom 12 until it is moved), the markers that addOverlay adds and clear
 * removes, the user's location data and the listeners. A status change tells the status listener
 * start, change and finish at once (no animation); the loaded callback runs once the view has
 * been laid out with a size; a tap on a marker's icon goes to the marker listener.
 */
public class BaiduMap {

    final MapView view;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private final List<Marker> markers = new ArrayList<>();
    private final Projection projection = new Projection(this);
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;
    private boolean loaded;

    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener mapStatusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus old = status;
        LatLng target = update.status.target != null ? update.status.target : old.target;
        float zoom = Float.isNaN(update.status.zoom) ? old.zoom : update.status.zoom;
        status = new MapStatus(target, zoom);
        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChangeStart(old);
            mapStatusChangeListener.onMapStatusChange(status);
            mapStatusChangeListener.onMapStatusChangeFinish(status);
        }
        view.invalidate();
    }

    /**
     * The stand-in does not animate: the same as setMapStatus.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    /**
     * Runs the callback once the view has been laid out with a size (posted to the main thread),
     * at once if that has already happened.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded) {
            postLoaded();
        }
    }

    /**
     * Called by the view after each layout that gives it a size; only the first counts.
     */
    void onLaidOut() {
        if (loaded) {
            return;
        }
        loaded = true;
        postLoaded();
    }

    private void postLoaded() {
        final OnMapLoadedCallback callback = mapLoadedCallback;
        mapLoadedCallback = null;
        if (callback == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /**
     * Draws each marker's icon with its anchor on its point.
     */
    void drawMarkers(Canvas canvas) {
        for (Marker marker : markers) {
            Bitmap bitmap = iconOf(marker);
            if (bitmap == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.position);
            canvas.drawBitmap(bitmap, p.x - marker.anchorX * bitmap.getWidth(),
                    p.y - marker.anchorY * bitmap.getHeight(), null);
        }
    }

    /**
     * A tap at (x, y) of the view: the topmost marker whose icon covers it goes to the marker
     * listener.
     */
    void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap bitmap = iconOf(marker);
            if (bitmap == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.position);
            float left = p.x - marker.anchorX * bitmap.getWidth();
            float top = p.y - marker.anchorY * bitmap.getHeight();
            if (x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight()) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
    }

    private static Bitmap iconOf(Marker marker) {
        return marker.icon == null ? null : marker.icon.bitmap;
    }
}
