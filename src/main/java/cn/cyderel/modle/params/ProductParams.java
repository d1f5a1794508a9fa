/*
 * Plain holder for a goods-detail query: a goods id, longitude and latitude as doubles, and a
 * token string. Each field is read and written through a matching getter and setter, with no
 * checks on the values.
 */
package cn.cyderel.modle.params;

/**
 * Query parameters for a goods detail: goods id, location and token.
 */
public class ProductParams {
    /**
     * The primitive fields stay 0 and 0.0 until they are set, and token stays null.
     */
    private long id;
    private double longitude;
    private double latitude;
    private String token;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
