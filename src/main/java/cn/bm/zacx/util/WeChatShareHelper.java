/*
 * Shares web pages or images to WeChat through the IWXAPI instance that BaseApplication holds.
 * Each public share first checks on the calling thread that WeChat is installed, and shows a toast
 * and stops if it is not. It then starts a new thread, because the image download in
 * NetworkUtils.loadBitmap blocks. That thread builds a WXMediaMessage, attaches a 150×150
 * thumbnail and sends the request. The alias methods forward to shareToWechat or shareToMoments,
 * which differ only in the scene constant.
 */
package cn.bm.zacx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.bm.zacx.R;
import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.bean.QRInfoBean;

import com.chuangshizhida.codescanner.codescan.QRCodeUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享：网页链接或二维码图片，发给好友或朋友圈。图片在子线程下载、合成后再发给微信
 */
public class WeChatShareHelper {

	/**
	 * Width and height in px of the thumbnail; both sides are scaled to this size whatever the
	 * source aspect ratio.
	 */
	private static final int THUMB_SIZE = 150;

	/**
	 * Used on the worker threads for resources and for loadBitmap.
	 */
	private Context context;

	public WeChatShareHelper(Context context) {
		this.context = context;
	}

	/**
	 * 网页分享给微信好友。title、description为空时用默认文案；iconUrl为空或下载失败时用defaultIcon作缩略图
	 */
	public void shareToWechat(String url, String title, String description, String iconUrl, int defaultIcon) {
		shareWebPage(url, title, description, iconUrl, defaultIcon, SendMessageToWX.Req.WXSceneSession);
	}

	public void shareToFriend(String url, String title, String description, String iconUrl, int defaultIcon) {
		shareToWechat(url, title, description, iconUrl, defaultIcon);
	}

	public void shareRideToSession(String url, String title, String description, String iconUrl, int defaultIcon) {
		shareToWechat(url, title, description, iconUrl, defaultIcon);
	}

	/**
	 * 网页分享到朋友圈
	 */
	public void shareToMoments(String url, String title, String description, String iconUrl, int defaultIcon) {
		shareWebPage(url, title, description, iconUrl, defaultIcon, SendMessageToWX.Req.WXSceneTimeline);
	}

	public void shareCustomBusToTimeline(String url, String title, String description, String iconUrl, int defaultIcon) {
		shareToMoments(url, title, description, iconUrl, defaultIcon);
	}

	/**
	 * 图片分享：shareAsImage时直接分享logoPath的图片，否则把qrContent的二维码按qrInfo的位置、大小合成到图片上。
	 * scene：0 好友，1 朋友圈
	 */
	public void shareQrImage(final String logoPath, final String qrContent, final QRInfoBean qrInfo, final int scene, final boolean shareAsImage) {
		if (!checkInstalled()) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// logoPath is downloaded; if it cannot be loaded, the bundled share logo is used
				// instead.
				Bitmap image = NetworkUtils.loadBitmap(context, logoPath, R.drawable.icon_share_logo);
				if (!shareAsImage) {
					// The qrInfo strings must be decimal integers, otherwise parseInt throws on
					// this worker thread and nothing is sent. qrInfo is read only on this branch.
					Bitmap qrBitmap = QRCodeUtil.createQRCode(qrContent, Integer.parseInt(qrInfo.qrCodeW), Integer.parseInt(qrInfo.qrCodeH));
					image = QRCodeUtil.mergeBitmap(image, qrBitmap, Integer.parseInt(qrInfo.qrCodeX), Integer.parseInt(qrInfo.qrCodeY));
				}
				WXMediaMessage message = new WXMediaMessage(new WXImageObject(image));
				setThumb(message, image);
				send(message, scene, "img");
			}
		}).start();
	}

	private void shareWebPage(final String url, final String title, final String description, final String iconUrl, final int defaultIcon, final int scene) {
		if (!checkInstalled()) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// No icon URL skips the download and decodes defaultIcon directly.
				Bitmap icon = EmptyUtils.isNotEmpty(iconUrl) ? NetworkUtils.loadBitmap(context, iconUrl, defaultIcon)
						: BitmapFactory.decodeResource(context.getResources(), defaultIcon);
				WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
				message.title = EmptyUtils.isNotEmpty(title) ? title : "定制班车，上门接送，带你出城带你飞";
				message.description = EmptyUtils.isNotEmpty(description) ? description : "畅途巴士，双城距离，一站即达。";
				setThumb(message, icon);
				send(message, scene, "webpage");
			}
		}).start();
	}

	private boolean checkInstalled() {
		if (!getApi().isWXAppInstalled()) {
			ToastUtil.show("请您先安装微信客户端");
			return false;
		}
		return true;
	}

	private void setThumb(WXMediaMessage message, Bitmap bitmap) {
		// A null bitmap leaves the message without a thumbnail instead of failing in
		// createScaledBitmap.
		if (bitmap != null) {
			message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
		}
	}

	private void send(WXMediaMessage message, int scene, String type) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is the type tag plus the current time in milliseconds, e.g. "webpage"
		// followed by the timestamp.
		req.transaction = type + System.currentTimeMillis();
		req.message = message;
		req.scene = scene;
		// sendReq runs on the worker thread that built the message.
		getApi().sendReq(req);
	}

	private IWXAPI getApi() {
		return BaseApplication.getInstance().getWxApi();
	}
}
