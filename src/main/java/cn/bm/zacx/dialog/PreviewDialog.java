/*
 * Shows a full-screen preview of a picture and lets the user share it through WeChatShareHelper or
 * save it. show stores the logo path, the QR text, the QR layout bean and the image-only flag in
 * fields, then starts building the bitmap. The click handlers set up in initView read those same
 * fields, so they only work once show has run. Both the preview and the save path run the same
 * load, QR-create and merge steps on Schedulers.io(). Their results come back on the main thread.
 */
package cn.bm.zacx.dialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.QRInfoBean;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.PictureLoader;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.WeChatShareHelper;

import com.chuangshizhida.codescanner.codescan.QRCodeUtil;

public class PreviewDialog extends BaseDialog{
    @BindView(R.id.ll_share_wx)
    LinearLayout ll_share_wx;
    @BindView(R.id.ll_share_pyq)
    LinearLayout ll_share_pyq;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.iv_content_pic)
    ImageView iv_content_pic;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * The context is kept for bitmap loading, saving and picture display.
     */
    private Context context;
    /**
     * The next four fields are filled only by show. Until then they are null or false, which the
     * share handlers check through qrInfo.
     */
    private String logoPath;
    private String qrContent;
    private QRInfoBean qrInfo;
    private boolean shareAsImage;
    /**
     * Created once in the constructor and reused by both share buttons.
     */
    WeChatShareHelper shareHelper;
    public PreviewDialog(Context context) {
        super(context);
        this.context=context;
        shareHelper=new WeChatShareHelper(context);
    }

    /**
     * Width here and height below are both MATCH_PARENT, so the preview fills the window.
     */
    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Stores the inputs and starts the image build, but does not open the dialog window itself.
     * The result is written into iv_content_pic, so the views must already be bound.
     */
    public void show(String logoPath, String qrContent, QRInfoBean qrInfo,boolean isShareAsImage) {
        this.logoPath = logoPath;
        this.qrContent = qrContent;
        this.qrInfo = qrInfo;
        this.shareAsImage=isShareAsImage;
        generateAndShow(logoPath, qrContent, qrInfo,shareAsImage);
    }

    /**
     * Builds the bitmap on the Schedulers.io() scheduler and displays it on the main thread. qrInfo
     * must be non-null unless shareAsImage is true. Its size and position fields are numeric
     * strings. A null qrInfo or a non-numeric field ends in onError, and the image view stays
     * unchanged.
     */
    public void generateAndShow(final String logoPath, final String qrContent, final QRInfoBean qrInfo,final boolean shareAsImage) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                if (!shareAsImage) {
                    Bitmap logoBtm= NetworkUtils.loadBitmap(context,logoPath,R.drawable.icon_share_logo);
                    // The size fields are parsed as ints; for example "300" and "300" ask for a
                    // 300 by 300 QR bitmap.
                    Bitmap qrBtm=QRCodeUtil.createQRCode(qrContent,Integer.parseInt(qrInfo.qrCodeW),Integer.parseInt(qrInfo.qrCodeH));
                    Bitmap finalBtm=QRCodeUtil.mergeBitmap(logoBtm,qrBtm,Integer.parseInt(qrInfo.qrCodeX),Integer.parseInt(qrInfo.qrCodeY));
                    // The merged bitmap is emitted before the two source bitmaps are recycled.
                    // Only the merged one is handed on for display, so it is never recycled here.
                    emitter.onNext(finalBtm);
                    logoBtm.recycle();
                    qrBtm.recycle();
                    emitter.onComplete();
                } else {
                    // In image-only mode the loaded picture is emitted as it is, without
                    // recycling, because it is then displayed.
                    emitter.onNext(NetworkUtils.loadBitmap(context,logoPath,R.drawable.icon_share_logo));
                    emitter.onComplete();
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap value) {
                        // Runs on the main thread because of observeOn above.
                        showBitmap(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void showBitmap(Bitmap btm) {
                        PictureLoader.loadDefault(context,btm,iv_content_pic);
                    }
                });
    }
    /**
     * Composes the QR version, or saves the logo image as is when shareAsImage is set. Any exception, including a null
     * qrInfo or a bad number, reaches onError and shows the failure toast.
     */
    private void saveImage(final String logoPath, final String qrContent, final QRInfoBean qrInfo){

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Reads the shareAsImage field set by show rather than taking a flag, so saving
                // follows the mode of the last show call.
                if (shareAsImage) {
                    emitter.onNext(NetworkUtils.saveBitmap(context,NetworkUtils.loadBitmap(context,logoPath,R.drawable.icon_share_logo)));
                    emitter.onComplete();
                    return;
                }
                Bitmap logoBtm= NetworkUtils.loadBitmap(context,logoPath,R.drawable.icon_share_logo);
                Bitmap qrBtm=QRCodeUtil.createQRCode(qrContent,Integer.parseInt(qrInfo.qrCodeW),Integer.parseInt(qrInfo.qrCodeH));
                Bitmap finalBtm=QRCodeUtil.mergeBitmap(logoBtm,qrBtm,Integer.parseInt(qrInfo.qrCodeX),Integer.parseInt(qrInfo.qrCodeY));
                // saveBitmap's boolean is emitted as the result; the source bitmaps are recycled
                // only after the save.
                boolean success=NetworkUtils.saveBitmap(context,finalBtm);
                emitter.onNext(success);
                logoBtm.recycle();
                qrBtm.recycle();
                emitter.onComplete();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        // A false result shows the same failure toast as an exception does.
                        showResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                    public void showResult(boolean success){
                        if (success){
                            ToastUtil.show("保存成功");
                        }else {
                            ToastUtil.show("保存失败");
                        }
                    }
                });

    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_preview_pic;
    }

    @Override
    protected void initView() {
        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a non-null qrInfo even in image-only mode, so a click before show
                // does nothing.
                if (qrInfo!=null){
                    // The fourth argument is 0 here and 1 for the other share button; it is the
                    // only value that tells the two share targets apart.
                    shareHelper.shareQrImage(logoPath,qrContent,qrInfo,0,shareAsImage);
                }
            }
        });
        ll_share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qrInfo!=null){
                    shareHelper.shareQrImage(logoPath,qrContent,qrInfo,1,shareAsImage);
                }
            }
        });
        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button has no qrInfo check. A download before show, in QR mode, fails
                // inside saveImage and shows the failure toast.
                saveImage(logoPath,qrContent,qrInfo);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
