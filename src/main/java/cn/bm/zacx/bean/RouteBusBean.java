/*
 * Models the route reply: data lists routes, each carrying its boarding stops and its alighting
 * stops. Routes and stops implement Parcelable, so a chosen route with all its stops can be put
 * into an Intent and rebuilt on the other side. Each writeToParcel is paired with a Parcel
 * constructor that must read the same fields in the same order, and each list is rebuilt through
 * the CREATOR of its element type. The alighting stops reuse the boarding stop's fields and parcel
 * code and differ only in type.
 */
package cn.bm.zacx.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Bus routes between two cities with their boarding and alighting stops.
 */
public class RouteBusBean {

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

    /**
     * One route. Parcelable with its stops, so it can be handed between screens in an Intent.
     */
    public static class DataBean implements Parcelable {
        /**
         * The line id.
         */
        private int id;
        private String name;
        private List<SiteStartListBean> siteStartList;
        private List<SiteEndListBean> siteEndList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SiteStartListBean> getSiteStartList() {
            return siteStartList;
        }

        public List<SiteEndListBean> getSiteEndList() {
            return siteEndList;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is id, name, boarding list, alighting list, and the Parcel constructor reads
         * in that order, so a new field must go into both at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            // writeTypedList writes a null list as a marker that createTypedArrayList turns back
            // into null, so a route without stop lists comes back with null lists, not empty ones.
            dest.writeTypedList(this.siteStartList);
            dest.writeTypedList(this.siteEndList);
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            // Each list uses the CREATOR of its own element class, so the alighting list is
            // rebuilt as SiteEndListBean objects rather than as the parent type.
            this.siteStartList = in.createTypedArrayList(SiteStartListBean.CREATOR);
            this.siteEndList = in.createTypedArrayList(SiteEndListBean.CREATOR);
        }

        /**
         * The platform finds this static field by name when reading a parcel, so it must stay
         * public static final and keep the name CREATOR.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One stop with its place, coordinates and arrival offset; also the base class of
         * SiteEndListBean.
         */
        public static class SiteStartListBean implements Parcelable {
            private int id;
            private String name;
            private String address;
            private double latitude;
            private double longitude;
            /**
             * Minutes after the departure at which the bus reaches the stop, as text.
             */
            private String arriveTime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes six fields in the order the Parcel constructor reads them; latitude and
             * longitude go as doubles, so the coordinates come back exactly.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.address);
                dest.writeDouble(this.latitude);
                dest.writeDouble(this.longitude);
                dest.writeString(this.arriveTime);
            }

            /**
             * Protected so SiteEndListBean can read the same layout through super(in).
             */
            protected SiteStartListBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.address = in.readString();
                this.latitude = in.readDouble();
                this.longitude = in.readDouble();
                this.arriveTime = in.readString();
            }

            public static final Parcelable.Creator<SiteStartListBean> CREATOR = new Parcelable.Creator<SiteStartListBean>() {
                @Override
                public SiteStartListBean createFromParcel(Parcel source) {
                    return new SiteStartListBean(source);
                }

                @Override
                public SiteStartListBean[] newArray(int size) {
                    return new SiteStartListBean[size];
                }
            };
        }

        /**
         * Adds nothing but its own CREATOR: it inherits the fields and writeToParcel, so writing
         * and reading stay in step as long as both follow the parent's order.
         */
        public static class SiteEndListBean extends SiteStartListBean {
            protected SiteEndListBean(Parcel in) {
                super(in);
            }

            /**
             * Hides the parent's CREATOR, so lists read with SiteEndListBean.CREATOR yield this
             * subclass.
             */
            public static final Parcelable.Creator<SiteEndListBean> CREATOR = new Parcelable.Creator<SiteEndListBean>() {
                @Override
                public SiteEndListBean createFromParcel(Parcel source) {
                    return new SiteEndListBean(source);
                }

                @Override
                public SiteEndListBean[] newArray(int size) {
                    return new SiteEndListBean[size];
                }
            };
        }
    }
}
