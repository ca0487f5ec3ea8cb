/*
 * A notice dialog with a text area, an OK button and a "do not show again" checkbox. setContent
 * stores the text and writes it only when the view is bound. initView applies the stored text
 * again, so setContent may be called before or after binding. Each checkbox change is saved to
 * AppPrefs at once, and OK only dismisses, without calling any callback.
 */
package cn.bm.zacx.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.config.AppPrefs;

public class RemovalScopeDialog extends BaseDialog {
    @BindView(R.id.cb_not_tip)
    CheckBox cb_not_tip;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_content)
    TextView tv_content;
    private String content;
    
    public RemovalScopeDialog(Context context) {
        super(context);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    public void setContent(String content){
        this.content=content;
        // The view null check lets callers set text before the layout is bound; an empty text
        // leaves the layout's default.
        if (EmptyUtils.isNotEmpty(content)&&tv_content!=null){
            tv_content.setText(content);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_removal_scope;
    }

    @Override
    protected void initView() {
        // Shows text that was stored before binding.
        setContent(content);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cb_not_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on every toggle, so unchecking writes false again; the value is saved
                // before OK is pressed.
                AppPrefs.setSiteTips(isChecked);
            }
        });
    }
}
