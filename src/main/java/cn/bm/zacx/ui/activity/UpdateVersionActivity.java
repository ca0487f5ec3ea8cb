/*
 * Shows an app update prompt built from version data passed in the starting Intent. On confirm, it
 * opens a download dialog for that data's appUrl. The activity returns 0 as its layout id and null
 * as its presenter, so the prompt dialog is what the user interacts with. onResume reads the extra
 * and calls showUpdateDialog, which shows a non-cancelable prompt whose cancel action finishes the
 * activity.
 */
package cn.bm.zacx.ui.activity;

import android.app.Dialog;
import android.os.Bundle;

import cn.bm.zacx.config.AppConstants;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.VersionBean;
import cn.bm.zacx.dialog.DownLoadAppDialog;
import cn.bm.zacx.dialog.SystemIOSDialog;
import cn.bm.zacx.dialog.UploadDialog;

public class UpdateVersionActivity extends BaseActivity {

    private UploadDialog.Builder dialogBuilder;
    private SystemIOSDialog iosDialog;
    private Dialog dialog;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the prompt is rebuilt and shown each time the activity
        // returns to the foreground while the extra is present and no prompt is showing.
        if (getIntent()!=null){
            VersionBean.VersionData versionBean = (VersionBean.VersionData) getIntent().getSerializableExtra(AppConstants.updateVersionKey);
            if (versionBean!=null)//先必须判断版本不能空，没有版本更新就是空的
                showUpdateDialog(versionBean,versionBean.isForce.equals("1"));//是否强制更新
        }
    }

    /**
     * 展示升级提示框
     */
    private void showUpdateDialog(VersionBean.VersionData versionBean, boolean isForce) {
        // Returns early while a prompt is showing, so repeated resumes do not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The builder is created only while no dialog exists. Later calls reuse it, overwrite its
        // content and listener, and then create a fresh dialog.
        if(null == dialog) {
            dialogBuilder = new UploadDialog.Builder(this);
        }
        dialogBuilder.setContent(versionBean.content).setHideDelete(isForce).setListener(new UploadDialog.ActionListener() {
            @Override
            public void onConfirm() {
                downloadApp(versionBean);
            }

            @Override
            public void onCancel() {
                // Cancelling closes the whole activity rather than only the prompt.
                finish();
            }
        });

        dialog = dialogBuilder.create();
        // With cancelable off, a back press or an outside touch does not dismiss the prompt.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void downloadApp(VersionBean.VersionData versionBean) {
        DownLoadAppDialog mDownLoadAppDialog = new DownLoadAppDialog(this, versionBean.appUrl);
        mDownLoadAppDialog.show();
    }
}
