/*
 * Reports the outcome of a payment: success, or failure with a reason string.
 */
package cn.bm.zacx.thirdpay;

public interface PayCallback {

  public void onPaySuccess();

  public void onPayFailed(String returnCode);
}
