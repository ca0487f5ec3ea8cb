/*
 * Callback set for actions on one trip in a list: every method except showImages receives the
 * OrderListInfo that the action concerns, while showImages gets a list of image strings.
 */
package cn.bm.zacx.item;

import cn.bm.zacx.bean.OrderListBean;

import java.util.List;

public interface TripItemListener {
    void onTripPhone(OrderListBean.OrderListInfo item);

    void showImages(List<String> images);

    void onOrderDetail(OrderListBean.OrderListInfo item);

    void onCancelTrip(OrderListBean.OrderListInfo item);

    void onCallDriver(OrderListBean.OrderListInfo item);

    void onScan(OrderListBean.OrderListInfo item);

    void onPay(OrderListBean.OrderListInfo item);

    void onCallPolice(OrderListBean.OrderListInfo item);
}
