/*
 * Collects the account holder name, card number and opening bank for a bank card, prefilled from a
 * BankCardInfo passed in the intent, and submits them through the presenter. Submission checks the
 * three fields in order and stops at the first empty one with a toast. finishWithBankInfo is the
 * way out with a result, returning the card under "backInfo" with RESULT_OK.
 */
package cn.bm.zacx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BankCardInfo;
import cn.bm.zacx.presenter.SupplementInfoPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;

/**
 * 补充信息
 */

public class SupplementInfoActivity extends BaseActivity<SupplementInfoPresenter>{

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_header)
    TextView tv_header;

    @BindView(R.id.et_user_name)
    EditText et_user_name;  //用户姓名

    @BindView(R.id.et_bank_card)
    EditText et_bank_card;  //银行卡号

    @BindView(R.id.et_bank_deposit)
    EditText et_bank_deposit;  //开户银行

    @BindView(R.id.bt_put_forward)
    Button bt_put_forward;
    /**
     * Card passed in under "bankInfo"; its id, abbreviation and type go into the save call, and
     * when it is null, submitting does nothing.
     */
    BankCardInfo bankCardInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplement_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Tints the status bar with the page colour, with alpha 0.
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.Cf8f8f8),0);
        tv_header.setText("补充信息");
        bankCardInfo = (BankCardInfo) getIntent().getSerializableExtra("bankInfo");
        if (bankCardInfo!=null){
            et_user_name.setText(bankCardInfo.userName);
            et_bank_card.setText(bankCardInfo.code);
        }
        // Shows the bank field in bold once it has text and in normal weight when empty, so typed
        // input stands out from the hint.
        et_bank_deposit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isEmpty(s.toString())){
                    et_bank_deposit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else {
                    et_bank_deposit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });

    }

    @OnClick({R.id.bt_put_forward,R.id.iv_title_left})
    public void onClickView(View view){
            switch (view.getId()){

                case R.id.iv_title_left:
                    finish();
                    break;

                case R.id.bt_put_forward:

                    // Fields are checked after trimming, so input made only of spaces counts as
                    // empty.
                    if (EmptyUtils.isEmpty(et_user_name.getText().toString().trim())){
                        ToastUtil.show("请输入用户姓名");
                        return;
                    }
                    if (EmptyUtils.isEmpty(et_bank_card.getText().toString().trim())){
                        ToastUtil.show("请输入银行卡号");
                        return;
                    }
                    if (EmptyUtils.isEmpty(et_bank_deposit.getText().toString().trim())){
                        ToastUtil.show("请填写该卡开户行");
                        return;
                    }
                    if (bankCardInfo!=null){
                        // The trimmed field values are sent along with the passed card's id,
                        // abbreviation and card type.
                        getPresenter().saveBankInfo(bankCardInfo.id,et_bank_card.getText().toString().trim(),
                                et_user_name.getText().toString().trim(),et_bank_deposit.getText().toString().trim(),
                                bankCardInfo.abbreviation,bankCardInfo.bankCardType);
                    }
                   break;
            }
    }

    @Override
    public BasePresenter createPresenter() {
        return new SupplementInfoPresenter();
    }

    /**
     * A null card is ignored and the screen stays open; otherwise the card is returned to the
     * caller and the screen closes.
     */
    public void finishWithBankInfo(BankCardInfo bankCardInfo) {
        if (null != bankCardInfo) {
            Intent intent = new Intent();
            intent.putExtra("backInfo", bankCardInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
