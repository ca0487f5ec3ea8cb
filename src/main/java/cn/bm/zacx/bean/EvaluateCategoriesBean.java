/*
 * Maps the evaluation options reply, whose data holds two string lists: the rating categories and
 * the labels a user can attach.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Rating categories and labels offered for an evaluation.
 */
public class EvaluateCategoriesBean {

    private String code;
    private EvaluateCategoriesData data;
    private String error;

    public String getCode() {
        return code;
    }

    public EvaluateCategoriesData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class EvaluateCategoriesData {
        public List<String> catgList;
        public List<String> labeLList;
    }
}
