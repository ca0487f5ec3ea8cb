/*
 * A full-width dialog with one line of text and one button. Text passed to setContent or setTitle
 * is kept in content so that initView can apply it again once the layout views are bound. A click
 * on the button reports back through the inherited callback with a null result.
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
import cn.bm.zacx.util.EmptyUtils;

/**
 * 自定义的 对话框
 * 主要用于显示单个标题以及包含事件响应的 Button
 */
public class OneButtonOneContentDialog extends BaseDialog {

  @BindView(R.id.tv_dialog_title)
  TextView tv_dialog_title;

  @BindView(R.id.tv_dialog_button)
  TextView tv_dialog_button;

  private String content;

  public OneButtonOneContentDialog(Context context) {
    super(context);
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_one_button;
  }

  @Override
  protected int getWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  protected void initView() {
    // Applies text that was stored before the views existed; an empty value leaves the layout's
    // own text in place.
    setTitle(content);
    tv_dialog_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The payload is always null, so the listener learns only that the button was pressed.
        callback.onResult(null);
      }
    });
  }

  /**
   * 设置显示的内容（即 title 的内容）
   */
  public void setContent(String content) {
    setTitle(content);
  }

  /**
   * 设置显示的 title 的内容
   */
  public void setTitle(String title) {
    this.content = title;
    // An empty or null title is still stored but leaves the shown text unchanged.
    if ( EmptyUtils.isNotEmpty(title) ) {
      tv_dialog_title.setText(title);
    }
  }
}
