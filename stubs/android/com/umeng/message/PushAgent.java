package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * Stand-in for Umeng push's PushAgent (com.umeng.message). Umeng's push servers are not reachable
 * from here: register answers (on the main thread) with a device token made on this device once
 * and kept in its preferences, and pushes come from the host or a test, which hands each one to
 * deliverMessage; it reaches the registered UmengMessageHandler on the main thread, as a push from
 * the server would.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        // A different application context replaces the agent, and with it any handler set before;
        // Umeng's getInstance returns one agent throughout.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            // Two UUIDs without dashes give 64 hex digits, cut to the first 44.
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    /** A push arrives: handed to the registered handler on the main thread. */
    public void deliverMessage(final UMessage msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                messageHandler.dealWithNotificationMessage(context, msg);
            }
        });
    }
}
