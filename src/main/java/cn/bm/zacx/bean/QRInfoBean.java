/*
 * Serializable holder for four strings: qrCodeX, qrCodeY, qrCodeH and qrCodeW.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

public class QRInfoBean implements Serializable {
    public String qrCodeX;
    public String qrCodeY;
    public String qrCodeH;
    public String qrCodeW;
}
