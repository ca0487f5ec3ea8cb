/*
 * Read-only reply envelope whose data groups bus lines under names. LinesBean is the mutable unit
 * passed between screens. writeToParcel flattens its fields one by one and the Parcel constructor
 * reads them back in the same order, with the Date carried as a Serializable.
 */
package cn.bm.zacx.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Bus lines grouped under a name.
 */
public class BusBean {

    private String code;
    private List<DataBean> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class DataBean {
        /**
         * Name that the lines of this group sit under.
         */
        private String name;
        private List<LinesBean> lines;

        public String getName() {
            return name;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        /**
         * One bus line. Parcelable, so it can be handed between screens in an Intent. date is set on
         * the phone; it is not part of the reply.
         */
        public static class LinesBean implements Parcelable {
            private String cityStartName;
            private String cityEndName;
            private String cityStartCode;
            private String cityEndCode;
            /**
             * type, property and direction travel as ints, so they read 0 until they are set.
             */
            private int type;
            private int property;
            private int direction;
            private Date date;

            /**
             * No-arg constructor for building a line on the phone; text fields start null and
             * numbers start at 0.
             */
            public LinesBean() {
            }

            public String getCityStartName() {
                return cityStartName;
            }

            public void setCityStartName(String cityStartName) {
                this.cityStartName = cityStartName;
            }

            public String getCityEndName() {
                return cityEndName;
            }

            public void setCityEndName(String cityEndName) {
                this.cityEndName = cityEndName;
            }

            public String getCityStartCode() {
                return cityStartCode;
            }

            public void setCityStartCode(String cityStartCode) {
                this.cityStartCode = cityStartCode;
            }

            public String getCityEndCode() {
                return cityEndCode;
            }

            public void setCityEndCode(String cityEndCode) {
                this.cityEndCode = cityEndCode;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getProperty() {
                return property;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public int getDirection() {
                return direction;
            }

            public void setDirection(int direction) {
                this.direction = direction;
            }

            public Date getDate() {
                return date;
            }

            public void setDate(Date date) {
                this.date = date;
            }

            /**
             * No file descriptors are written, so no content flags are reported.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is a contract with the Parcel constructor: both must list the same
                // fields in the same order, or values land in the wrong fields. Adding a field
                // means adding a write here and a read at the same position there.
                dest.writeString(this.cityStartName);
                dest.writeString(this.cityEndName);
                dest.writeString(this.cityStartCode);
                dest.writeString(this.cityEndCode);
                dest.writeInt(this.type);
                dest.writeInt(this.property);
                dest.writeInt(this.direction);
                // Java serialization carries the Date, and a null date is written and read back as
                // null.
                dest.writeSerializable(this.date);
            }

            /**
             * Reads the fields in exactly the order writeToParcel wrote them.
             */
            protected LinesBean(Parcel in) {
                this.cityStartName = in.readString();
                this.cityEndName = in.readString();
                this.cityStartCode = in.readString();
                this.cityEndCode = in.readString();
                this.type = in.readInt();
                this.property = in.readInt();
                this.direction = in.readInt();
                // This slot holds what writeToParcel put there, a Date or null, so the cast
                // matches it.
                this.date = (Date) in.readSerializable();
            }

            /**
             * The Parcelable mechanism looks up this static CREATOR to rebuild a LinesBean from a
             * Parcel, for example from an Intent's extras.
             */
            public static final Parcelable.Creator<LinesBean> CREATOR = new Parcelable.Creator<LinesBean>() {
                @Override
                public LinesBean createFromParcel(Parcel source) {
                    return new LinesBean(source);
                }

                @Override
                public LinesBean[] newArray(int size) {
                    // Array of nulls of the requested size, used when reading typed arrays of
                    // lines.
                    return new LinesBean[size];
                }
            };
        }
    }
}
