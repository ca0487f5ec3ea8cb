/*
 * Shares a web link or a generated QR image through the Umeng social SDK from one activity, with a
 * single listener that toasts success or error. The link shares swap in default Chinese title and
 * description text when the given strings are empty, and take their thumbnail either from a
 * downloaded logo or from a drawable. The QR share runs on a new thread: it downloads a logo,
 * draws a QR code sized by QRInfoBean, merges the two at the bean's offset, writes the result as a
 * PNG under external or data storage and shares that file.
 */
package cn.bm.zacx.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.QRInfoBean;

import com.chuangshizhida.codescanner.codescan.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareHelper {

    final SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    private Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareLinkWithIcon(SHARE_MEDIA platform, int shareImage,
                                  String shareUrl, String shareTitle, String shareDes, String logoUrl) {
        // shareTitle and shareDes must be non-null; an empty string swaps in the built-in default
        // text.
        String title = shareTitle.isEmpty() ? "定制班车，上门接送，带你出城带你飞" : shareTitle;
        String content = shareDes.isEmpty() ? "畅途巴士，双城距离，一站即达。" : shareDes;
        UMImage image;
        if (logoUrl != null && !logoUrl.isEmpty()) {
            // loadBitmap downloads synchronously on the caller's thread and falls back to the logo
            // drawable on a malformed URL or I/O error.
            Bitmap logoBitmap = loadBitmap(logoUrl, R.drawable.icon_share_logo);
            image = new UMImage(activity, logoBitmap);
        } else {
            image = new UMImage(activity, shareImage);
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(image);//缩略图
        web.setDescription(content);//描述
        web.setTitle(title);//标题
        new ShareAction(activity).withMedia(web)
                .setPlatform(platform).setCallback(listener).share();
    }

    public void shareLinkWithImage(SHARE_MEDIA platform, String imageUrl, String shareUrl,
                                   String shareTitle, String shareDes) {
        String title = shareTitle.isEmpty() ? "定制班车，上门接送，带你出城带你飞" : shareTitle;
        String content = shareDes.isEmpty() ? "畅途巴士，双城距离，一站即达。" : shareDes;
        // Unlike shareLinkWithIcon, nothing is downloaded here; the image URL is handed to the
        // UMImage as it is.
        UMImage image = new UMImage(activity, imageUrl);
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(image);//缩略图
        web.setDescription(content);//描述
        web.setTitle(title);//标题
        new ShareAction(activity).withMedia(web)
                .setPlatform(platform).setCallback(listener).share();
    }

    //二维码分享
    public void shareQrCode(SHARE_MEDIA platform, String logoUrl, String qrContent, QRInfoBean qrInfoBean) {
        // Downloading, drawing and writing the file all block, so the whole sequence, including
        // the share call, runs on a new background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap logoBitmap = loadBitmap(logoUrl, R.drawable.icon_share_logo);
                if (logoBitmap == null) {
                    // loadBitmap falls back only on exceptions; this covers a response that
                    // decodeStream could not turn into an image.
                    logoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_share_logo);
                }
                // The bean's size and offset fields are strings parsed as ints; a non-numeric
                // value throws NumberFormatException, which ends this thread before anything is
                // shared.
                Bitmap qrBitmap = QRCodeUtil.createQRCode(qrContent, Integer.parseInt(qrInfoBean.qrCodeW), Integer.parseInt(qrInfoBean.qrCodeH));//生成单纯的二维码
                Bitmap temp = QRCodeUtil.mergeBitmap(logoBitmap, qrBitmap,
                        Integer.parseInt(qrInfoBean.qrCodeX), Integer.parseInt(qrInfoBean.qrCodeY));//组合
                // The millisecond timestamp gives each share a fresh name, and the .png ending
                // makes writeBitmapToFile encode as PNG.
                String filename = saveBitmap(temp, System.currentTimeMillis() + ".png");
                File file = new File(filename);
                UMImage image = new UMImage(activity, file);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                new ShareAction(activity).withMedia(image)
                        .setPlatform(platform).setCallback(listener).share();
                // The share was built from the saved file, so the three bitmaps are freed once
                // share() returns.
                logoBitmap.recycle();
                qrBitmap.recycle();
                temp.recycle();
            }
        }).start();
    }

    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // All four branches show the same toast, the enum name such as QQ followed by the
            // success string; any other platform gets no message.
            if (platform.name().equals("QQ")) {
                ToastUtil.show(platform + activity.getResources().getString(R.string.errcode_success));
            } else if (platform.name().equals("WEIXIN_CIRCLE")) {
                ToastUtil.show(platform + activity.getResources().getString(R.string.errcode_success));
            } else if (platform.name().equals("WEIXIN")) {
                ToastUtil.show(platform + activity.getResources().getString(R.string.errcode_success));
            } else if (platform.name().equals("QZONE")) {
                ToastUtil.show(platform + activity.getResources().getString(R.string.errcode_success));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            // An error whose message contains the not-installed text shows the QQ install prompt
            // whatever the platform; other errors show the platform name followed by the raw
            // message.
            if (throwable.getMessage().contains("没有安装应用")) {
                ToastUtil.show("请您先安装qq应用");
            } else {
                ToastUtil.show(platform + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public String saveBitmap(Bitmap bitmap, String filename) {
        File file;
        File path = null;
        if (isSdCardMounted()) {
            path = Environment.getExternalStorageDirectory();
        } else {
            path = Environment.getDataDirectory();
        }
        file = new File(path.getPath() + "/MotieReader/data/");
        // A regular file sitting at the directory path is deleted so mkdirs can create the
        // directory; the exists check below tries mkdirs again if the path is still missing.
        if (!file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        DebugLog.logText("dms", "图片保存路径=" + file.getPath() + filename);
        writeBitmapToFile(file.getPath(), filename, bitmap);
        // getPath() drops the trailing slash and the name is appended without a separator, so with
        // filename 123.png the file is MotieReader/data123.png in the parent folder;
        // writeBitmapToFile builds the same string, so the returned path matches the written file.
        return file.getPath() + filename;
    }

    public static void writeBitmapToFile(String pathSrc, String fileName, Bitmap bitmap) {
        FileOutputStream fos = null;
        File file = new File(pathSrc);
        if (!file.exists()) {
            file.mkdirs();
        }
        // pathSrc and fileName are joined directly, so any separator must already be on one of
        // them; an existing file of that name is deleted first.
        file = new File(pathSrc + fileName);
        DebugLog.logText("dms", "图标路径=" + file.getPath());
        if (file.exists()) {
            file.delete();
        }
        try {
            fos = new FileOutputStream(file);
            if (fos != null) {
                // The format follows the lower-cased extension: png gives PNG, where quality 100
                // has no effect, and jpg or jpeg gives JPEG at quality 75; any other or missing
                // extension leaves the newly created file empty.
                if (fileName != null && !"".equals(fileName)) {
                    int itmp = fileName.lastIndexOf(".");
                    if (itmp != -1 && itmp + 1 < fileName.length()) {
                        String ext = fileName.substring(itmp + 1).toLowerCase();
                        if ("png".equals(ext)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        } else if ("jpg".equals(ext) || "jpeg".equals(ext)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns the image at url, or the defaultImage drawable when the URL is malformed or the
     * connection or read throws IOException; a null from decodeStream is passed back unchanged.
     */
    private Bitmap loadBitmap(String url, int defaultImage) {
        Bitmap bitmap = null;
        InputStream in;
        URL fileUrl = null;

        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), defaultImage);
            return bitmap;
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            in = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), defaultImage);
        }

        return bitmap;
    }
}
