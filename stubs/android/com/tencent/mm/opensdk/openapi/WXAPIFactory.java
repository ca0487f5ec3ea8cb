package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk). WeChat is another app,
 * and it is not on this host: the IWXAPI made here reports WeChat as not installed and sendReq
 * answers false, so no login, payment or share goes through.
 * Only a test's own call to setNextResult makes WeChat count as installed for one request: that
 * request is then answered like WeChat would, by starting the app's wxapi.WXEntryActivity (login,
 * share) or wxapi.WXPayEntryActivity (payment) with the answer in the Intent; handleIntent there
 * hands it to the activity's onResp.
 */
public class WXAPIFactory {

    private static Integer nextErrCode;
    private static String nextAuthCode;

    private WXAPIFactory() {
    }

    /**
     * The appId and checkSignature arguments are ignored here; in the SDK, checkSignature makes
     * the API verify the installed WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context.getApplicationContext());
    }

    /**
     * For tests only (no app code calls it): the next request sent to WeChat is answered with
     * errCode (BaseResp.ErrCode: 0 paid or authorised, -2 cancelled), a login with authCode.
     */
    public static void setNextResult(int errCode, String authCode) {
        nextErrCode = errCode;
        nextAuthCode = authCode;
    }

    private static class WXApi implements IWXAPI {
        private final Context context;

        WXApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            return nextErrCode != null;
        }

        /**
         * Unlike the SDK, which first calls the request's checkArgs and answers false when a field
         * is missing or too long, this sends any request of the three known types as it is.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (nextErrCode == null) {
                return false;
            }
            BaseResp resp;
            String entry = "WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = ((SendAuth.Req) req).state;
                auth.code = nextErrCode == BaseResp.ErrCode.ERR_OK ? nextAuthCode : null;
                resp = auth;
            } else if (req instanceof PayReq) {
                resp = new PayResp();
                entry = "WXPayEntryActivity";
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = nextErrCode;
            resp.transaction = req.transaction;
            nextErrCode = null;
            nextAuthCode = null;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + entry);
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        /**
         * Only answers are read here and onReq is never called, while the SDK's handleIntent also
         * hands requests from WeChat to onReq.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getExtras() == null) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(BaseResp.KEY_TYPE, 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(intent.getExtras());
            handler.onResp(resp);
            return true;
        }
    }
}
