/*
 * Serializable label title with a selection flag; isSelect starts false until setSelect is called.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {

    private String labelTitle;
  private boolean isSelect;

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
