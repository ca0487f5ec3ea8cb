/*
 * Pairs two CharteredCarPriceBean.DataBean entries, a left one and a right one.
 */
package cn.bm.zacx.bean;

public class CharteredCarPriceListBean {
    public CharteredCarPriceBean.DataBean leftCharteredCarPriceBean;
    public CharteredCarPriceBean.DataBean rightCharteredCarPriceBean;

}
