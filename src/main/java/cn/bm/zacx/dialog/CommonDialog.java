/*
 * Builds a centred dialog around a layout that the caller inflates through the Builder. The
 * Builder setters collect a context, a content view, a cancel flag, sizes and an optional theme,
 * and create picks the themed or the default Dialog constructor. The Builder's view helpers act
 * directly on the inflated view, and the dialog keeps a reference to that same view object, so
 * text, visibility and listeners set on the Builder show up in the dialog. When the dialog is
 * first shown, onCreate installs that view and sizes the window to 90% of the screen width with a
 * wrapped height.
 */
package cn.bm.zacx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.ResourceUtils;

/**
 * 通用Dialog
 */
public class CommonDialog extends Dialog {
    public static final String charset = "GBK";
    private Context context;
    private int width;
    private int height;
    /**
     * Passed only to setCanceledOnTouchOutside, so it controls taps outside the window; cancelling
     * with the back key keeps the Dialog default.
     */
    private boolean cancelable;
    private View contentView;

    /**
     * Built only through Builder; setContentView must have been called, since onCreate passes
     * contentView to setContentView.
     */
    private CommonDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        width = builder.width;
        height = builder.height;
        cancelable = builder.cancelable;
        contentView = builder.contentView;
    }

    /**
     * Used by create when a theme id other than -1 has been set; otherwise the one-argument
     * constructor applies the context's default dialog theme.
     */
    private CommonDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        context = builder.context;
        width = builder.width;
        height = builder.height;
        cancelable = builder.cancelable;
        contentView = builder.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        setCanceledOnTouchOutside(cancelable);
        Window dialogWindow = getWindow();
        // Changes to lp take effect on the window only when setAttributes is called below.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 位置居中
        lp.gravity = Gravity.CENTER;
        // 高度自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 90% of the screen width in pixels, truncated to int: a 1080 px wide screen
        // gives 972 px and a 720 px screen gives 648 px.
        lp.width = (int) (ResourceUtils.getResources().getDisplayMetrics().widthPixels * 0.9);
        dialogWindow.setAttributes(lp);
    }

    public static final class Builder {
        private Context context;
        private int width;
        private int height;
        /**
         * -1 is the sentinel that create tests to mean that no theme was chosen.
         */
        private int themeResId = -1;
        private boolean cancelable;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutResID) {
            // Must run before findView, setClickListener, hideView, setText2 and setTextView,
            // because they all dereference contentView. Inflating with a null root means the
            // layout_ width and height attributes on the layout's root element have no parent to
            // resolve against.
            contentView = LayoutInflater.from(context).inflate(layoutResID, null);
            return this;
        }

        /**
         * 通过id获取控件，然后做后续操作
         */
        public View findView(int id) {
            return contentView.findViewById(id);
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidthDp(int width) {
            // Converts the value through DisplayUtils.dpToPx before storing it; setHeightDp does
            // the same for the height.
            this.width = DisplayUtils.dpToPx(width);
            return this;
        }

        public Builder setHeightDp(int height) {
            this.height = DisplayUtils.dpToPx(height);
            return this;
        }

        public Builder setWidthRes(int dimenResId) {
            // getDimensionPixelOffset truncates the dimension to whole pixels, so 10.7 px is
            // stored as 10.
            this.width = context.getResources().getDimensionPixelOffset(dimenResId);
            return this;
        }

        public Builder setWidthPx(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeightPx(int height) {
            this.height = height;
            return this;
        }

        public Builder setHeightRes(int dimenResId) {
            this.height = context.getResources().getDimensionPixelOffset(dimenResId);
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setClickListener(int viewResId, View.OnClickListener listener) {
            // Throws a NullPointerException if viewResId is not in the inflated layout, because
            // findViewById then returns null; hideView and the text setters behave the same way.
            contentView.findViewById(viewResId).setOnClickListener(listener);
            return this;
        }

        public Builder hideView(int viewResId) {
            contentView.findViewById(viewResId).setVisibility(View.GONE);
            return this;
        }

        /**
         * Casts the found view to TextView, so the id must name a TextView or a subclass of it;
         * setTextView does exactly the same thing.
         */
        public Builder setText2(int viewResId, String text) {
            ((TextView) contentView.findViewById(viewResId)).setText(text);
            return this;
        }

        public Builder setTextView(int viewResId, String text) {
            ((TextView) contentView.findViewById(viewResId)).setText(text);
            return this;
        }

        public CommonDialog create() {
            // Example: a Builder that never calls setThemeResId keeps themeResId at -1 and gets
            // the one-argument constructor.
            return themeResId != -1 ? new CommonDialog(this, themeResId)
                    : new CommonDialog(this);
        }
    }
}
