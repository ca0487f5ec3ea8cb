/*
 * Serializable evaluation input for one order: an order id, a text description, a list of label
 * strings and a list of CatgList scores.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateEnter implements Serializable {
    private int orderId;
    private String description;
    private List<String> labeLList;
    private List<CatgList> catgList;

    public List<CatgList> getCatgList() {
        return catgList;
    }

    public void setCatgList(List<CatgList> catgList) {
        this.catgList = catgList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<String> getLabeLList() {
        return labeLList;
    }

    public void setLabeLList(List<String> labeLList) {
        this.labeLList = labeLList;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }


}
