/*
 * Runs the withdrawal screen: it shows the balance passed in and lets the user pick a bank card in
 * another activity. On submit it checks the card and amount, then asks the presenter to apply the
 * withdrawal. A card with an empty bankDeposit first goes through a dialog that opens a supplement
 * screen, whose result replaces the chosen card. bankCard is the shared state: onActivityResult
 * writes it, and the submit and dialog paths read it.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BankCardInfo;
import cn.bm.zacx.dialog.OneButtonOneContentDialog;
import cn.bm.zacx.presenter.PutForwardPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.jaeger.library.StatusBarUtil;

public class PutForwardActivity extends BaseActivity<PutForwardPresenter> {
    @BindView(R.id.iv_title_left)
    ImageView	iv_title_left;
    @BindView(R.id.tv_header)
    TextView	tv_header;
    @BindView(R.id.tv_title_right)
    TextView	tv_title_right;
    @BindView(R.id.tv_bank_card)
    TextView	tv_bank_card;
    @BindView(R.id.tv_max_money)
    TextView tv_max_money;
    @BindView(R.id.rl_put_forward)
    RelativeLayout	rl_put_forward;
    @BindView(R.id.bt_put_forward)
    Button bt_put_forward;
    @BindView(R.id.et_input_money)
    EditText et_input_money;
    @BindView(R.id.cb_put_forward_rule)
    CheckBox cb_put_forward_rule;
    @BindView(R.id.ll_put_forward_rule)
    LinearLayout ll_put_forward_rule;

    /**
     * Upper bound for the amount; read from the "walletmoney" extra, 0.0 when absent.
     */
    public double walletMoney;
    /**
     * Null until a card screen returns one; submit stops with a toast while it is null.
     */
    BankCardInfo bankCard;

    /**
     * Created on first use and then reused; its callback is replaced on every show.
     */
    private OneButtonOneContentDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        walletMoney = getIntent().getDoubleExtra("walletmoney",0.0);

        tv_header.setText("提现");

        // A balance of zero or below leaves the label as laid out.
        if(walletMoney>0){
            tv_max_money.setText("可提余额 ￥"+walletMoney);
        }
        ll_put_forward_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the in-app web page for the withdrawal rules, selected by these two
                // extras.
                Intent intent = new Intent(PutForwardActivity.this, BridgeWebAct.class);
                intent.putExtra("data", "zacx");
                intent.putExtra("url", "payXY");
                startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife wires these three ids through the binding class, which calls this with the
     * tapped view.
     */
    @OnClick({R.id.iv_title_left, R.id.rl_put_forward, R.id.bt_put_forward})
    public  void onClickView(View v){
        switch (v.getId()) {
            case R.id.iv_title_left:
                //返回
                finish();
                break;
            case R.id.rl_put_forward:
                //选择银行卡
                startActivityForResult(new Intent(this,BindCardActivity.class),1929);
                break;
            case R.id.bt_put_forward:
               // Checks run in order and stop at the first failure with a toast: card chosen,
               // amount present, amount numeric, amount not above the balance. E.g. with a balance
               // of 100, "150" is rejected and "80" passes.
               if(bankCard==null){
                   ToastUtil.show("请选择银行卡");
                   return;
               }
               if(EmptyUtils.isEmpty(et_input_money.getText().toString().trim())){
                   ToastUtil.show("请输入金额");
                   return;
               }
               double inputMoney;
               try {
                   inputMoney = Double.parseDouble(et_input_money.getText().toString().trim());
               } catch (NumberFormatException e) {
                   ToastUtil.show("请输入正确的金额");
                   return;
               }
               // An amount equal to the balance passes.
               if(inputMoney>walletMoney){
                   ToastUtil.show("输入金额大于余额，请重新输入");
                   return;
               }

               // The card and amount are already known to be present here, so bankDeposit alone
               // picks the branch: empty opens the dialog, filled submits.
               if(bankCard != null && EmptyUtils.isEmpty(bankCard.bankDeposit)) {
                   showConfirmDialog();
               }  else if(bankCard != null && EmptyUtils.isNotEmpty(et_input_money.getText().toString().trim())){
                   // The amount is parsed again from the text, and the stored user id is parsed as
                   // an int before both go to the presenter with the card id.
                   getPresenter().applyWithdraw(bankCard.id, Integer.parseInt(AppPrefs.getUserId()),Double.parseDouble(et_input_money.getText().toString().trim()));
               }
                break;
        }
    }

    public void showConfirmDialog() {
        if (dialog == null) {
            dialog = new OneButtonOneContentDialog(this);
        }
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object object) {
                // The supplement screen gets the current card under "bankInfo" and answers on
                // request code 103.
                if(bankCard != null) {
                    Intent intentSupplement = new Intent(PutForwardActivity.this, SupplementInfoActivity.class);
                    intentSupplement.putExtra("bankInfo", bankCard);
                    startActivityForResult(intentSupplement, 103);
                    dialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1929 == requestCode && RESULT_OK == resultCode) {
            // The card screen returns its choice under "cardInfo"; the supplement screen's reply
            // below uses "backInfo".
            bankCard = (BankCardInfo)data.getSerializableExtra("cardInfo");
            if (bankCard != null) {
                tv_bank_card.setText(bankCard.bankName);
            }
        } else if(103 == requestCode && RESULT_OK == resultCode) {
            bankCard = (BankCardInfo)data.getSerializableExtra("backInfo");
            if (bankCard != null) {
                tv_bank_card.setText(bankCard.bankName);
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Provides the presenter whose applyWithdraw the submit path calls.
        return new PutForwardPresenter();
    }
}
