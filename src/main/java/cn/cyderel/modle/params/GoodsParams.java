/*
 * Mutable holder for one goods-list query. Each value is set separately through a setter and read
 * back through a getter, with no validation, so a caller fills it before use.
 */
package cn.cyderel.modle.params;

/**
 * Query parameters for a goods list: paging, location, city and token.
 */
public class GoodsParams {
    private int pageNo;
    private int pageSize;
    /**
     * Longitude and latitude default to 0.0, which is a real point, so an unset location cannot be
     * told apart from one at 0,0.
     */
    private double longitude;
    private double latitude;
    private long cityId;
    /**
     * token stays null until set.
     */
    private String token;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
