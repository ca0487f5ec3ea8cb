/*
 * Collects a feedback message of at most 200 characters plus up to three picked images, then hands
 * both to FeedBackPresenter. initData configures the ImagePicker instance and a text watcher that
 * trims overlong input and refreshes the counter, then initView builds the image grid on
 * selectedImages. Tapping the add cell opens the picker limited to the free slots, and tapping a
 * thumbnail opens a preview screen. onActivityResult either appends the picker's images to
 * selectedImages or replaces them with the preview's list. Submit compresses every selected image
 * on an io thread, and back on the main thread handleResult builds submitImages and calls
 * submitFeedback.
 */
package cn.bm.zacx.ui.activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.ImagePickAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.presenter.FeedBackPresenter;
import cn.bm.zacx.imagepick.ImagePicker;
import cn.bm.zacx.imagepick.bean.ImageItem;
import cn.bm.zacx.imagepick.loader.ImageLoaderImpl;
import cn.bm.zacx.imagepick.ui.ImageGridActivity;
import cn.bm.zacx.imagepick.ui.ImagePreviewDelActivity;
import cn.bm.zacx.imagepick.view.CropImageView;
import cn.bm.zacx.util.BitmapUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能：意见反馈
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements ImagePickAdapter.OnImageClickListener{
    /**
     * Request codes passed to startActivityForResult; onActivityResult checks them together with
     * the result code to tell picker results from preview results.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_PREVIEW_IMAGE = 101;

    private static final int DEFAULT_MODE = 1;
    /**
     * Position the adapter reports for its add cell in onItemClick; every other position is
     * treated as a thumbnail index and opens the preview.
     */
    public static final int ADD_POSITION = -1;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_text_number)
    TextView tv_text_number;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.ed_feedback)
    EditText ed_feedback;
    @BindView(R.id.prePhoto)
    RecyclerView prePhoto;

    private Intent launchIntent;
    /**
     * Images shown in the grid. initView swaps in a fresh list that the adapter is built on, and
     * later changes mutate that same list in place.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Filled by handleResult from compressed paths and cleared at the start of each submit, so a
     * repeated submit does not resend earlier entries.
     */
    private ArrayList<ImageItem> submitImages = new ArrayList<>();
    private ImagePickAdapter imageAdapter;
    private ImagePicker imagePicker;
    /**
     * Used both as the adapter's capacity and, minus the current count, as the picker's select
     * limit.
     */
    private int maxImageCount = 3;//图片最大可选择数
    /**
     * The counter label in the watcher hard-codes "/200", so changing this value leaves that label
     * out of step.
     */
    private  int maxTextLength=200;//文本最大可输入字数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("意见反馈");
        // These settings go on the instance returned by getInstance, which onItemClick fetches
        // again to set the select limit: camera shown, preview and crop off.
        imagePicker= ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoaderImpl());
        imagePicker.setShowCamera(true);
        imagePicker.setPreviewEnabled(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setCropWidth(1000);
        imagePicker.setCropHeight(1000);
        ed_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the EditText itself rather than the callback arguments. Example: pasting
                // 50 characters into 180 with the cursor ending at 230 cuts the text to its first
                // 200 and moves the cursor to 200. The setText call re-enters this watcher, but
                // that pass sees exactly 200 characters and skips the trim.
                Editable editable = ed_feedback.getText();
                int len = editable.length();
                if(len > maxTextLength)
                {
                    // Captured before setText, because replacing the text resets the selection.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0,maxTextLength);
                    ed_feedback.setText(newStr);
                    editable = ed_feedback.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if(selEndIndex > newLen)
                    {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
                // Runs on every change, including right after a trim, so the label shows for
                // example "200/200".
                int textLenght= ed_feedback.getText().toString().length();
                tv_text_number.setText(textLenght+"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initView();
    }

   private void initView(){
        selectedImages = new ArrayList<>();
        // The adapter receives maxImageCount so it can decide when to offer the add cell, and it
        // reports taps back through onItemClick.
        imageAdapter = new ImagePickAdapter(FeedBackActivity.this, selectedImages,maxImageCount);
        imageAdapter.setListener(this);
       // Four thumbnails per row.
       prePhoto.setLayoutManager(new GridLayoutManager(FeedBackActivity.this, 4));
       prePhoto.setHasFixedSize(true);
       prePhoto.setAdapter(imageAdapter);
   }
    @OnClick({R.id.iv_title_left, R.id.bt_submit})
    public void onClickView(View view){
        switch (view.getId()){
            //退出
            case R.id.iv_title_left:
                finish();
                break;
            // 提交反馈
            case R.id.bt_submit:
                // Blank or whitespace-only text stops the submit with a toast before any image
                // work starts.
                if(EmptyUtils.isEmpty(ed_feedback.getText().toString().trim())){
                    ToastUtil.show("请输入内容");
                    return;
                }
                if(submitImages!=null){
                    submitImages.clear();
                }
                // fromArray with a single ArrayList emits the whole list as one item. map
                // therefore runs once and produces every compressed path, in selection order.
                // subscribeOn moves that blocking compression to the io scheduler, and observeOn
                // returns the result to the main thread.
                Observable.fromArray(selectedImages)
                        .map(new Function<ArrayList<ImageItem>, List<String>>() {
                            @Override
                            public List<String> apply(ArrayList<ImageItem> data) throws Exception {
                                List<String> compressImages=new ArrayList<>();
                                for(ImageItem item:data) {
                                    compressImages.add(BitmapUtils.compress(item.path));
                                }
                                return compressImages;
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object o) {
                                // The Observer is raw, so the emitted value arrives as Object and
                                // is cast back to the list map produced.
                                List<String> data=(List<String>) o;
                                handleResult(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // One failed compression fails the whole batch, so nothing is
                                // submitted and the user can tap submit again.
                                ToastUtil.show("图片处理失败，请重试");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            break;
            default:
            break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return  new FeedBackPresenter();
    }
    @Override
    public void onItemClick(View view, int pos) {
        switch (pos) {
            case ADD_POSITION:
                // The limit is the number of free slots. For example, with one image already
                // selected the picker allows two more.
                ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                startActivityForResult(new Intent(FeedBackActivity.this, ImageGridActivity.class), REQUEST_PICK_IMAGE);
                break;
            default:
                //点击预览
                Intent intentPreview = new Intent(FeedBackActivity.this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's full list and the tapped index, and returns its
                // possibly changed list under EXTRA_IMAGE_ITEMS.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, pos);
                startActivityForResult(intentPreview, REQUEST_PREVIEW_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS with the pick request appends the new images. RESULT_CODE_BACK with
        // the preview request replaces the whole list, since the preview's list is the complete
        // current set.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Staying within maxImageCount relies on the select limit given to the picker in
                // onItemClick.
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_PREVIEW_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // clear then addAll keeps the same list object the adapter was built with, rather
                // than handing it a new reference.
                selectedImages.clear();
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
            }
        }
    }

    /**
     * Wraps each compressed path in an ImageItem named by its index ("images0", "images1", …),
     * adds them to submitImages and then submits the trimmed text with them. With no images picked
     * the list is empty and only the text is sent.
     */
    private void handleResult(List<String> images) {
        for (int i=0;i<images.size();i++){
            ImageItem item=new ImageItem();
            item.path=images.get(i);
            item.name="images"+i;
            submitImages.add(item);
        }
        //提交反馈
        getPresenter().submitFeedback(ed_feedback.getText().toString().trim(),submitImages);
    }
}
