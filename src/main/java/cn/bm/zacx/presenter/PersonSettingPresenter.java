/*
 * Manages the profile-settings screen: it loads and saves user info and replaces the head
 * portrait. Images arrive through onActivityResult: request 1 (camera) sends the captured file to
 * cropImage, request 2 (gallery) resolves a file path from the returned Uri, and request 3 (crop)
 * reads the file that cropImage named in headPortraitUri. Gallery and crop results go to
 * compressAndUpload, which decodes the bitmap and saves it to a file on the io scheduler, then on
 * the main thread calls handleFile, which uploads it. The crop step depends on the same presenter
 * instance having run cropImage first.
 */
package cn.bm.zacx.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import cn.bm.zacx.api.AccountApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.RelativesBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.ui.activity.PersonSettingActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonSettingPresenter extends BasePresenter<PersonSettingActivity> {


    private AccountApi userApi;

    public PersonSettingPresenter() {
        userApi = new AccountApi();
    }

    /**
     * Last image file passed to upload; written only by handleFile.
     */
    File headPortraitFile = null;
    /**
     * Same external-storage path that the camera branch of onActivityResult rebuilds as
     * tempPatchHead.
     */
    File defaultHeadFile = new File(Environment.getExternalStorageDirectory(), "head_portrait.jpg");

    /**
     * Output target of the crop intent: set in cropImage and read when the request 3 result
     * arrives, so it is null until cropImage has run.
     */
    private Uri headPortraitUri;

    /**
     * Shows loading before the request; a login timeout opens the login screen without finishing
     * this one, and other codes toast the server error.
     */
    public void loadUserInfo(){
        if (NetworkUtils.isNetworkAvailable(context)){
            HashMap<String, Object> args = new HashMap<>();
            getView().showLoading();
            userApi.fetchUserInfo(args, new BaseRepository.SuccessCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())){
                        getView().setUserInfo(bean.getData());
                    }else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())){
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    }else {
                        ToastUtil.showToast(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().dismissLoading();
                }
            });
        }else {
            ToastUtil.showToast("请检查网络");
        }
    }


    /**
     * The whole file becomes the request body, typed image/png. On SUCCESS a non-empty data string
     * goes to the view's loadHeadPortrait; SUCCESS with empty data gives no feedback.
     */
    public void uploadHeadPortrait(File file){
        if (NetworkUtils.isNetworkAvailable(context)){
            final RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            getView().showLoading();
            userApi.uploadBody(requestFile, new BaseRepository.SuccessCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())){
                        if (EmptyUtils.isNotEmpty(bean.getData())){
                            getView().loadHeadPortrait(bean.getData());
                        }
                    }else {
                        ToastUtil.showToast(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().dismissLoading();
                }
            });
        }else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * All five values are put into the map as given, nulls included. Success toasts and closes the
     * screen; a failure code keeps it open with the server's error shown.
     */
    public void updateUserInfo(String address, String email, List<RelativesBean> emergencyContactList, String headPortrait, String nickName){
        if (NetworkUtils.isNetworkAvailable(context)){
            Map<String, Object> args = new HashMap<>();
            args.put("address", address);
            args.put("email", email);
            args.put("emergencyContactList", emergencyContactList);
            args.put("headPortrait", headPortrait);
            args.put("nickName", nickName);

            getView().showLoading();
            userApi.putJsonCode(args, new BaseRepository.SuccessCallback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())){
                        ToastUtil.showToast("更新用户信息成功");
                        getView().finish();
                    }else {
                        ToastUtil.showToast(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().dismissLoading();
                }
            });
        }else {
            ToastUtil.showToast("请检查网络");
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data,File tempHeadFile) {
        PersonSettingActivity activityForKitCat = getView();

        if (requestCode == 1 && resultCode == Activity.RESULT_OK){  //拍照
            File tempPatchHead = new File(Environment.getExternalStorageDirectory(), "head_portrait.jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                DebugLog.logText("dms","7.0");
                Uri contentUri  = FileProvider.getUriForFile(context,"cn.bm.zacx.fileprovider", tempPatchHead);
                cropImage(contentUri);
            }else {
                cropImage(Uri.fromFile(tempHeadFile));
                DebugLog.logText("dms","4.4");
            }

        }else {
            PersonSettingActivity activityForResult = getView();
            if (requestCode == 2 && resultCode == Activity.RESULT_OK){            //选取图片
                try {
                    // A null Intent or a Uri with no scheme throws inside the try, and the catch
                    // turns it into the same failure toast as a null Uri.
                    Uri imgUri = data.getData();
                    if (imgUri != null) {
                        String imgPath;
                        // A file Uri already carries a usable path; any other scheme, such as
                        // content, is resolved through MediaStore by getPathFromUri.
                        if (imgUri.getScheme().equals("file")) {
                            imgPath = imgUri.getPath();
                        } else {
                            imgPath = getPathFromUri(imgUri);
                        }
                        compressAndUpload(imgPath);
                    } else {
                        ToastUtil.showToast("获取图片失败");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("获取图片失败");
                    e.printStackTrace();
                }
            }else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {   //裁剪
                File file = null;
                try {
                    file = new File(new URI(headPortraitUri.toString()));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                compressAndUpload(file.getAbsolutePath());

            }
        }
    }



    /**
     * Launches the system crop action on the given Uri with a 1:1 aspect ratio, 100x100 output,
     * the circleCrop flag and JPEG output written to a new file, then waits for request code 3 on
     * the view.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("circleCrop", "true");
        intent.putExtra("aspectY", 1);
        intent.putExtra("aspectX", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);

        intent.putExtra("return-data", true);
        headPortraitUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()
                + "/" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, headPortraitUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // The result comes back through the activity's onActivityResult, which should forward it
        // here as request 3.
        getView().startActivityForResult(intent, 3);

    }



    /**
     * Reads the MediaStore DATA column of the first row for the Uri. It expects the query to
     * return a cursor with at least one row, and closes the cursor before returning.
     */
    private String getPathFromUri(Uri imgUri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getView().getContentResolver().query(imgUri, filePathColumn, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        return picturePath;
    }
    /**
     * Decoding, the encode check and saving run on the io scheduler; only the final handleFile
     * call runs on the main thread, where the view can be touched.
     */
    public void compressAndUpload(String filePath) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> e) throws Exception {
                // A null bitmap ends the stream with onError; the subscriber's onError is empty,
                // so the user gets no message and nothing is uploaded.
                Bitmap bitmap = NetworkUtils.decodeBitmap(filePath);
                if (bitmap == null) {
                    e.onError(new NullPointerException("图片上传失败"));
                    return;
                }

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // compress only checks that the bitmap can be encoded as JPEG at quality 80; the
                // map step receives the decoded bitmap itself.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)) {
                    e.onNext(bitmap);
                } else {
                    e.onError(new NullPointerException("图片上传失败"));
                }
                e.onComplete();
            }
        }).map(new io.reactivex.functions.Function<Bitmap, File>() {
            @Override
            public File apply(Bitmap bitmap) throws Exception {
                // NetworkUtils.saveBitmapToFile writes the bitmap to a file, and that File is what
                // onNext receives.
                return NetworkUtils.saveBitmapToFile(context, bitmap);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<File>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        handleFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Keeps the file in headPortraitFile before uploading it, so the field always holds the last
     * file sent to uploadHeadPortrait.
     */
    private void handleFile(File file) {
        headPortraitFile = file;
        uploadHeadPortrait(headPortraitFile);
    }

    @Override
    public void releaseResources() {
        userApi.cancelRequests();
    }
}
