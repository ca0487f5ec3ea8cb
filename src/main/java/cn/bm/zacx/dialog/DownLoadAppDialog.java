/*
 * A non-cancelable dialog that, as soon as its view is initialised, downloads an APK from the
 * given URL into a time-named file in external storage, shows the percent done, and then opens the
 * system package installer. The download runs inside an RxJava Observable subscribed on the io
 * scheduler. Each chunk emits the current percent as a string, and the observer writes it into the
 * label on the main thread. Completion or any error calls dismiss, and dismiss also finishes the
 * hosting Activity, so the screen that opened the dialog closes either way.
 */
package cn.bm.zacx.dialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadAppDialog extends BaseDialog {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    private String downloadUrl;
    /**
     * Set on the io thread inside subscribe and read back in onComplete on the main thread to
     * build the install intent.
     */
    private File apkFile;
    private Activity activity;
    public DownLoadAppDialog(Activity activity, String url) {
        super(activity);
        this.downloadUrl = url;
        this.activity = activity;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download_app;
    }

    @Override
    protected void initView() {
        // Blocks back-button and outside-touch dismissal, so the dialog only closes when the
        // download completes or fails.
        setCancelable(false);

        downloadApk();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The Activity is finished after every dismissal, including the ones triggered by
        // completion and by error below.
        if(activity != null){
            activity.finish();
        }
    }

    private void downloadApk() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // A millisecond timestamp makes each run's file name distinct; the delete below
                // clears the rare leftover with the same name.
                String appName = System.currentTimeMillis() + ".apk";
                // 存储下载文件的目录
                File apkDir = Environment.getExternalStorageDirectory();
                apkFile = new File(apkDir, appName);
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                try {
                    URL url = new URL(downloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only HTTP 200 counts as success. Any other status, for example 404,
                    // disconnects and sends a plain Exception to onError.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // 获取流
                        InputStream is = conn.getInputStream();
                        int totalLength = conn.getContentLength();
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        // 缓存
                        byte buf[] = new byte[2048];
                        int len;
                        long count = 0;
                        // 写入到文件中
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);

                            count += len;
                            // The division is done in double before the cast so it does not
                            // truncate to 0. For example, count 250000 of totalLength 1000000
                            // gives 0.25 × 100 = 25.0, which becomes 25.
                            progress.setProgress((int) ((double) count / totalLength * 100));
                            // One event is emitted per read of up to 2048 bytes, so the same
                            // percent is usually emitted many times in a row.
                            emitter.onNext("" + progress.getProgress());
                        }
                        // 关闭资源
                        fos.flush();
                        fos.close();
                        is.close();
                        conn.disconnect();
                        // onComplete fires only after the file is flushed and closed, so the
                        // installer receives the whole file.
                        emitter.onComplete();
                    } else {
                        conn.disconnect();
                        emitter.onError(new Exception());
                    }
                } catch (Exception e) {
                    // Failures from building the URL, connecting, reading or writing all end up
                    // here, and the observer reports them.
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String s) {
                        tv_progress.setText(s + "%");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismiss();
                        ToastUtil.show("连接错误！请稍后再试！");
                    }

                    @Override
                    public void onComplete() {
                        dismiss();

                        // dismiss has already asked the Activity to finish, but the reference is
                        // still usable to start the installer.
                        Intent openFileIntent = createInstallIntent(apkFile);
                        activity.startActivity(openFileIntent);
                    }
                });
    }

    public Intent createInstallIntent(File apk) {
        Uri privateUri;
        Intent install = new Intent(Intent.ACTION_VIEW);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.N) {
            privateUri = FileProvider.getUriForFile(activity, activity.getApplicationInfo().processName + ".fileprovider", apk);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(privateUri, "application/vnd.android.package-archive");
        } else {
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        return install;
    }
}
