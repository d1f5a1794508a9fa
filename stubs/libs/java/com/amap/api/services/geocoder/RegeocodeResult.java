// Stand-in for AMap's geocoding service (com.amap.api.services): a reverse lookup result (never produced here).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
