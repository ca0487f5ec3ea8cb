/*
 * Read-only reply envelope whose data is a two-level list: provinces, each with a name, a code and
 * its cities.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Provinces with their cities, for the bank branch picker.
 */
public class AllCityBean {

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
        private String name;
        /**
         * Province code, kept apart from the city codes.
         */
        private String code;
        /**
         * Cities of this province, each with its own name and code.
         */
        private List<RelationCityBeanX> relationCity;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<RelationCityBeanX> getRelationCity() {
            return relationCity;
        }

        /**
         * Leaf of the tree; it carries no further nesting.
         */
        public static class RelationCityBeanX {
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
