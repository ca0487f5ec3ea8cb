package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk): a request sent to WeChat
 * through IWXAPI.sendReq.
 */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
