/*
 * Holds one paged result of a schedule query as a serializable object tree: the outer object
 * carries the result code, error text and request serial number, its data field holds a TicketData
 * page, and that page holds a list of TecketList entries. The outer fields are reached through
 * getters and setters, while the two nested classes expose public fields directly. No member
 * checks, converts or derives any value; each field holds exactly what was assigned.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

public class TicketBean implements Serializable {
    /**
     * code : //返回结果编码，200代表成功，其他为异常
     * data : //返回结果
     * error : //错误信息，当返回结果不为200时有值
     * serialNumber : //请求流水号
     */

    private String code;
    /**
     * Stays null until set; nothing in this class ties whether it is present to the value of code.
     */
    private TicketData data;
    private String error;
    private String serialNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TicketData getData() {
        return data;
    }

    public void setData(TicketData data) {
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
     * Being a non-static inner class, a TicketData instance can only be created through an
     * existing TicketBean instance, for example bean.new TicketData().
     */
    public class TicketData implements Serializable{
        /**
         * pageNumber : //当前页
         * pageSize : //每页数量
         * count : //总条数
         * list : 车票列表
         */
        public int pageNumber;
        public int pageSize;
        public int count;
        /**
         * Null until assigned; its size is never compared with pageSize or count.
         */
        public List<TecketList> list;
    }

    /**
     * One schedule entry within a page; like TicketData, it is a non-static inner class, so
     * creating one needs an enclosing TicketBean instance.
     */
    public class TecketList implements Serializable {
        /**
         * saleStatus : //状态
         * iconType : //班次图标类型
         * id : //班次id
         * lineId : //线路id
         * code : //勿用
         * startTime : //开始时间
         * endTime : //结束时间
         * requiredTime : //所需时间
         * carTypeId : //车型id
         * charteredCarModelId : //包车车型
         * carTypeName : //车型名称
         * ticketPrice : //票价
         * surplusNumber : //剩余数量
         * totalNumber : //总数
         * saleNumber : //可售数量
         */
        public int saleStatus;
        public int iconType;
        public int id;
        public int lineId;
        public String code;
        public String startTime;
        public String endTime;
        public int requiredTime;
        public int carTypeId;
        public int charteredCarModelId;
        public String carTypeName;
        public double ticketPrice;
        public int surplusNumber;
        public int totalNumber;
        public int saleNumber;
        public int giveSiteDefault;
        public int giveSiteSupprot;
        public int takeSiteDefault;
        public int takeSiteSupprot;
        public String siteStartName;
        public String siteStartAddress;
        public int siteStartId;
        public String siteEndName;
        public String siteEndAddress;
        public int siteEndId;
        public double siteStartLatitude;
        public double siteStartLongitude;
        public double siteEndLatitude;
        public double siteEndLongitude;

        public long startArriveTime;
        public long endArriveTime;
        public String lastTimeOfSell;

        public int shiftType; //班次类型
        public int businessType; //业务类型
        public int schedulingStatus; //排班状态

        public float siteStartZoom;
        public float siteEndZoom;
        /**
         * Nothing here computes realityMoney from ticketPrice and exempt; all three are stored
         * independently as given.
         */
        public double exempt; //减免金额
        public double realityMoney; //实际票价
        public boolean isRelay; //是否接力
    }
}
