package com.umeng.message;

/**
 * Stand-in for Umeng push's IUmengRegisterCallback (com.umeng.message): the answer to
 * PushAgent.register, with the device token on success.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
