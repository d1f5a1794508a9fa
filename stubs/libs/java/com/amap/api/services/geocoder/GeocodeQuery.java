// Stand-in for AMap's geocoding service (com.amap.api.services): a place name to look up (the city code is not needed here).
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String mLocationName;

    public GeocodeQuery(String locationName, String city) {
        mLocationName = locationName;
    }

    public String getLocationName() {
        return mLocationName;
    }
}
