/*
 * Serializable response wrapper for a page of orders: a code, an error string, a serial number and
 * a Data object with count, page size, page number and the list of OrderListInfo entries. Each
 * entry nests OrderSiteInfo, CarInfo, a DriverInfo and a list of Tickets; OrderDetailBean reuses
 * these last two types.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

    private String code;
    private Data data;
    private String error;
    private String serialNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Like every nested type here, it is a non-static inner class, so each instance holds a
     * reference to an enclosing OrderListBean, which Java serialization writes along with it.
     */
    public class Data implements Serializable {

        public int count;
        public int pageSize;
        public int pageNumber;
        public List<OrderListInfo> list;
    }

    public class OrderListInfo implements Serializable {

        public OrderSiteInfo siteInfo;
        public int lineId;
        public String endPlace;
        public String giveAddress;
        public String giveCoordinate;
        public int businessType;

        /**
         * Starts false for each new entry; nothing in this class sets it.
         */
        public boolean isCheck;

        public String lineSchedulingPhone;
        public int allowOrderReturn;
        public int allowShowDriveInfo;
        public int schedulingId;
        public CarInfo carInfo;
        public int sourceType;
        public String orderCode;
        public int allowOrderCheck;
        /**
         * Integer so it can be null, unlike the int fields beside it, which default to 0.
         */
        public Integer schedulingStatus;
        public String totalCost;
        public int ticketNumber;
        public String serviceDesc;
        public DriverInfo driverInfo;
        public String createAt;
        public String siteEndName;
        public boolean isEvaluated;
        public String startTime;
        public int status;
        public String siteStartName;
        public String takeAddress;
        public String takeCoordinate;
        public String startArriveTime;
        public int orderId;
        public String startPlace;
        public int noSignNumber;
        public List<Tickets> tickets;
    }

    public class Tickets implements Serializable {
        public String code;
        public int id;
        public String passengerName;

    }

    public class DriverInfo implements Serializable {

        public String name;
        public String phone;
        public int driverId;
    }
}
