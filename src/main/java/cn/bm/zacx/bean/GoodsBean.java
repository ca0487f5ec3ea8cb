/*
 * Maps the points shop reply: each GoodsList entry is one item with its id, name, description,
 * images and price in points.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods of the points shop.
 */
public class GoodsBean {

    private String code;
    private List<GoodsList> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<GoodsList> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * Handed to the goods screen in an Intent.
     */
    public static class GoodsList implements Serializable {
        public int id;
        public String name;
        public String description;
        public String image1;
        public String image2;
        public int priceIntegral;
        /**
         * Lists of image strings; since Strings are serializable, they travel with the entry in an
         * Intent.
         */
        public List<String> headImagesList;
        public List<String> bodyImagesList;
    }
}
