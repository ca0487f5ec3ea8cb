/*
 * A notice dialog with a title, a message and confirm/cancel buttons. Values given before binding
 * are stored, and initView pushes them onto the views; after that, each setter also updates its
 * view directly. Any click dismisses the dialog first. The confirm button then calls the
 * BaseDialog callback's onResult with null, and the cancel button calls onComplete. The getters
 * hand out the bound TextViews, or null before binding.
 */
package cn.bm.zacx.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.util.EmptyUtils;

public class NoticeDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_info)
    TextView tvDialogInfo;
    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @BindView(R.id.tv_dialog_determine)
    TextView tvDialogDetermine;

    /**
     * These fields hold values set before the layout exists, so a setter called right after
     * construction still takes effect.
     */
    private String title;
    private String info;
    private String cancelText;
    private String determineText;
    /**
     * True by default, so the cancel button is visible unless a caller turns it off.
     */
    private boolean cancelVisible = true;

    public NoticeDialog(Context context) {
        super(context);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    protected void initView() {
        // The views are bound by now, so replaying the stored values reaches them. Any value left
        // null keeps the text from dialog_notice.
        setTitle(title);
        setInfo(info);
        setDetermineText(determineText);
        setCancelText(cancelText);
        setCancelVisible(cancelVisible);
        tvDialogCancel.setOnClickListener(this);
        tvDialogDetermine.setOnClickListener(this);

    }

    /**
     * The value is always stored, but the view changes only for non-empty text; passing "" leaves
     * the previous title on screen.
     */
    public void setTitle(String title) {
        this.title = title;
        if (EmptyUtils.isNotEmpty(title) && tvDialogTitle != null) {
            tvDialogTitle.setText(title);
        }
    }

    /**
     * The same pattern as setTitle: a null or empty message is stored but never shown.
     */
    public void setInfo(String info) {
        this.info = info;
        if (EmptyUtils.isNotEmpty(info) && tvDialogInfo != null) {
            tvDialogInfo.setText(info);
        }
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (EmptyUtils.isNotEmpty(cancelText) && tvDialogCancel != null) {
            tvDialogCancel.setText(cancelText);
        }
    }

    public void setDetermineText(String determineText) {
        this.determineText = determineText;
        if (EmptyUtils.isNotEmpty(determineText) && tvDialogDetermine != null) {
            tvDialogDetermine.setText(determineText);
        }
    }

    /**
     * Unlike the text setters, this applies whatever the value. GONE removes the button from the
     * layout rather than leaving a blank gap.
     */
    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        if (tvDialogCancel != null) {
            tvDialogCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The parameters run determineText then cancelText, which callers can easily swap by mistake.
     */
    public void setContent(String title, String info, String determineText, String cancelText, boolean cancelVisible) {
        setTitle(title);
        setInfo(info);
        setDetermineText(determineText);
        setCancelText(cancelText);
        setCancelVisible(cancelVisible);
    }

    /**
     * Returns null until the layout has been bound; the same holds for the other getters.
     */
    public TextView getCancelButton() {
        return tvDialogCancel;
    }

    public TextView getDetermineButton() {
        return tvDialogDetermine;
    }

    public TextView getInfoView() {
        return tvDialogInfo;
    }

    public TextView getTitleView() {
        return tvDialogTitle;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed for every click, including ids not matched below, before any
        // callback runs.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_dialog_determine:
                if (callback != null) {
                    callback.onResult(null);
                }
                break;
            case R.id.tv_dialog_cancel:
                if (callback != null) {
                    callback.onComplete();
                }
                break;
        }
    }
}
