/*
 * Builds a dialog with a title, content text, an upload button and an optional delete icon. The
 * Builder records the strings, the delete flag and an ActionListener. create inflates the upload
 * layout, fills the texts and wires each control to call the listener and then dismiss the dialog.
 */
package cn.bm.zacx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bm.zacx.R;

/**
 * 自定义对话框
 */
public class UploadDialog extends Dialog {

    public UploadDialog(Context context) {
        super(context);
    }

    public UploadDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String content;
        private String title;
        private ActionListener listener;
        private TextView contentText, titleText;
        private TextView uploadButton;
        private ImageView deleteIcon;
        /**
         * When true, create sets the delete icon to GONE, and the only way left to act is the
         * upload button or the back key.
         */
        private boolean hideDelete;//判断是否隐藏删除按钮

        public Builder(Context context) {
            this.content = "";
            this.title = "";
            this.hideDelete = false;
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHideDelete(boolean hideDelete) {
            this.hideDelete = hideDelete;
            return this;
        }

        /**
         * Must be set before either control is clicked: both click handlers call the listener
         * without a null check, so a click with no listener throws NullPointerException and the
         * dialog is not dismissed.
         */
        public Builder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        public UploadDialog create() {
            // Each create builds a new dialog and overwrites the Builder's view fields with the
            // views of that dialog.
            final UploadDialog dialog = new UploadDialog(context, R.style.TipDialogTheme);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 点击对话框外面不夹掉对话框
            dialog.setCanceledOnTouchOutside(false);

            View layout = inflater.inflate(R.layout.dialog_upload, null);
            // MATCH_PARENT in both directions lets the layout fill the window that the
            // TipDialogTheme style gives it.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            contentText = (TextView) layout.findViewById(R.id.tv_upload_context);
            titleText = (TextView) layout.findViewById(R.id.tv_upload_title);
            deleteIcon = (ImageView) layout.findViewById(R.id.iv_del);
            uploadButton = (TextView) layout.findViewById(R.id.bt_upload);
            if (hideDelete) {
                deleteIcon.setVisibility(View.GONE);
            } else {
                deleteIcon.setVisibility(View.VISIBLE);
            }

            // Empty defaults mean an unset title or content shows as blank text rather than the
            // layout's own text.
            contentText.setText(content);
            titleText.setText(title);
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it still sees the dialog showing, and
                    // an exception thrown here leaves the dialog open.
                    listener.onCancel();
                    dialog.dismiss();
                }
            });
            uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirm();
                    dialog.dismiss();
                }
            });
            return dialog;
        }


    }

    /**
     * Callback for the two controls: onConfirm runs when the upload button is clicked and onCancel
     * when the delete icon is clicked, each just before the dialog is dismissed.
     */
    public interface ActionListener {
        public void onConfirm();
        public void onCancel();
    }
}
