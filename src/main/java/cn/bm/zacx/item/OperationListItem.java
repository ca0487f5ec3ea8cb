/*
 * Shows one account-operation row: the formatted apply time, the amount with a ¥ prefix, the bank
 * name and a status label. The bean's type picks the status table. Type 1 uses showTransferStatus,
 * type 2 uses showApplyStatus, and any other type leaves the label unchanged.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.OperationHistoryBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;

public class OperationListItem extends BaseItemBinder<OperationHistoryBean> {

    @BindView(R.id.tv_statue)
    TextView tv_statue;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;

    @Override
    public void bindData(OperationHistoryBean bean, int position, int viewType) {
        // applyTime is parsed as epoch milliseconds and shown as a two-digit year, month and day,
        // followed by hours and minutes.
        tv_time.setText(DateUtils.formatTimestamp("yy/MM/dd HH:mm", Long.parseLong(bean.getApplyTime())));
        tv_money.setText("¥" + bean.getMoney());
        tv_bank_name.setText(bean.getBankName());
        if (1 == bean.getType()) {
            showTransferStatus(bean.getStatus());
        } else if (2 == bean.getType()) {
            showApplyStatus(bean.getStatus());
        }

    }

    /**
     * Status 0, 1 and 2 read as applying, success and failure; any other value sets nothing.
     */
    public void showApplyStatus(int status) {
        switch (status) {
            case 0:
                tv_statue.setText("申请中");
                break;
            case 1:
                tv_statue.setText("成功");
                break;
            case 2:
                tv_statue.setText("失败");
                break;
        }

    }

    /**
     * Here 0 means failure and 1 means success, so the same status number reads differently
     * depending on the type. Any other value sets nothing.
     */
    public void showTransferStatus(int status) {
        switch (status) {
            case 0:
                tv_statue.setText("失败");
                break;
            case 1:
                tv_statue.setText("成功");
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_operation_list;
    }
}
