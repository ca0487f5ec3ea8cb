package com.chuangshizhida.codescanner.codescan;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.security.MessageDigest;

/**
 * Stand-in for the code scanner's QRCodeUtil (com.chuangshizhida.codescanner). createQRCode draws
 * a plain code picture for the text: the three corner finder squares and a module grid taken from
 * the text's SHA-256, so different texts give different pictures; it is not a decodable QR code.
 * mergeBitmap places the code on a background picture (e.g. a share poster).
 */
public class QRCodeUtil {

    private static final int MODULES = 25;

    private QRCodeUtil() {
    }

    public static Bitmap createQRCode(String content, int width, int height) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(content.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x * MODULES / width;
                int my = y * MODULES / height;
                pixels[y * width + x] = isDark(mx, my, hash) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static boolean isDark(int mx, int my, byte[] hash) {
        int fx = mx < 7 ? mx : mx >= MODULES - 7 ? mx - (MODULES - 7) : -1;
        int fy = my < 7 ? my : my >= MODULES - 7 ? my - (MODULES - 7) : -1;
        if (fx >= 0 && fy >= 0 && !(mx >= MODULES - 7 && my >= MODULES - 7)) {
            // finder square: dark ring, light ring, dark 3x3 centre
            int ring = Math.min(Math.min(fx, fy), Math.min(6 - fx, 6 - fy));
            return ring != 1;
        }
        int bit = (my * MODULES + mx) % (hash.length * 8);
        return ((hash[bit / 8] >> (bit % 8)) & 1) == 1;
    }

    public static Bitmap mergeBitmap(Bitmap background, Bitmap code, int left, int top) {
        if (background == null) {
            return code;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        int x0 = Math.max(left, 0);
        int y0 = Math.max(top, 0);
        int w = Math.min(left + code.getWidth(), result.getWidth()) - x0;
        int h = Math.min(top + code.getHeight(), result.getHeight()) - y0;
        if (w > 0 && h > 0) {
            int[] pixels = new int[w * h];
            code.getPixels(pixels, 0, w, x0 - left, y0 - top, w, h);
            result.setPixels(pixels, 0, w, x0, y0, w, h);
        }
        return result;
    }
}
