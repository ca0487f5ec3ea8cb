/*
 * Maps the scanned vehicle reply: data gives a name and the lines it serves, each with an id, a
 * name and a plan price kept as text.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Lines served by a scanned vehicle.
 */
public class LinesByCodeBean {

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
        private String name;
        /**
         * A read-only list; every nested class has getters only, so parsed values cannot be
         * changed here.
         */
        private List<LinesBean> lines;

        public String getName() {
            return name;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public static class LinesBean {
            private int id;
            private String name;
            /**
             * A number as text.
             */
            private String planPrice;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPlanPrice() {
                return planPrice;
            }
        }
    }
}
