/*
 * Starts a WeChat app payment from server-supplied order fields. pay checks that the WeChat client
 * is installed, rejects a null bean or one without a prepay ID, copies the signed fields into a
 * PayReq and sends it through the application-wide IWXAPI. Every early exit and any exception end
 * in payCallback.onPayFailed with a message. When a request is sent, the callback is handed to
 * WXPayEntryActivity instead of being called here.
 */
package cn.bm.zacx.thirdpay.weichatpay;

import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.bean.WeCheatBean;
import cn.bm.zacx.thirdpay.PayCallback;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * @describe:微信支付
 */
public class WeChatPayHelper {
    /**
     * Receives failures from pay; after a request is sent, it is passed on to WXPayEntryActivity.
     */
    private PayCallback payCallback;

    public WeChatPayHelper(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void pay(WeCheatBean mWeCheatBean) {

        try {
            boolean isPaySupported = BaseApplication.getInstance().getWxApi().isWXAppInstalled();
            if (!isPaySupported) {
                payCallback.onPayFailed("当前未安装微信客户端!");
                return;
            }
            if (mWeCheatBean == null) {
                //获取prepayId失败
                payCallback.onPayFailed("获取PrepayId失败！");
                return;
            } else if (mWeCheatBean.prepayid != null) {
                PayReq req = new PayReq();
                req.appId = mWeCheatBean.getAppid();
                req.partnerId = mWeCheatBean.getPartnerid();
                req.prepayId = mWeCheatBean.getPrepayid();
                // Fixed package value that WeChat expects for app payments; it is not taken from
                // the bean.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = mWeCheatBean.getNoncestr();
                req.timeStamp = mWeCheatBean.getTimestamp();
                req.sign = mWeCheatBean.getSign();
                boolean sendReq = BaseApplication.getInstance().getWxApi().sendReq(req);
                DebugLog.logText("dms", "sendreq=" + sendReq);
                DebugLog.logText("dms", "微信支付信息: req.appId=" + req.appId + "req.partnerId=" + req.partnerId + "req.prepayId=" + req.prepayId + "req.packageValue=" + req.packageValue + "req.nonceStr=" + req.nonceStr
                        + "req.timeStamp=" + req.timeStamp + "req.sign=" + req.sign);
                WXPayEntryActivity.setPayCallback(payCallback);
            } else {
                payCallback.onPayFailed("获取信息失败");
            }
        } catch (Exception e) {
            payCallback.onPayFailed("支付发生异常,请稍后重试");
        }
    }
}
