/*
 * Serializable boarding point: site and line ids, name, address, coordinates, city and service
 * price, plus a second set of not-center-hot fields and two private flags reachable only through
 * accessors.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

public class BoardingPointBean implements Serializable {
    private boolean isCheck;//是否选中
    public int id;
    public int siteId;
    public String name;
    public String address;
    public int lineId;
    public double latitude;
    public double longitude;
    public String cityName;
    public double servicePrice;


    //以下是接送的两种点
    public String notCenterHotName;//非城市热点名称
    public String notCenterHotAddress;//非城市热点地址
    public double notCenterLatitude;//非城市热点纬度
    public double notCenterLongitude;//非城市热点经度

    public String time;
    /**
     * Starts false, so a point counts as having no not-center-hot data until
     * setHasNotCenterHot(true) is called.
     */
    private boolean hasNotCenterHot = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isHasNotCenterHot() {
        return hasNotCenterHot;
    }

    public void setHasNotCenterHot(boolean hasNotCenterHot) {
        this.hasNotCenterHot = hasNotCenterHot;
    }
}
