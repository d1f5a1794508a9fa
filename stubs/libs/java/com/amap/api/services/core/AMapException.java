// Stand-in for AMap's geocoding service (com.amap.api.services): its error type and the success code.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
