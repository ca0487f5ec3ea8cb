/*
 * Wraps a bus plan response: a code, an error string, a serial number and a list of DataBean
 * entries, each with ids, times, counts, a ticket price and flags. Only DataBean can travel
 * between Android components. It writes itself field by field into a Parcel and is rebuilt through
 * CREATOR, which calls the Parcel constructor. Write order and read order must match exactly, so
 * any new field goes into both methods at the same position.
 */
package cn.bm.zacx.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Not Parcelable or Serializable itself; getData and setData hand over the list reference without
 * copying it.
 */
public class BusPlanBean {

    private String code;
    private String error;
    private String serialNumber;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable item whose fields map one to one onto the Parcel sequence built by writeToParcel;
     * startArriveTime and requiredTime are declared apart from the rest but still take fixed slots
     * in that sequence.
     */
    public static class DataBean implements Parcelable {

        private int carTypeId;
        private String code;
        private String endTime;
        private int giveSiteDefault;
        private int id;
        private boolean isRelay;
        private int lineId;
        private int saleNumber;
        private int saleStatus;
        private int schedulingStatus;
        private int shiftType;
        private String startTime;
        private int surplusNumber;
        private int takeSiteDefault;
        private int takeSiteSupprot;
        private double ticketPrice;
        private int totalNumber;
        private int requiredTime;

        public int getRequiredTime() {
            return requiredTime;
        }

        public void setRequiredTime(int requiredTime) {
            this.requiredTime = requiredTime;
        }

        public String getStartArriveTime() {
            return startArriveTime;
        }

        public void setStartArriveTime(String startArriveTime) {
            this.startArriveTime = startArriveTime;
        }

        private String startArriveTime;

        public int getCarTypeId() {
            return carTypeId;
        }

        public void setCarTypeId(int carTypeId) {
            this.carTypeId = carTypeId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getGiveSiteDefault() {
            return giveSiteDefault;
        }

        public void setGiveSiteDefault(int giveSiteDefault) {
            this.giveSiteDefault = giveSiteDefault;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsRelay() {
            return isRelay;
        }

        public void setIsRelay(boolean isRelay) {
            this.isRelay = isRelay;
        }

        public int getLineId() {
            return lineId;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public int getSaleNumber() {
            return saleNumber;
        }

        public void setSaleNumber(int saleNumber) {
            this.saleNumber = saleNumber;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }

        public int getSchedulingStatus() {
            return schedulingStatus;
        }

        public void setSchedulingStatus(int schedulingStatus) {
            this.schedulingStatus = schedulingStatus;
        }

        public int getShiftType() {
            return shiftType;
        }

        public void setShiftType(int shiftType) {
            this.shiftType = shiftType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getSurplusNumber() {
            return surplusNumber;
        }

        public void setSurplusNumber(int surplusNumber) {
            this.surplusNumber = surplusNumber;
        }

        public int getTakeSiteDefault() {
            return takeSiteDefault;
        }

        public void setTakeSiteDefault(int takeSiteDefault) {
            this.takeSiteDefault = takeSiteDefault;
        }

        public int getTakeSiteSupprot() {
            return takeSiteSupprot;
        }

        public void setTakeSiteSupprot(int takeSiteSupprot) {
            this.takeSiteSupprot = takeSiteSupprot;
        }

        public double getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(double ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        /**
         * Leaves every field at its default: 0, 0.0, false or null.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // 0 means the written contents hold no file descriptors, which holds here since only
            // primitives and strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fields in a fixed order that the Parcel constructor mirrors; a Parcel carries
            // no field names, so a value written out of place is read into the wrong field.
            dest.writeInt(this.carTypeId);
            dest.writeString(this.code);
            dest.writeString(this.endTime);
            dest.writeInt(this.giveSiteDefault);
            dest.writeInt(this.id);
            // Encodes the boolean as one byte, 1 for true and 0 for false.
            dest.writeByte(this.isRelay ? (byte) 1 : (byte) 0);
            dest.writeInt(this.lineId);
            dest.writeInt(this.saleNumber);
            dest.writeInt(this.saleStatus);
            dest.writeInt(this.schedulingStatus);
            dest.writeInt(this.shiftType);
            dest.writeString(this.startTime);
            // startArriveTime sits between startTime and surplusNumber here, and the reader must
            // take it at the same spot.
            dest.writeString(this.startArriveTime);
            dest.writeInt(this.surplusNumber);
            dest.writeInt(this.takeSiteDefault);
            dest.writeInt(this.takeSiteSupprot);
            dest.writeDouble(this.ticketPrice);
            dest.writeInt(this.totalNumber);
            // requiredTime goes last, matching the last read in the Parcel constructor.
            dest.writeInt(this.requiredTime);
        }

        /**
         * Rebuilds an item from a Parcel by reading values in writeToParcel's order; if one read
         * were skipped or moved, every later read would shift one slot and load bytes meant for
         * another field.
         */
        protected DataBean(Parcel in) {
            this.carTypeId = in.readInt();
            this.code = in.readString();
            this.endTime = in.readString();
            this.giveSiteDefault = in.readInt();
            this.id = in.readInt();
            // Any nonzero byte reads as true, so the 1 written for true comes back as true and 0
            // comes back as false.
            this.isRelay = in.readByte() != 0;
            this.lineId = in.readInt();
            this.saleNumber = in.readInt();
            this.saleStatus = in.readInt();
            this.schedulingStatus = in.readInt();
            this.shiftType = in.readInt();
            this.startTime = in.readString();
            this.startArriveTime = in.readString();
            this.surplusNumber = in.readInt();
            this.takeSiteDefault = in.readInt();
            this.takeSiteSupprot = in.readInt();
            this.ticketPrice = in.readDouble();
            this.totalNumber = in.readInt();
            this.requiredTime=in.readInt();
        }

        /**
         * Android requires a public static field named CREATOR to rebuild Parcelable objects;
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the given size whose slots are all null.
                return new DataBean[size];
            }
        };
    }
}
