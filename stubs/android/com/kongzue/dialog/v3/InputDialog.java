/*
 * The dialog is put together from plain platform views inside an AlertDialog, and the style
 * setting changes only how the button row is laid out. Text and button colours are fixed, where
 * the library draws each style with its own layout and look.
 */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;

/**
 * Stand-in for Kongzue DialogV3's InputDialog (com.kongzue.dialog_v3, which no registry here
 * serves), written from this app's calls: a dialog with a title, a message, one text field and a
 * cancel and an OK button. OK hands the typed text to its listener and closes the dialog unless the
 * listener returns true.
 */
public class InputDialog extends BaseDialog {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence hintText;
    private String inputText = "";
    private String okButton = "确定";
    private String cancelButton;
    private OnInputDialogButtonClickListener okListener;
    private InputInfo inputInfo;
    private boolean cancelable = true;

    private InputDialog(Context context) {
        this.context = context;
    }

    /**
     * Any Context is taken here, where the library's build asks for an AppCompatActivity.
     */
    public static InputDialog build(Context context) {
        return new InputDialog(context);
    }

    public InputDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public InputDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public InputDialog setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    public InputDialog setHintText(CharSequence hintText) {
        this.hintText = hintText;
        return this;
    }

    public InputDialog setOkButton(String okButton, OnInputDialogButtonClickListener listener) {
        this.okButton = okButton;
        this.okListener = listener;
        return this;
    }

    public InputDialog setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
        return this;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        this.inputInfo = inputInfo;
        return this;
    }

    public InputDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public InputDialog show() {
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(padding, padding, padding, padding / 2);
        if (title != null) {
            TextView titleView = text(box, title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        if (message != null) {
            text(box, message);
        }
        final EditText input = new EditText(context);
        input.setSingleLine();
        input.setHint(hintText);
        if (inputInfo != null && inputInfo.getMAX_LENGTH() > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
        }
        if (inputInfo != null && inputInfo.getTextInfo() != null) {
            input.setTextColor(inputInfo.getTextInfo().getFontColor());
        }
        input.setText(inputText);
        box.addView(input);

        boolean ios = DialogSettings.style == DialogSettings.STYLE.STYLE_IOS;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(ios ? Gravity.CENTER : Gravity.END);
        box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (cancelButton != null) {
            button(buttons, cancelButton, ios).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDismiss();
                }
            });
        }
        button(buttons, okButton, ios).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener == null || !okListener.onClick(InputDialog.this, v, input.getText().toString())) {
                    doDismiss();
                }
            }
        });

        dialog = new AlertDialog.Builder(context).setView(box).setCancelable(cancelable).create();
        dialog.show();
        return this;
    }

    private TextView text(LinearLayout box, CharSequence value) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(0xFF000000);
        view.setPadding(0, 0, 0, box.getPaddingTop() / 2);
        box.addView(view);
        return view;
    }

    private TextView button(LinearLayout buttons, String label, boolean fill) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(0xFF007AFF);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        buttons.addView(view, new LinearLayout.LayoutParams(fill ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, fill ? 1f : 0f));
        return view;
    }
}
