// Stand-in for AMap's geocoding service (com.amap.api.services): a point in degrees.
package com.amap.api.services.core;

public class LatLonPoint {

    /**
     * The point is immutable in this stub, unlike AMap's LatLonPoint, which has setLatitude and
     * setLongitude.
     */
    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
