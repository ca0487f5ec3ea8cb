/*
 * Screen for editing four optional invoice details: registered address, phone, bank and bank
 * account. It receives them and returns them as an InvoiceMoreInfoBean under the intent extra
 * "result". initData pre-fills the fields from an incoming bean when one was passed. Submit builds
 * a new bean from the trimmed input and finishes with result code 3; the back arrow finishes
 * without setting a result.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.bean.InvoiceMoreInfoBean;
import cn.bm.zacx.presenter.InvoiceInfoPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import com.jaeger.library.StatusBarUtil;

public class InvoiceMoreInfoActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    @BindView(R.id.et_register_address)
    EditText et_register_address;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_bank_account)
    EditText et_bank_account;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Read only on entry to pre-fill the form. Submit never writes back to it.
     */
    private InvoiceMoreInfoBean infoBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_more_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("更多信息");
        //赋值
        infoBean = getIntent().getParcelableExtra("result");
        // Without the extra, the form simply starts empty.
        if (infoBean != null){
            et_register_address.setText(infoBean.getRegisterAddress());
            et_phone.setText(infoBean.getPhone());
            et_bank.setText(infoBean.getBank());
            et_bank_account.setText(infoBean.getBankAccount());
        }
    }


    @OnClick({R.id.iv_title_left,R.id.btn_submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                //返回
                finish();
                break;
            case R.id.btn_submit:
                // A fresh bean rather than infoBean, so a field the user cleared comes back unset
                // instead of keeping its old value. Each setter runs only for non-empty trimmed
                // text; for example, "  " trims to "" and stays unset.
                InvoiceMoreInfoBean bean = new InvoiceMoreInfoBean();
                if (!EmptyUtils.isEmpty(et_register_address.getText().toString().trim())){
                    bean.setRegisterAddress(et_register_address.getText().toString().trim());
                }
                if (!EmptyUtils.isEmpty(et_bank_account.getText().toString().trim())){
                    bean.setBankAccount(et_bank_account.getText().toString().trim());
                }
                if (!EmptyUtils.isEmpty(et_phone.getText().toString().trim())){
                    bean.setPhone(et_phone.getText().toString().trim());
                }
                if (!EmptyUtils.isEmpty(et_bank.getText().toString().trim())){
                    bean.setBank(et_bank.getText().toString().trim());
                }
                Intent intent = new Intent();
                intent.putExtra("result",bean);
                // The caller's result handling has to check for this same code 3 to read the bean.
                setResult(3,intent);
                finish();
                break;

        }
    }



    @Override
    public BasePresenter createPresenter() {
        // Supplies the invoice-info presenter. Nothing in this class calls it.
        return new InvoiceInfoPresenter();
    }

}
