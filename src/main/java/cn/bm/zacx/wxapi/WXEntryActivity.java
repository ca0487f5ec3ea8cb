/*
 * Receives WeChat SDK callbacks that are sent back into the app. onCreate and onNewIntent pass the
 * intent to an IWXAPI instance, which calls onReq or onResp on this activity. The result of an
 * auth response is written into the BaseApplication singleton as a code string plus a status
 * number. Every callback ends by finishing the activity. On Android 8.0, the orientation helpers
 * use reflection so that a translucent theme does not clash with a fixed screen orientation.
 */
package cn.bm.zacx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.bean.AppUserInfoBean;
import cn.bm.zacx.api.UserApi;
import cn.bm.zacx.util.ToastUtil;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Response type treated as a login result; responses of any other type take the share branch
     * in onResp. This field is public and mutable, and the SendAuth.Resp cast in onResp depends on
     * it staying the auth command.
     */
    public int expectedType = ConstantsAPI.COMMAND_SENDAUTH;

    public IWXAPI wxApi;
    private UserApi authHelper;
    private AppUserInfoBean.DataBean userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Android 8.0 透明Activity：在 super.onCreate 之前清除固定的屏幕方向
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O) && isTranslucent()) {
            unlockOrientation();
        }
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The third argument turns on signature checking; the same app id string is registered on
        // the next line.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Passes the launching intent to onReq or onResp on this handler.
        wxApi.handleIntent(getIntent(), this);
        authHelper=new UserApi();

    }

    /**
     * Overwrites the private ActivityInfo held by Activity so the framework sees an unspecified
     * orientation. Returns false if any reflective step throws, and in that case the declared
     * orientation may remain.
     */
    private boolean unlockOrientation() {
        boolean result = true;
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //Android 8.0 透明Activity 忽略屏幕方向请求
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O) && isTranslucent()) {
        } else {
            // Reached only when not on API 26 or when the theme is opaque; isTranslucent repeats
            // its reflection on every call.
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Asks the hidden static ActivityInfo.isTranslucentOrFloating whether the Window attributes of
     * the current theme make the activity translucent or floating. Any reflection failure is
     * logged and reported as false, so the activity is then treated as opaque.
     */
    private boolean isTranslucent() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one instead of the
        // launching intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // For example, a share result arrives with a type other than expectedType, so it only
        // prints a line before the activity finishes.
        if (resp.getType() == expectedType) {
            String code = "";
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // On success the auth code is stored through setProcessName with status 0.
                    // Each failure branch below stores an empty string and its own status: -2 for
                    // cancel, -4 for denial, -10 for anything else.
                    code = ((SendAuth.Resp) resp).code;
                    BaseApplication.getInstance().setProcessName(code);
                    BaseApplication.getInstance().setStatusCode(0);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showToast("发送取消");
                    BaseApplication.getInstance().setProcessName("");
                    BaseApplication.getInstance().setStatusCode(-2);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.showToast("发送被拒绝");
                    BaseApplication.getInstance().setProcessName("");
                    BaseApplication.getInstance().setStatusCode(-4);
                    break;
                default:
                    ToastUtil.showToast("发送失败");
                    BaseApplication.getInstance().setProcessName("");
                    BaseApplication.getInstance().setStatusCode(-10);
                    break;
            }
        } else {
            System.out.println("------------分享回调------------");
        }
        // Runs for every response, so the activity never stays open after a callback.
        finish();
    }

}
