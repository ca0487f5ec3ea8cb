package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's UmengMessageHandler (com.umeng.message): PushAgent hands each push it
 * is given (see PushAgent.deliverMessage) to dealWithNotificationMessage, on the main thread.
 * The default shows nothing: this host has no status bar to put a notification in.
 */
public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
