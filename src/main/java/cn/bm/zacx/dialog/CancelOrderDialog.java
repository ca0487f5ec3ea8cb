/*
 * A full-width dialog asking whether to cancel an order, with a content text and two buttons wired
 * to the BaseDialog callback. The cancel button calls onComplete and the ok button calls onResult
 * with null. Neither click handler here dismisses the dialog, so whoever owns the callback decides
 * when it closes.
 */
package cn.bm.zacx.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;

public class CancelOrderDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_cancel_button)
    TextView tv_cancel_button;

    @BindView(R.id.tv_ok_button)
    TextView tv_ok_button;

    public CancelOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected int getWidth() {
        // MATCH_PARENT overrides BaseDialog's width so the dialog spans the window horizontally.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_order;
    }

    @Override
    protected void initView() {
        // callback is read when the click happens, not when the listener is attached, so it may be
        // set after initView has run.
        tv_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        tv_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }
}
