/*
 * Shows one bank card row: the bank name, a masked number ending in the card's last four
 * characters, a type label, an icon and a background image. The shared preDeleteMode flag, set
 * through setPreDeleteMode, decides whether the delete overlay shows on rows bound after it
 * changes.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.BankCardInfo;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.PictureLoader;
import cn.bm.zacx.util.ToastUtil;

public class BankCardListItem extends BaseItemBinder<BankCardInfo> {

    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.rl_bank_bg)
    RelativeLayout rl_bank_bg;
    @BindView(R.id.iv_card_head)
    ImageView iv_card_head;
    @BindView(R.id.iv_bank_bg)
    ImageView iv_bank_bg;
    @BindView(R.id.fl_pre_delete)
    FrameLayout fl_pre_delete;

    private Context context;
    /**
     * Read only at bind time, so rows already on screen change only when they are bound again.
     */
    private boolean preDeleteMode;

    public BankCardListItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(final BankCardInfo obj, int viewType, int position) {
        if (obj != null) {
            // When obj is present both branches set visibility, so a reused row does not keep its
            // previous overlay state.
            if (preDeleteMode) {
                fl_pre_delete.setVisibility(View.VISIBLE);
            } else {
                fl_pre_delete.setVisibility(View.GONE);
            }
            tv_card_name.setText(obj.bankName);
            if (EmptyUtils.isNotEmpty(obj.code)) {
                // code needs at least four characters, because shorter strings make substring
                // throw. Example: a code ending in 1234 shows the star mask followed by 1234.
                tv_card_number.setText("****    ****    ****    " + obj.code.substring(obj.code.length() - 4, obj.code.length()));
            }
            if (EmptyUtils.isNotEmpty(obj.bankCardType)) {
                // DC maps to the 储蓄卡 label and CC to 信用卡; any other type leaves the text
                // unchanged.
                if ("DC".equals(obj.bankCardType)) {
                    tv_card_type.setText("储蓄卡");
                } else if ("CC".equals(obj.bankCardType)) {
                    tv_card_type.setText("信用卡 ");
                }
            }
            PictureLoader.loadDefault(context, obj.icon, iv_card_head);
            PictureLoader.loadDefault(context, obj.bgimage, iv_bank_bg);

            // A new listener is set on each bind, and all it does is show a 删除 toast.
            fl_pre_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show("删除");
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_card_list;
    }

    public void setPreDeleteMode(boolean preDeleteMode) {
        this.preDeleteMode = preDeleteMode;
    }
}
