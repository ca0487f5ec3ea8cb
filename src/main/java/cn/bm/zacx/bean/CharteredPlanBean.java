/*
 * Read-only envelope that reuses TicketBean.TecketList as the type of its single data item.
 */
package cn.bm.zacx.bean;

/**
 * A chartered-car plan. data is one trip, not a list.
 */
public class CharteredPlanBean {

    private String code;
    private TicketBean.TecketList data;
    private String error;

    public String getCode() {
        return code;
    }

    public TicketBean.TecketList getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
