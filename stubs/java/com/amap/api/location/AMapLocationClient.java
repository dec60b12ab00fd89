/* Stand-in for the AMap (Gaode) location SDK's AMapLocationClient: reports the place given by the
 * Java system property "dxyy.location" ("latitude,longitude,province,city,district,address", e.g.
 * "31.23,121.47,上海市,上海市,黄浦区,人民广场"), read by startLocation. Results go to the listener
 * on the main looper: error code 0 with those values, or a non-zero error code when the property
 * is unset or malformed. With setOnceLocation(true) there is one delivery; otherwise one every
 * two seconds until stopLocation. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String LOCATION_PROPERTY = "dxyy.location";
    private static final int LOCATION_FAILED = 1;
    private static final long REPEAT_INTERVAL_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile AMapLocationListener listener;
    private volatile AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile boolean started;
    private volatile String setting;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            boolean once = option.onceLocation;
            if (once) {
                started = false;
            }
            AMapLocationListener target = listener;
            if (target != null) {
                target.onLocationChanged(parse(setting));
            }
            if (!once && started) {
                handler.postDelayed(this, REPEAT_INTERVAL_MILLIS);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        // Read once per start, so changing the property affects the next startLocation, not
        // deliveries already repeating.
        setting = System.getProperty(LOCATION_PROPERTY);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private static AMapLocation parse(String value) {
        if (value != null) {
            String[] parts = value.split(",", 6);
            if (parts.length == 6) {
                try {
                    double latitude = Double.parseDouble(parts[0].trim());
                    double longitude = Double.parseDouble(parts[1].trim());
                    // Coordinates outside ±90 latitude or ±180 longitude count as malformed.
                    if (Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180) {
                        return new AMapLocation(0, latitude, longitude, parts[2].trim(), parts[3].trim(),
                                parts[4].trim(), parts[5].trim());
                    }
                } catch (NumberFormatException e) {
                    // Falls through to the failed result.
                }
            }
        }
        return new AMapLocation(LOCATION_FAILED, 0, 0, "", "", "", "");
    }
}
