/*
 * Carries a chosen point to whoever handles it: coordinates, hot-zone price and id, address, name
 * and a type saying which end it is and how it was chosen. Serializable, so it can also travel in
 * an Intent or a Bundle.
 */
package cn.bm.zacx.event;

import java.io.Serializable;

/**
 * 选好的上车点或下车点。type：1 上车点、2 下车点（选的地址）；3 上车点、4 下车点（点的地图标记，位置另行设置）
 */
public class EndEvent implements Serializable {
    private double latitude;
    private double longitude;
    private double hotzonePrice;
    private int hotzoneId;
    private String address;
    private String name;
    private int type;

    /**
     * Leaves the coordinates at 0.0 and address and name null; callers then set the position with
     * the setters.
     */
    public EndEvent(int type) {
        this.type = type;
    }

    /**
     * Does not take hotzoneId, which stays 0 unless setHotzoneId is called.
     */
    public EndEvent(double latitude, double longitude, double hotzonePrice, String address, String name, int type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.hotzonePrice = hotzonePrice;
        this.address = address;
        this.name = name;
        this.type = type;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setHotzonePrice(double hotzonePrice) {
        this.hotzonePrice = hotzonePrice;
    }

    public void setHotzoneId(int hotzoneId) {
        this.hotzoneId = hotzoneId;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
