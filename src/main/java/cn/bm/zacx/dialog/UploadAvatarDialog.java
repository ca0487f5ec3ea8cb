/*
 * Bottom-anchored dialog that offers a camera capture, an album pick or cancel for changing a
 * profile picture. The overrides give BaseDialog the layout, bottom gravity, full width and a
 * window animation. onClickView is bound to the three buttons; it starts the chosen activity from
 * the host Activity and dismisses the dialog. Results return to that Activity's onActivityResult
 * with request code 1 for a camera capture and 2 for an album pick.
 */
package cn.bm.zacx.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.PickerUtils;
import cn.bm.zacx.util.ToastUtil;

import java.io.File;

/**
 * 描述: 头像修改弹窗
 */
public class UploadAvatarDialog extends BaseDialog {

    /**
     * Intents are started from this Activity rather than from the dialog, so the results are
     * delivered to it.
     */
    private Activity activity;

    public UploadAvatarDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_head_portrait;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.dialogWindowAnim;
    }

    @OnClick({R.id.bt_camera, R.id.bt_album, R.id.bt_dismiss})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_camera:
                // Without the permission it shows a toast and returns without dismissing, so the
                // dialog stays open.
                if (!NetworkUtils.hasCameraPermission()) {
                    ToastUtil.show("\u8bf7\u6253\u5f00\u76f8\u673a\u6743\u9650");
                    return;
                }
                // Below API 24 it uses the capture intent that NetworkUtils.getCaptureIntent
                // builds around PickerUtils.getPhotoFile. From API 24 on, passing a file Uri to
                // another app throws FileUriExposedException, so a FileProvider content Uri is
                // used instead.
                if (Build.VERSION.SDK_INT < 24) {
                    activity.startActivityForResult(NetworkUtils.getCaptureIntent(PickerUtils.getPhotoFile()), 1);
                } else {
                    // The name is fixed and the file sits in the external storage root, so each
                    // capture overwrites the previous one; the code that handles request code 1
                    // must read the image from this same path.
                    File photoFile = new File(Environment.getExternalStorageDirectory(), "head_portrait.jpg");
                    if (!photoFile.getParentFile().exists()) photoFile.getParentFile().mkdirs();
                    // The authority must match a declared FileProvider authority whose paths cover
                    // this file, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(activity, "cn.bm.zacx.fileprovider", photoFile);
                    Log.i("dms", uri.toString());
                    Intent intent = new Intent();
                    // Grants the receiving camera app read access to the content Uri that
                    // EXTRA_OUTPUT points at.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    /* 调用拍照 */
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    activity.startActivityForResult(intent, 1);
                }
                dismiss();
                break;
            case R.id.bt_album:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 2);
                dismiss();
                break;
            case R.id.bt_dismiss:
                dismiss();
                break;
        }
    }
}
