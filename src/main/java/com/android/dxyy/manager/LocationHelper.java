/*
 * Runs one-shot AMap location fixes through a lazily created singleton, once requestLocation has
 * obtained the location permission. startLocation builds a fresh client, marks the helper busy and
 * routes the SDK callback to onLocated. onLocated clears the busy flag, copies a successful fix
 * into the logged-in user's profile, hands the fix (or null on failure) to the caller's listener
 * and stops the client. Only one fix can be in flight at a time; calls made meanwhile are dropped.
 */
package com.android.dxyy.manager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.dxyy.model.UserModel;

public class LocationHelper {

    private static volatile LocationHelper instance;
    private AMapLocationClient locationClient = null;
    private AMapLocationListener locationListener = null;
    /**
     * True from startLocation until onLocated runs; it blocks overlapping requests.
     */
    private boolean isLocating = false;

    /**
     * Double-checked lazy creation; volatile on instance keeps other threads from seeing a partly
     * built object.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    private void onLocated(AMapLocation location) {
        // Cleared first so a later startLocation can run even while this result is still being
        // handled.
        isLocating = false;
        if (location != null) {
            // AMap reports error code 0 for a successful fix; any other code is treated as a
            // failure.
            if (location.getErrorCode() == 0) {
                //定位成功
                MyTool.print("获取位置：" + location.getCity() + "·" + location.getAoiName());
                saveLocationToUser(location);
                if (locationListener != null) {
                    locationListener.onLocationChanged(location);
                }
            } else {
                //定位失败
                if (locationListener != null) {
                    // Failures reach the listener as null, so listeners must accept a null
                    // location; the toast appears only when a listener is set.
                    locationListener.onLocationChanged(null);
                    MyTool.showToast("定位失败");
                }
            }
        } else {
            if (locationListener != null) {
                locationListener.onLocationChanged(null);
                MyTool.showToast("定位失败");
            }
        }
        // Stops the client created by the matching startLocation call.
        locationClient.stopLocation();
    }

    public static void requestLocation(AMapLocationListener amapLocationListener) {
        PermissionRequester.requestLocationPermission((result) -> {
            // Location starts only when the permission callback reports exactly "success"; any
            // other result leaves the listener uncalled.
            if (result.equals("success")) {
                getInstance().startLocation(amapLocationListener);
            }
        });
    }

    private static void onUpdateResult(String msg) {

    }

    //保存位置和城市信息到当前用户
    private void saveLocationToUser(AMapLocation location) {
        // Only a logged-in user is updated. The fix's coordinates and address parts are written to
        // the model returned by copy(), which is then saved through update.
        if (UserModel.isLogin()) {
            UserModel newModel = UserModel.user.copy();
            newModel.setLongitude(location.getLongitude());
            newModel.setLatitude(location.getLatitude());
            newModel.setLocationText(location.getAddress());
            newModel.setLocationProvinceText(location.getProvince());
            newModel.setLocationCityText(location.getCity());
            newModel.setLocationAreaText(location.getDistrict());
            newModel.update((s) -> {
                onUpdateResult(s);
            });
        }
    }

    public void startLocation(AMapLocationListener listener) {
        // A busy helper returns without storing the new listener, so that caller is never called
        // back; the toast shows only if an earlier listener exists.
        if (isLocating) {
            if (locationListener != null) {
                MyTool.showToast("正在定位中");
            }
            return;
        }

        this.locationListener = listener;

        //初始化client
        locationClient = new AMapLocationClient(ActivityStack.getTopActivity());

        //设置定位回调监听
        locationClient.setLocationListener((location) -> {
            onLocated(location);
        });
        // Each call creates a new client and option set, using the top activity as context, with
        // high accuracy, a single fix and cached positions enabled.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        option.setOnceLocation(true);

        option.setOnceLocationLatest(true);
        //使用缓存定位
        option.setLocationCacheEnable(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
        // Set only after startLocation returns; onLocated resets it.
        isLocating = true;
    }
}
