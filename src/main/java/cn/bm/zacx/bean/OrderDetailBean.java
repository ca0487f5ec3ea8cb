/*
 * Serializable response wrapper for one order's detail: a code, an error string, a serial number
 * and one OrderDetailInfo under data. OrderDetailInfo carries the order's fields and nests
 * OrderSiteInfo, CarInfo, a list of OrderPassenger, and driver and ticket types reused from
 * OrderListBean.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {
    private String code;
    private OrderDetailInfo data;
    private String error;
    private String serialNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderDetailInfo getData() {
        return data;
    }

    public void setData(OrderDetailInfo data) {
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
     * Non-static inner class, so each instance keeps a reference to an enclosing OrderDetailBean;
     * Java serialization of it writes that outer object too, and code that creates one needs an
     * outer instance.
     */
    public class OrderDetailInfo implements Serializable {
        public OrderSiteInfo siteInfo;
        public int lineId;
        public String cityNameEnd;
        public int relayType;
        public int allowOrderCheck;
        public String serviceDesc;
        public String baseCost;
        public String startTime;
        public String cityNameStart;
        public int orderId;
        public String takeAddress;
        public int businessType;
        public int giveIntegralPoint;
        public int allowOrderReturn;
        /**
         * Integer rather than int, so it can be null when no value is set, unlike the int fields,
         * which default to 0; unboxing a null here throws NullPointerException.
         */
        public Integer schedulingStatus;
        public int planId;
        public int schedulingId;
        public int sourceType;
        public String orderCode;
        public String serviceCharge;
        public Integer payType;
        /**
         * DriverInfo and Tickets are inner classes of OrderListBean, so each of their instances is
         * tied to an OrderListBean outer object.
         */
        public OrderListBean.DriverInfo driverInfo;
        public String siteEndName;
        public String createAt;
        public boolean isEvaluated;
        public String giveAddress;
        public int ticketNum;
        public int noSignNumber;
        public int allowShowDriveInfo;
        public List<OrderListBean.Tickets> tickets;
        public int status;
        public String totalCost;
        public String insuranceCost;
        public String siteStartName;
        public String takeCoordinate;
        public String serviceCost;
        public String giveCoordinate;
        public String startArriveTime;
        public String startPlace;
        public List<OrderPassenger> passengerList;
        public String endPlace;
        public String couponCost;
        public CarInfo carInfo;
    }

    public class OrderPassenger implements Serializable {
        public String name;
        public String phone;
        public String verificationCode;
        public String cardNo;
        public String cardType;
        public int ticketId;
        public int ticketStatus;

    }
}
