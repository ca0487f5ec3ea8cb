/*
 * Holds one goods line of an exchange order, fixed at construction because there are no setters or
 * getters.
 */
package cn.bm.zacx.bean;

/**
 * One line of a goods exchange order, sent in its goodsList.
 */
public class GoodsOrderBean {

    private int goodsId;
    private int buyCount;
    private int totalIntegral;

    public GoodsOrderBean(int goodsId, int buyCount, int totalIntegral) {
        this.goodsId = goodsId;
        this.buyCount = buyCount;
        this.totalIntegral = totalIntegral;
    }
}
