/*
 * Wraps the map returned by the Alipay SDK's payment call and reads its two string entries once,
 * in the constructor. A null map, or a missing key, leaves the matching getter returning null.
 */
package cn.bm.zacx.thirdpay.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: resultStatus ("9000" paid, "6001" cancelled, ...) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
