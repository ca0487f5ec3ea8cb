package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). The Alipay app and its servers are
 * not on this host, so a payment never goes through: payV2 answers resultStatus "6001" (the user
 * left the payment), i.e. unpaid.
 * Only a test's own call to setNextResultStatus changes the answer of the next payV2 (e.g. "9000",
 * paid); no app code calls it.
 */
public class PayTask {

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status that the next payV2 answers ("9000" paid, "4000" failed ...). */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Answers a map with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // payV2 never opens Alipay. Unless setNextResultStatus was called, it answers 6001,
        // whereas the real SDK runs the payment and answers its outcome.
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : "6001";
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "6001".equals(status) ? "用户取消" : "支付未完成");
        return result;
    }
}
