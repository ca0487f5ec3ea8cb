/*
 * Builds a spinner dialog with an optional message. The Builder inflates the loading layout into a
 * dialog using the CustomProgressDialog style and starts an endlessly repeating rotation on its
 * image. It then sets the message text and returns a dialog that a tap outside the window cannot
 * close.
 */
package cn.bm.zacx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.util.AnimationUtils;

/**
 * 请求网络等待弹框显示
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private RotateAnimation animation;
        private ImageView loadingImage;

        public Builder(Context context) {
            // With the default empty message, create clears the layout's text view; a null message
            // skips setText and leaves the layout's own text.
            this.message = "";
            this.loadingImage = null;
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 声明自定义样式的Dialog
            LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
            // 点击对话框外面不夹掉对话框
            dialog.setCanceledOnTouchOutside(false);
            // 填充自定义的视图
            View layout = inflater.inflate(R.layout.dialog_loading, null, false);
            // 将自定义的视图插入到Dialog中
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 获取自定义控件的对象
            loadingImage = (ImageView) layout.findViewById(R.id.rotat);
            // The rotation is built with the arguments true, 800, true and Animation.INFINITE. It
            // is started here, before the dialog is shown, and keeps repeating until the image's
            // animation is cleared.
            animation = AnimationUtils.createSpinAnimation(true, 800, true, Animation.INFINITE);
            // Only touch-outside cancelling is turned off above, so the back key still cancels the
            // dialog under the Dialog defaults.
            loadingImage.startAnimation(animation);
            // 设置提示文字
            if (message != null) {
                ((TextView) layout.findViewById(R.id.id_tv_loadingmsg)).setText(message);
            }
            // 设置自定义布局
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
