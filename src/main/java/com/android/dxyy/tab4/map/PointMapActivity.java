/*
 * Map screen that shows one given point. openLocation rejects zero coordinates and requests
 * location permission. On success it launches the screen with the coordinates passed as strings.
 * onCreate parses them back, configures the map and the own-location style, places a marker on the
 * point and centers the camera there, then starts location updates.
 */
package com.android.dxyy.tab4.map;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.LocationHelper;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.PermissionRequester;

public class PointMapActivity extends BaseActivity {

    /* Start View */
    @BindView(R.id.mapView)
    MapView mapView;
    /* End View */

    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Parsed in onCreate from param0 (longitude) and param1 (latitude).
     */
    private double longitude;
    private double latitude;

    private static void launchPointMap(double longitude, double latitude, String responseString) {
        if (responseString.equals("success")) {
            // The doubles travel as strings, for example 116.397 becomes "116.397".
            // Double.parseDouble in onCreate reads back the same value.
            String lngStr = ""+longitude;
            String latStr = ""+latitude;
            BaseModel model = BaseModel.withParam(lngStr,latStr);
            ActivityStack.startActivityWithModel(PointMapActivity.class,model);
        }
    }

    public static void openLocation(double longitude,double latitude) {
        // Either coordinate being exactly 0 is rejected. For example, (0, 39.9) only shows a
        // toast.
        if (longitude == 0 || latitude == 0) {
            MyTool.showToast("位置信息有误，无法定位");
            return;
        }
        PermissionRequester.requestLocationPermission((responseString) -> launchPointMap(longitude,latitude,responseString));
    }

    /**
     * 设置定位样式
     */
    private void setupLocationStyle() {
        // An alpha of 16 out of 255 keeps the accuracy circle almost transparent.
        int strokeColor = Color.argb(16, 0, 0, 180);
        int fillColor = Color.argb(16, 0, 0, 180);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Uses type 0, not the 1 used by the friends map. The camera is positioned explicitly in
        // addPointMarker instead.
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(strokeColor);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(fillColor);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        float zoomLevel = 15;
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    private void addPointMarker() {
        // LatLng takes latitude first, the reverse of the order stored in the params.
        LatLng latLng = new LatLng(latitude,longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_point));
        aMap.addMarker(markerOption);
        // Centers on the point at zoom 15 with no tilt or bearing. Because it runs after
        // setupLocationStyle, this camera move is the one that stays.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
        aMap.moveCamera(cameraUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_point_map);
        navView.setTitle("位置信息");
        // A value that is not numeric makes parseDouble throw a NumberFormatException.
        longitude = Double.parseDouble(getParam().getParam0());
        latitude = Double.parseDouble(getParam().getParam1());
        // The map view needs the saved state before getMap and later calls. Pause, resume,
        // save-state and destroy are forwarded the same way further down.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();// 地图控件
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScaleControlsEnabled(true);// 控制比例尺控件是否显示
        uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        uiSettings.setCompassEnabled(true);// 设置指南针
        uiSettings.setZoomControlsEnabled(true);// 设置放大缩小显示
        setupLocationStyle();
        addPointMarker();
        // 开始定位显示
        LocationHelper.getInstance().startLocation(null);
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
