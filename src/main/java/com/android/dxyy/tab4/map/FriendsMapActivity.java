/*
 * Map screen that places user avatars as markers. onCreate configures the map and asks
 * LocationHelper for a fix. Each fix is stored and triggers a user-list request for the current
 * segment. Segment taps go through refreshUsers, which reuses a segment's cached list if it is
 * non-empty and otherwise requests it. Replies are cached under the segment that sent them and
 * drawn only if that segment is still selected. Markers are added asynchronously as each avatar
 * loads, and markerGeneration discards avatars from a superseded draw. Tapping a marker opens that
 * user's home page.
 */
package com.android.dxyy.tab4.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.SegmentView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.LocationHelper;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.PermissionRequester;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.invite.MyInviteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows users on the map; segment 0 is a random search, segment 1 the users nearby. Each
 * segment's results are cached after the first load.
 */
public class FriendsMapActivity extends BaseActivity implements AMap.OnMarkerClickListener {

    /* Start view */
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.segmentView)
    SegmentView segmentView;
    /* End view */

    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Stays null until the first location callback. refreshUsers refuses to load anything while it
     * is null.
     */
    private AMapLocation location = null;
    /**
     * Either 0 or 1. It selects which cache is used and is also sent to the server as a request
     * parameter.
     */
    private int segmentIndex = 0;
    /**
     * Cache for segment 0, while inviteUsers holds segment 1. An empty list counts as not loaded,
     * so a segment whose reply was empty is requested again on the next switch.
     */
    private List<UserModel> nearbyUsers = new ArrayList<>();// 缓存加载后的数据
    private List<UserModel> inviteUsers = new ArrayList<>();
    /**
     * Incremented on every redraw. Pending avatar callbacks compare it with their snapshot and
     * skip their marker if a newer draw has started.
     */
    private int markerGeneration = 0;


    /**
     * 分段菜单变化了
     *
     * @param view  控件
     * @param index 位置
     */
    private void onSegmentChanged(View view, int index) {
        segmentIndex = index;
        refreshUsers();
    }

    /**
     * 权限申请的回调
     * @param responseString
     */
    private static void onAuthResult(String responseString) {
        // Only the exact reply "success" reopens the map; any other reply does nothing.
        if (responseString.equals("success")) {
            ActivityStack.startActivity(FriendsMapActivity.class);
        }
    }

    /**
     * 请求数据
     */
    private void requestUserList(AMapLocation lastLocation) {
        MyJSONObject params = new MyJSONObject();
        params.put("longitude", lastLocation.getLongitude());
        params.put("latitude", lastLocation.getLatitude());
        params.put("segmentIndex", segmentIndex);
        // Captured now, so the reply is filed under the segment that asked, even if the user
        // switches segments meanwhile.
        final int requestIndex = segmentIndex;
        RequestMg.sendRequest(HTTP.GetMapUserList, params, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                // The result is stored under the segment that sent the request, and shown only
                // if that segment is still selected.
                List<UserModel> list = model.getList(UserModel[].class);
                // 缓存数据
                if (requestIndex == 0) {
                    nearbyUsers = list;
                } else if (requestIndex == 1) {
                    inviteUsers = list;
                }
                // For example, request segment 0 and switch to 1 before the reply arrives: the
                // list is cached in nearbyUsers but not drawn.
                if (requestIndex != segmentIndex) {
                    return;
                }
                // An empty reply shows an alert, and confirming it opens the invite screen.
                if (list == null || list.size() == 0) {
                    DefaultAlert.showConfirmOnly("暂无数据，邀请好友一起吧~", () -> {
                        openInvite();
                    });
                } else {
                    showUsersOnMap(list);
                }
            }

            @Override
            public void fail(int errorCode, String responseString) {
                MyTool.showToast("请求失败");
            }
        });
    }

    private static void openInvite() {
        ActivityStack.startActivity(MyInviteActivity.class);
    }

    /**
     * 刷新用户列表
     */
    private void refreshUsers() {
        // The request needs the coordinates, so segment taps before the first fix only show a
        // toast.
        if (location == null) {
            MyTool.showToast("定位失败");
            return;
        }
        // 逻辑都收向这里请求
        if (segmentIndex == 0 && nearbyUsers.size() > 0) {
            showUsersOnMap(nearbyUsers);
            return;
        }
        if (segmentIndex == 1 && inviteUsers.size() > 0) {
            showUsersOnMap(inviteUsers);
            return;
        }
        requestUserList(location);
    }

    /**
     * 申请定位权限，成功后打开地图页
     */
    public static void relaunchIfAuthorized() {
        // Static entry point. The screen is started from onAuthResult only after the permission
        // request reports success.
        PermissionRequester.requestLocationPermission((responseString) -> onAuthResult(responseString));
    }

    /**
     * 设置定位样式
     */
    private void setupLocationStyle() {
        // An alpha of 15 out of 255 gives a nearly transparent blue for the accuracy circle.
        int strokeColor = Color.argb(15, 0, 0, 180); // 值范围0-255
        int fillColor = Color.argb(15, 0, 0, 180); // 值范围0-255
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);// 定位一次，且将视角移动到地图中心点。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(strokeColor);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(fillColor);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        float zoomLevel = 13f;
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    private void addUserMarker(UserModel user) {
        // 创建头部视图
        MarkerAvatarView headerView = new MarkerAvatarView(this);
        // Snapshot of the draw this marker belongs to. If showUsersOnMap runs again before the
        // avatar loads, the values differ and the old user is not added to the cleared map.
        final int generation = markerGeneration;
        StringCallback callback = (markerImageKey) -> {
            if (generation == markerGeneration) {
                createUserMarker(user, headerView, markerImageKey);
            }
        };
        // The callback fires after the avatar image loads, or at once when the user has no header
        // image.
        headerView.bindUser(user, callback);
    }

    /**
     * 将列表数据添加到图上
     */
    private void showUsersOnMap(List<UserModel> list) {
        // A null or empty list returns early, leaving the existing markers on the map. The check
        // on navView and titleTV stops drawing if the screen's views are gone.
        if (aMap == null || navView == null || navView.titleTV == null || list == null || list.size() <= 0) {
            return;
        }
        // Clearing before incrementing the generation removes the old markers, and the increment
        // makes any late callbacks from the previous draw drop out.
        aMap.clear();
        markerGeneration++;
        if (list.size() > 0) {
            for (UserModel user : list) {
                addUserMarker(user);
            }
        }
    }

    private void createUserMarker(UserModel user, MarkerAvatarView headerView, String markerImageKey) {
        LatLng latLng = new LatLng(user.getLatitude(), user.getLongitude());
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        // The icon is rendered from the avatar view at this moment, which is why marker creation
        // waits for the image load.
        markerOption.icon(BitmapDescriptorFactory.fromView(headerView));
        Marker marker = aMap.addMarker(markerOption);
        // The user is attached to the marker so that onMarkerClick can recover it.
        marker.setObject(user);
        // The same listener is set again for every marker; repeating it has no further effect.
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 当收到定位信息后的回调
     */
    private void onLocationUpdated(AMapLocation aMapLocation) {
        // Each fix requests directly and bypasses the caches in refreshUsers, so the current
        // segment's cache is refreshed.
        location = aMapLocation;
        requestUserList(aMapLocation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_friends_map);
        navView.setTitle("地图找朋友");
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();// 地图控件
        uiSettings.setScaleControlsEnabled(true);// 控制比例尺控件是否显示
        uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        uiSettings.setCompassEnabled(true);// 设置指南针
        uiSettings.setZoomControlsEnabled(true);// 设置放大缩小显示
        setupLocationStyle();
        // The fix arrives asynchronously. The first request is sent from onLocationUpdated, not
        // from here.
        LocationHelper.requestLocation((location)->onLocationUpdated(location));
        segmentView.setClickListener((view,index)->onSegmentChanged(view,index));
        AppInitManager.logEvent(AppInitManager.mapActivityCreate);
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        UserModel user = (UserModel) marker.getObject();
        HomePageActivity.openUserHome(user.getUserId());
        // Returning true consumes the tap, so the map's default marker handling is skipped.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view must receive the activity's lifecycle calls; pause, resume and save-state
        // are forwarded after the superclass call.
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
