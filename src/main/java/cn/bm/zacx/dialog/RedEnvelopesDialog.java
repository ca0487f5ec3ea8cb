/*
 * A screen-wide dialog that shows one picture plus a delete icon. showImage loads the picture and
 * remembers its path. A click on the picture hands that path to the inherited callback through
 * onResult, and a click on the delete icon calls onComplete. The dialog does not dismiss itself,
 * so closing it is left to the listener.
 */
package cn.bm.zacx.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.PictureLoader;

public class RedEnvelopesDialog extends BaseDialog {
    @BindView(R.id.iv_red_envelopes)
    ImageView iv_red_envelopes;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    /**
     * Kept for PictureLoader in showImage.
     */
    Context context;
    /**
     * The last path given to showImage; it stays null if showImage was never called, and then
     * onResult receives null.
     */
    String imagePath;
    public RedEnvelopesDialog(Context context) {
        super(context);
        this.context=context;
    }
    /**
     * Writes to iv_red_envelopes directly, so views must be bound first. The path is kept and
     * handed to onResult.
     */
    public void showImage(String imagePath){
        this.imagePath=imagePath;
        PictureLoader.loadDefault(context,imagePath,iv_red_envelopes);
    }

    @Override
    protected int getWidth() {
        // Uses the full screen width rather than a layout constant.
        return DisplayUtils.getScreenWidth();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_envelopes;
    }

    @Override
    protected void initView() {
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback listener attached, both clicks do nothing.
                if (callback!=null){
                    // Signals the delete icon without a payload; this handler does not dismiss the
                    // dialog.
                    callback.onComplete();
                }
            }
        });
        iv_red_envelopes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback!=null){
                    // Passes the stored path, so the listener can tell which picture was tapped.
                    callback.onResult(imagePath);
                }
            }
        });
    }
}
