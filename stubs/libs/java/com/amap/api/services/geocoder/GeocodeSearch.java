// Stand-in for AMap's geocoding service (com.amap.api.services): looks a city name up in a built-in table of major Chinese cities.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;

public class GeocodeSearch {

    /** Any code other than AMapException.CODE_AMAP_SUCCESS is a failure; this one means "no such place". */
    private static final int CODE_NOT_FOUND = 1901;

    /** City name (without 市), latitude, longitude: approximate city centres. */
    private static final String[] CITIES = {
            "北京,39.9042,116.4074", "上海,31.2304,121.4737", "广州,23.1291,113.2644", "深圳,22.5431,114.0579",
            "杭州,30.2741,120.1551", "南京,32.0603,118.7969", "成都,30.5728,104.0668", "重庆,29.5630,106.5516",
            "武汉,30.5928,114.3055", "西安,34.3416,108.9398", "天津,39.3434,117.3616", "苏州,31.2990,120.5853",
            "长沙,28.2282,112.9388", "郑州,34.7466,113.6254", "沈阳,41.8057,123.4315", "大连,38.9140,121.6147",
            "青岛,36.0671,120.3826", "济南,36.6512,117.1201", "哈尔滨,45.8038,126.5350", "长春,43.8171,125.3235",
            "石家庄,38.0428,114.5149", "太原,37.8706,112.5489", "合肥,31.8206,117.2272", "福州,26.0745,119.2965",
            "厦门,24.4798,118.0894", "南昌,28.6829,115.8582", "昆明,24.8801,102.8329", "贵阳,26.6470,106.6302",
            "南宁,22.8170,108.3665", "海口,20.0440,110.1999", "三亚,18.2528,109.5119", "兰州,36.0611,103.8343",
            "西宁,36.6171,101.7782", "银川,38.4872,106.2309", "乌鲁木齐,43.8256,87.6168", "拉萨,29.6520,91.1721",
            "呼和浩特,40.8426,111.7492", "宁波,29.8683,121.5440", "无锡,31.4912,120.3119", "东莞,23.0207,113.7518",
            "佛山,23.0215,113.1214", "温州,27.9943,120.6994", "珠海,22.2710,113.5767", "常州,31.8107,119.9740",
            "徐州,34.2058,117.2841", "烟台,37.4638,121.4479", "泉州,24.8741,118.6757", "洛阳,34.6197,112.4540",
            "香港,22.3193,114.1694", "澳门,22.1987,113.5439", "台北,25.0330,121.5654",
    };

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /** Answers later on the main thread: the city's centre with CODE_AMAP_SUCCESS, or CODE_NOT_FOUND and no matches. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final OnGeocodeSearchListener listener = mListener;
        final LatLonPoint point = find(query.getLocationName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (point != null) {
                    listener.onGeocodeSearched(new GeocodeResult(Collections.singletonList(new GeocodeAddress(point))),
                            AMapException.CODE_AMAP_SUCCESS);
                } else {
                    listener.onGeocodeSearched(new GeocodeResult(Collections.<GeocodeAddress>emptyList()), CODE_NOT_FOUND);
                }
            }
        });
    }

    private static LatLonPoint find(String name) {
        if (name == null) {
            return null;
        }
        name = name.trim();
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        for (String city : CITIES) {
            String[] parts = city.split(",");
            if (parts[0].equals(name)) {
                return new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
            }
        }
        return null;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
