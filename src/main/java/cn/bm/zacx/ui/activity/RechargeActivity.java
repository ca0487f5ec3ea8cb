/*
 * Runs the recharge screen. The user types an amount, picks WeChat or Alipay, and must tick the
 * payment agreement. The pay button then checks the amount and calls the presenter's recharge with
 * the parsed value and payType. Listeners keep the two payment checkboxes from both being checked.
 * Tapping a payment row checks its box and sets payType. Tapping the agreement row opens
 * BridgeWebAct.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.presenter.RechargePresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;

/**
 * @category 充值
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.ll_wxpay)
    LinearLayout ll_wxpay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cb_wx_pay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cb_ali_pay;
    @BindView(R.id.cb_pay_rule)
    CheckBox cb_pay_rule;
    @BindView(R.id.bt_pay)
    Button bt_pay;
    @BindView(R.id.et_input_money)
    EditText et_input_money;
    @BindView(R.id.ll_pay_rule)
    LinearLayout ll_pay_rule;
    /**
     * 微信支付
     */
    public static final String WX_PAY = "WXPAY";
    /**
     * 支付宝支付
     */
    public static final String ALI_PAY = "ALIPAY";

    /**
     * 充值类型
     */
    private String payType = WX_PAY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("充值");
        // Checking one box unchecks the other. Unchecking never re-checks the other, so both can
        // end up unchecked.
        cb_wx_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (cb_ali_pay.isChecked()) {
                        cb_ali_pay.setChecked(false);
                    }
                }
            }
        });
        cb_ali_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (cb_wx_pay.isChecked()) {
                        cb_wx_pay.setChecked(false);
                    }
                }
            }
        });
        ll_pay_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RechargeActivity.this, BridgeWebAct.class);
                intent.putExtra("data", "zacx");
                intent.putExtra("url", "payXY");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_title_left, R.id.ll_wxpay, R.id.ll_alipay, R.id.bt_pay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_wxpay:
                // setChecked fires the listener above, which clears the Alipay box.
                cb_wx_pay.setChecked(true);
                payType = WX_PAY;
                break;
            case R.id.ll_alipay:
                cb_ali_pay.setChecked(true);
                payType = ALI_PAY;
                break;
            case R.id.bt_pay:
                // Checks run in order: agreement ticked, amount not empty, amount well formed,
                // then the minimum. Only the first failing check shows a toast.
                if (!cb_pay_rule.isChecked()) {
                    ToastUtil.show("请查看并勾选支付服务协议");
                } else {
                    if (EmptyUtils.isEmpty(et_input_money.getText().toString().trim())) {
                        ToastUtil.show("请输入充值金额");
                    } else if (!et_input_money.getText().toString().trim().matches("\\d*\\.?\\d+|\\d+\\.")) {
                        ToastUtil.show("请输入正确的金额");
                    } else if (Double.parseDouble(et_input_money.getText().toString().trim()) < 0.01) {
                        ToastUtil.show("请输入金额不能低于0.01");
                    } else {
                        // payType only ever holds WX_PAY or ALI_PAY, so one of these branches
                        // always runs.
                        if (ALI_PAY.equals(payType)) {
                            getPresenter().recharge(Double.parseDouble(et_input_money.getText().toString().trim()), ALI_PAY);
                        } else if (WX_PAY.equals(payType)) {
                            getPresenter().recharge(Double.parseDouble(et_input_money.getText().toString().trim()), WX_PAY);
                        }
                    }
                }
                break;
        }
    }


    @Override
    public BasePresenter createPresenter() {
        // The presenter is given this activity.
        return new RechargePresenter(this);
    }
}
