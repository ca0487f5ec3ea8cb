/*
 * Builds a message dialog from a fixed layout with a title, a message, a hint, an optional row of
 * two image items and up to two text buttons. The Builder setters only record strings, image
 * resources and DialogInterface listeners. create then inflates the layout, looks up every view,
 * and shows, hides and wires each part from the recorded values. The click handlers call the
 * stored listener with the dialog and a button constant but never dismiss the dialog themselves,
 * so the listeners must do that.
 */
package cn.bm.zacx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bm.zacx.R;

/**
 * 提示信息自定义对话框
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        /**
         * title, message and hint start as empty strings and must stay non-null, because create
         * calls isEmpty on each. An empty message or hint hides its view, while an empty title
         * leaves the layout's own title text in place.
         */
        private String title;
        private String message;
        private String hint;
        private String liftText, rightText;
        private String liftBtnText, rightBtnText;
        /**
         * -1 means that no image was given, and create then keeps the layout's default image;
         * rightImageRes follows the same rule.
         */
        private int liftImageRes = -1;
        private int rightImageRes = -1;
        private boolean showImages;
        private LinearLayout rightLayout, liftLayout;
        private ImageView liftImageView, rightImageView;
        private LinearLayout imageContainer;
        private TextView titleView, messageView, hintView, liftTextView,
                liftBtnView, rightTextView, rightBtnView;
        private View lineView;

        private Context context;
        private DialogInterface.OnClickListener liftListener;
        private DialogInterface.OnClickListener rightListener;
        private DialogInterface.OnClickListener liftBtnListener;
        private DialogInterface.OnClickListener rightBtnListener;

        public Builder(Context context) {

            this.title = "";
            this.message = "";
            this.hint = "";
            this.liftBtnText = "";
            this.rightBtnText = "";
            this.liftText = "";
            this.rightText = "";
            this.showImages = false;
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowImages(boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * The item's text, image and listener take effect only when setShowImages(true) is also
         * called; otherwise create hides the whole image row and never attaches this listener.
         */
        public Builder setLeftItem(String text, int res,
                                   DialogInterface.OnClickListener liftBtnListener) {
            liftText = text;
            liftImageRes = res;
            this.liftListener = liftBtnListener;
            return this;
        }

        public Builder setRightItem(String text, int res,
                                    DialogInterface.OnClickListener rightBtnListener) {
            rightText = text;
            rightImageRes = res;
            this.rightListener = rightBtnListener;
            return this;
        }

        /**
         * A listener with empty text still makes the left button appear; see the visibility rule
         * in create.
         */
        public Builder setLeftButton(String text,
                                     DialogInterface.OnClickListener liftBtnListener) {
            this.liftBtnText = text;
            this.liftBtnListener = liftBtnListener;
            return this;
        }

        public Builder setRightButton(String text,
                                      DialogInterface.OnClickListener rightBtnListener) {
            this.rightBtnListener = rightBtnListener;
            this.rightBtnText = text;
            return this;
        }

        public MessageDialog create() {
            // Each create call builds a new dialog and overwrites the Builder's view fields, so
            // the Builder holds the views of the most recent dialog only.
            final MessageDialog dialog = new MessageDialog(context,
                    R.style.DialogTheme);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 点击对话框外面不夹掉对话框
            dialog.setCanceledOnTouchOutside(false);

            View layout = inflater.inflate(R.layout.dialog_custom, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            titleView = (TextView) layout.findViewById(R.id.title);
            messageView = (TextView) layout.findViewById(R.id.msg);
            hintView = (TextView) layout.findViewById(R.id.msgHint);
            liftTextView = (TextView) layout.findViewById(R.id.liftStr);
            rightTextView = (TextView) layout.findViewById(R.id.rightStr);
            liftBtnView = (TextView) layout.findViewById(R.id.liftBtnStr);
            rightBtnView = (TextView) layout.findViewById(R.id.rightBtnStr);
            liftImageView = (ImageView) layout.findViewById(R.id.liftImg);
            rightImageView = (ImageView) layout.findViewById(R.id.rightImg);
            lineView = layout.findViewById(R.id.line_stock);
            rightLayout = (LinearLayout) layout.findViewById(R.id.ll_right);
            liftLayout = (LinearLayout) layout.findViewById(R.id.ll_lift);
            imageContainer = (LinearLayout) layout.findViewById(R.id.ll_image_show);
            // The image row is used only when showImages is true; its listeners read the Builder
            // fields at click time, so later setLeftItem or setRightItem calls change what an
            // existing dialog invokes.
            if (showImages) {
                imageContainer.setVisibility(View.VISIBLE);
                if (liftImageRes != -1) {
                    liftImageView.setImageResource(liftImageRes);
                }
                if (rightImageRes != -1) {
                    rightImageView.setImageResource(rightImageRes);
                }
                liftTextView.setText("" + liftText);
                rightTextView.setText("" + rightText);
                // The right item reports BUTTON_NEGATIVE and the left item reports
                // BUTTON_POSITIVE. This is the reverse of the text buttons below, where the left
                // one reports BUTTON_NEGATIVE and the right one BUTTON_POSITIVE.
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightListener != null)
                            rightListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                    }
                });
                liftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (liftListener != null)
                            liftListener
                                    .onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                imageContainer.setVisibility(View.GONE);
            }
            // An empty title skips setText, leaving whatever text the layout defines.
            if (!title.isEmpty())
                titleView.setText("" + title);
            // The message view is hidden when the message is empty, so the dialog shrinks to the
            // title and the other parts.
            if (!message.isEmpty()) {
                messageView.setText("" + message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            if (!hint.isEmpty()) {
                hintView.setText("" + hint);
            } else {
                hintView.setVisibility(View.GONE);
            }
            // The left button and the divider line are hidden together, and only when there is
            // neither text nor a listener. Text alone shows a button whose clicks do nothing, and
            // a listener alone shows a button with empty text.
            if (liftBtnText.isEmpty() && liftBtnListener == null) {
                liftBtnView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                liftBtnView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                liftBtnView.setText(liftBtnText);
                liftBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (liftBtnListener != null)
                            liftBtnListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // The right button needs both text and a listener. For example, setRightButton("OK",
            // null) fails this test, so the layout's default text stays and no click listener is
            // attached, yet the view is not hidden.
            if (!rightBtnText.isEmpty() && rightBtnListener != null) {
                rightBtnView.setText(rightBtnText);
                rightBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightBtnListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            return dialog;
        }
    }
}
