/*
 * Runs top-ups through Alipay or WeChat Pay: recharge asks the server for a payment order for the
 * amount and method. For "ALIPAY" it passes the returned data string straight to the Alipay payer;
 * for "WXPAY" it parses the string with Gson into a WeCheatBean for the WeChat helper. Both payers
 * report back through this presenter's PayCallback methods, which toast and, on success, close the
 * screen.
 */
package cn.bm.zacx.presenter;

import android.app.Activity;
import android.content.Intent;

import cn.bm.zacx.api.BankCardApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.WeCheatBean;
import cn.bm.zacx.thirdpay.PayCallback;
import cn.bm.zacx.thirdpay.alipay.AlipayPayer;
import cn.bm.zacx.thirdpay.weichatpay.WeChatPayHelper;
import cn.bm.zacx.ui.activity.RechargeActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ToastUtil;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RechargePresenter extends BasePresenter<RechargeActivity> implements PayCallback{
    private BankCardApi payApi;
    private AlipayPayer alipayPay;
    private Activity activity;
    /**
     * Built with this presenter as its callback, so its results arrive in onPaySuccess or
     * onPayFailed.
     */
    WeChatPayHelper wechatPay;

    public RechargePresenter(Activity activity) {
        this.activity = activity;
        payApi = new BankCardApi();
        alipayPay = new AlipayPayer(activity, this);
        wechatPay = new WeChatPayHelper(this);
    }


    /**
     * A payment value other than "ALIPAY" or "WXPAY", or SUCCESS with empty data, ends with only
     * the loading indicator dismissed.
     */
    public void recharge(final double sum, final String payment){
        Map<String, Object> args = new HashMap<>();
        args.put("money",sum);
        args.put("rechargeType",payment);
        getView().showLoading();
        payApi.getCommonInfo(args, new BaseRepository.SuccessCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())){
                    if (EmptyUtils.isNotEmpty(bean.getData())) {
                        if ("ALIPAY".equals(payment)) {
                            alipayPay.pay(bean.getData());
                        } else if ("WXPAY".equals(payment)){
                            Gson gson = new Gson();
                            // The data string has to be JSON whose fields match WeCheatBean, or
                            // Gson cannot build the bean for the WeChat request.
                            WeCheatBean weChatBean = gson.fromJson(bean.getData(), WeCheatBean.class);
                            wechatPay.pay(weChatBean);
                        }
                    }
                }else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())){
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                }else {
                    ToastUtil.showToast(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable error) {
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void releaseResources() {
        payApi.cancelRequests();
    }


    @Override
    public void onPaySuccess() {
        ToastUtil.showToast("充值成功");
        getView().finish();
    }

    /**
     * Shows the payer's message and keeps the screen open, so the user can try again.
     */
    @Override
    public void onPayFailed(String msg) {
        ToastUtil.showToast(msg);
    }
}
