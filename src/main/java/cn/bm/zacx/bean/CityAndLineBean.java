/*
 * Read-only reply envelope whose data holds named cities, each with the lines that leave it.
 * LinesBean is the unit passed between screens. writeToParcel and the Parcel constructor move its
 * fields in one fixed order, id as a nullable value and the Date through Java serialization. id,
 * the names, the codes, type, idflag and date have setters; property and direction can come only
 * from the reply or from a parcel.
 */
package cn.bm.zacx.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Cities with the lines that start in them.
 */
public class CityAndLineBean {

    private String code;
    private DataBean data;
    private String error;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class DataBean {
        /**
         * One list under data, unlike BusBean, whose data is itself the list.
         */
        private List<CityAndLinesBean> cityAndLines;

        public List<CityAndLinesBean> getCityAndLines() {
            return cityAndLines;
        }

        public static class CityAndLinesBean {
            private String name;
            private List<LinesBean> lines;

            public String getName() {
                return name;
            }

            public List<LinesBean> getLines() {
                return lines;
            }

            /**
             * One line. Parcelable, so it can be handed between screens in an Intent. date and idflag
             * are set on the phone; they are not part of the reply.
             */
            public static class LinesBean implements Parcelable {
                /**
                 * Boxed, so a missing id stays null rather than 0; writeValue and readValue keep
                 * that null across a parcel.
                 */
                private Integer id;
                private String cityStartName;
                private String cityEndName;
                private String cityStartCode;
                private String cityEndCode;
                /**
                 * 2 marks a line run by appointment with a driver.
                 */
                private int type;
                private int property;
                /**
                 * property and direction have no setters, so a line built on the phone keeps 0 for
                 * both.
                 */
                private int direction;
                /**
                 * Written and read as a plain string, null included.
                 */
                private String idflag;
                /**
                 * Travel day; a null date survives the parcel as null.
                 */
                private Date date;

                /**
                 * No-arg constructor for building a line on the phone; fields start as null or 0.
                 */
                public LinesBean() {
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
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

                public int getDirection() {
                    return direction;
                }

                public String getIdflag() {
                    return idflag;
                }

                public void setIdflag(String idflag) {
                    this.idflag = idflag;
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
                    // Order is a contract with the Parcel constructor: both list the same fields
                    // in the same order, so idflag must stay ninth in both, or values land in the
                    // wrong fields. writeValue tags the id with its type, which also lets null
                    // through where writeInt would not.
                    dest.writeValue(this.id);
                    dest.writeString(this.cityStartName);
                    dest.writeString(this.cityEndName);
                    dest.writeString(this.cityStartCode);
                    dest.writeString(this.cityEndCode);
                    dest.writeInt(this.type);
                    dest.writeInt(this.property);
                    dest.writeInt(this.direction);
                    dest.writeString(this.idflag);
                    // Java serialization carries the Date, and null is written as null.
                    dest.writeSerializable(this.date);
                }

                /**
                 * Reads the fields in exactly the order writeToParcel wrote them.
                 */
                protected LinesBean(Parcel in) {
                    // readValue returns the Integer, or the null, that writeValue wrote.
                    this.id = (Integer) in.readValue(Integer.class.getClassLoader());
                    this.cityStartName = in.readString();
                    this.cityEndName = in.readString();
                    this.cityStartCode = in.readString();
                    this.cityEndCode = in.readString();
                    this.type = in.readInt();
                    this.property = in.readInt();
                    this.direction = in.readInt();
                    this.idflag = in.readString();
                    // This slot holds what writeToParcel put there, a Date or null, so the cast
                    // matches it.
                    this.date = (Date) in.readSerializable();
                }

                /**
                 * The Parcelable mechanism looks up this static CREATOR to rebuild a LinesBean
                 * from a Parcel, for example from an Intent's extras.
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
}
