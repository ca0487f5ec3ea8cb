/*
 * Registers this app with the WeChat SDK each time the receiver gets a broadcast, building a new
 * IWXAPI on every call with the same app ID that it then registers.
 */
package cn.bm.zacx.thirdpay.weichatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @describe:自定义广播发送微信注册信息
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //向微信注册
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
