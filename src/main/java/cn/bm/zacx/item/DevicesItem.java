/*
 * Binds one device row: shows the device name and sends taps on the delete and edit icons back to
 * the DevicesActivity passed in, which shows the unbind confirmation or the rename dialog.
 */
package cn.bm.zacx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.QueryDeviceBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.ui.activity.DevicesActivity;

public class DevicesItem extends BaseItemBinder<QueryDeviceBean.DataBean> {

    DevicesActivity activity;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.iv_delect)
    ImageView iv_delect;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;

    public DevicesItem(DevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindData(final QueryDeviceBean.DataBean bean, final int position, int type) {
        // A null bean leaves the row untouched, including any click listeners set by an earlier
        // bind.
        if (bean != null) {
            tv_device.setText(bean.getDeviceName());
            iv_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean and position are captured at bind time, so the activity receives the
                    // values from the most recent bind of this view.
                    activity.showUnbindConfirm(bean, position);
                }
            });
            iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showRenameDialog(bean);
                }
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_devices;
    }
}
