/*
 * Reports the newest last-known position from any system location provider to a listener that
 * initLocation sets once. startLocation does nothing until initLocation has run, and it reports
 * nothing when there is no position or no permission. The callback runs synchronously on the
 * caller's thread and carries only latitude and longitude.
 */
package cn.cyderel.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位：取系统LocationManager最近一次的位置，通过BDLocationListener回调；没有位置时不回调
 */
public class BDLocateUtils {

    private static Context sContext;
    private static BDLocationListener sListener;

    public static void initLocation(Context context, BDLocationListener listener) {
        // Keeps the application context, so the static field does not hold on to an activity.
        sContext = context.getApplicationContext();
        sListener = listener;
    }

    public static void startLocation() {
        if (sContext == null || sListener == null) {
            return;
        }
        LocationManager locationManager = (LocationManager) sContext.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the fix with the latest getTime(), so an older fix from one provider never
                // wins over a newer one from another.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            // 没有定位权限
            return;
        }
        if (last != null) {
            BDLocation bdLocation = new BDLocation();
            bdLocation.setLatitude(last.getLatitude());
            bdLocation.setLongitude(last.getLongitude());
            sListener.onReceiveLocation(bdLocation);
        }
    }
}
