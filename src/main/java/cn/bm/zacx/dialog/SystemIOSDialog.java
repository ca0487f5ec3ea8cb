/*
 * A confirm dialog with a title, a message, and cancel and confirm buttons. Each setter stores its
 * value and writes to the view only when the view is bound and the value is not empty. initView
 * replays the stored values, so the dialog can be configured before or after binding. showCancel
 * hides or shows the cancel button together with its divider line. Both buttons dismiss the dialog
 * and then report through the inherited callback.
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

/**
 * 仿 iOS 样式的系统对话框
 */
public class SystemIOSDialog extends BaseDialog implements View.OnClickListener {
  @BindView(R.id.tv_dialog_title)
  TextView tvDialogTitle;
  @BindView(R.id.tv_dialog_info)
  TextView tvDialogInfo;
  @BindView(R.id.tv_dialog_line)
  View tvDialogLine;
  @BindView(R.id.tv_dialog_cancel)
  TextView tvDialogCancel;
  @BindView(R.id.tv_dialog_determine)
  TextView tvDialogDetermine;

  private String title;
  private String info;
  private String cancelText;
  private String determineText;
  /**
   * Starts as true, so the cancel button is shown unless setButtonsVisible(false) is called.
   */
  private boolean showCancel = true; //是否显示取消键

  public SystemIOSDialog(Context context) {
    super(context);
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_ios_system;
  }

  @Override
  protected void initView() {
    // 内容
    setTitle(title);
    // This line and the surrounding setter calls replay values set before binding; empty ones keep
    // the layout's default text.
    setInfo(info);
    setDetermineText(determineText);
    setCancelText(cancelText);
    setButtonsVisible(showCancel);

    // 点击监听
    tvDialogCancel.setOnClickListener(this);
    tvDialogDetermine.setOnClickListener(this);
  }

  /**
   * 设置标题内容
   */
  public void setTitle(final String title) {
    this.title = title;
    // Before binding, only the field is set; the text appears once initView runs.
    if (EmptyUtils.isNotEmpty(title) && tvDialogTitle != null) {
      tvDialogTitle.setText(title);
    }
  }

  /**
   * 设置说明内容
   */
  public void setInfo(final String info) {
    this.info = info;
    if (EmptyUtils.isNotEmpty(info) && tvDialogInfo != null) {
      tvDialogInfo.setText(info);
    }
  }

  /**
   * 设置取消键内容
   */
  public void setCancelText(final String cancelText) {
    this.cancelText = cancelText;
    if (EmptyUtils.isNotEmpty(cancelText) && tvDialogCancel != null) {
      tvDialogCancel.setText(cancelText);
    }
  }

  /**
   * 设置确定键内容
   */
  public void setDetermineText(final String determineText) {
    this.determineText = determineText;
    if (EmptyUtils.isNotEmpty(determineText) && tvDialogDetermine != null) {
      tvDialogDetermine.setText(determineText);
    }
  }

  /**
   * set cancel button show or gone
   */
  public void setButtonsVisible(final boolean show) {
    this.showCancel = show;
    if (tvDialogCancel != null) {
      // GONE hides the cancel button and its divider line and also removes them from the layout.
      tvDialogCancel.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    if (tvDialogLine != null) {
      tvDialogLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * 其他-设置所有内容
   */
  public void setAll(final String title, String info, String determineText, String cancelText,
      boolean show) {
    // The argument order is title, info, then confirm text before cancel text, the same as the
    // calls below.
    setTitle(title);
    setInfo(info);
    setDetermineText(determineText);
    setCancelText(cancelText);
    setButtonsVisible(show);
  }

  // 其他-获取控件
  public TextView getTvDialogCancel() {
    // This getter and the three below return null until the views are bound.
    return tvDialogCancel;
  }

  public TextView getTvDialogDetermine() {
    return tvDialogDetermine;
  }

  public TextView getTvDialogInfo() {
    return tvDialogInfo;
  }

  public TextView getTvDialogTitle() {
    return tvDialogTitle;
  }

  @Override
  public void onClick(View v) {
    // Always dismisses first, then reports; with no callback listener the click only dismisses.
    // Confirm passes a null payload.
    dismiss();
    // Dispatches on the clicked view's id; any other id has already been dismissed and reports
    // nothing.
    switch (v.getId()) {
    case R.id.tv_dialog_cancel:
      if (callback != null)
        callback.onComplete();
      break;
    case R.id.tv_dialog_determine:
      if (callback != null)
        callback.onResult(null);
      break;
    }
  }
}
