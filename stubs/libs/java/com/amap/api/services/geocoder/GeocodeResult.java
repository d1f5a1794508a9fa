// Stand-in for AMap's geocoding service (com.amap.api.services): the matches of a lookup.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final List<GeocodeAddress> mAddressList;

    GeocodeResult(List<GeocodeAddress> addressList) {
        mAddressList = addressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return mAddressList;
    }
}
