package com.chuangshizhida.codescanner.codescan;

import android.graphics.Bitmap;

/**
 * Stand-in for the code scanner's QrCodeUtil (com.chuangshizhida.codescanner), the other spelling
 * the app calls: the same work as QRCodeUtil.
 */
public class QrCodeUtil {

    private QrCodeUtil() {
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        return QRCodeUtil.createQRCode(content, width, height);
    }

    public static Bitmap composeBitmap(Bitmap background, Bitmap code, int left, int top) {
        return QRCodeUtil.mergeBitmap(background, code, left, top);
    }
}
