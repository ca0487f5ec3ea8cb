/*
 * Receives WeChat payment results through the application's shared IWXAPI, reports them to a
 * static PayCallback, then finishes. setPayCallback must be called before the result arrives; if
 * no callback is set, only the success toast and the logs remain.
 */
package cn.bm.zacx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.thirdpay.PayCallback;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.ToastUtil;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";


    /**
     * Static, so every instance shares it, and it keeps the last callback set until it is
     * replaced.
     */
    private static PayCallback payCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.getInstance().getWxApi().handleIntent(intent, this);
    }

    /**
     * Requests are ignored and, unlike responses, do not finish the activity.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        DebugLog.logText("dms", "type=" + resp.getType());
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            DebugLog.logTextDetail("dms", "onPayFinish, errCode = " + resp.errCode);
            resp.toBundle(new Bundle());
            // Error code 0 is success and -2 is reported as a user cancel. Any other code, for
            // example -1, is reported as a general failure.
            if (resp.errCode == 0) {
                ToastUtil.showToast("支付成功");
                if (payCallback != null) payCallback.onPaySuccess();
            } else if (resp.errCode == -2) {
                if (payCallback != null) payCallback.onPayFailed("用户取消");
            } else {
                if (payCallback != null) payCallback.onPayFailed("支付失败");
            }
        } else {
            // A response that is not a pay type is also reported to the callback as a failure.
            if (payCallback != null) payCallback.onPayFailed("支付失败");
        }
        finish();
    }

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }


}
