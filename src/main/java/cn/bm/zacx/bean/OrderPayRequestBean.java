/*
 * Carries a complete order draft from the order form to the pay screen: start and end addresses,
 * names and coordinates, the passengers, site names, start time, plan, hot zones, money and
 * insurance. It has only the default constructor, so the form fills it through setters before
 * putting it in the Intent, and any field left unset arrives as null or 0.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the order form hands to the pay screen in an Intent to create the order there.
 */
public class OrderPayRequestBean implements Serializable {

    /**
     * Each end has three separate texts, for example startAddress, startAddressName and
     * startSiteName, each set on its own.
     */
    private String startAddress;
    private String endAddress;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    /**
     * This list sits inside a Serializable object carried by an Intent, so the list and every
     * PassenerInfo in it must be serializable, or writing the extra fails.
     */
    private List<PassenerInfo> passenerInfoList;
    private String startSiteName;
    private String endSiteName;
    /**
     * Kept as text, in whatever format the form writes.
     */
    private String startTime;
    private int planId;
    private String startAddressName;
    private String endAddressName;
    /**
     * Left 0 if the form never sets them.
     */
    private int startHotzoneId;
    private int endHotzoneId;
    /**
     * Held as a double; adding two such amounts, 0.1 and 0.2, gives 0.30000000000000004 rather
     * than 0.3.
     */
    private double orderMoney;
    private double insuranceMoney;
    /**
     * Id of the picked insurance product; it stays 0 when none is set, just as insuranceMoney
     * stays 0.0.
     */
    private int insuranceId;

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public List<PassenerInfo> getPassenerInfoList() {
        return passenerInfoList;
    }

    public void setPassenerInfoList(List<PassenerInfo> passenerInfoList) {
        this.passenerInfoList = passenerInfoList;
    }

    public String getStartSiteName() {
        return startSiteName;
    }

    public void setStartSiteName(String startSiteName) {
        this.startSiteName = startSiteName;
    }

    public String getEndSiteName() {
        return endSiteName;
    }

    public void setEndSiteName(String endSiteName) {
        this.endSiteName = endSiteName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getStartAddressName() {
        return startAddressName;
    }

    public void setStartAddressName(String startAddressName) {
        this.startAddressName = startAddressName;
    }

    public String getEndAddressName() {
        return endAddressName;
    }

    public void setEndAddressName(String endAddressName) {
        this.endAddressName = endAddressName;
    }

    public int getStartHotzoneId() {
        return startHotzoneId;
    }

    public void setStartHotzoneId(int startHotzoneId) {
        this.startHotzoneId = startHotzoneId;
    }

    public int getEndHotzoneId() {
        return endHotzoneId;
    }

    public void setEndHotzoneId(int endHotzoneId) {
        this.endHotzoneId = endHotzoneId;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(double insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }
}
