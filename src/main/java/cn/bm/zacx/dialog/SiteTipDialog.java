/*
 * A screen-wide tip dialog whose only control is a close icon. Clicking that icon stores true
 * through AppPrefs.setHomeSite and then dismisses the dialog. No callback is used.
 */
package cn.bm.zacx.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.config.AppPrefs;

public class SiteTipDialog extends BaseDialog {
    @BindView(R.id.iv_del)
    ImageView iv_del;
    Context context;
    public SiteTipDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int getWidth() {
        // Width comes from the screen width, not from a layout constant.
        return DisplayUtils.getScreenWidth();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_site_tips;
    }

    @Override
    protected void initView() {
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before dismiss, and the value is always true.
                AppPrefs.setHomeSite(true);
                dismiss();
            }
        });
    }
}
