/*
 * Lets the user either create a new receiving address or edit or delete an existing one. initData
 * reads an optional "addressInfo" extra from the intent, and it is kept in addressData. When that
 * extra is present, the fields are filled from it and the delete button is shown. onClickView
 * handles the back, default-toggle, delete and save clicks. Save checks the inputs in a fixed
 * order and then calls the presenter. The isDefault flag is shared between initData, the toggle
 * and save, so the flag that is sent matches the icon the user last saw.
 */
package cn.bm.zacx.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.bean.ReceivingAddressBean;
import cn.bm.zacx.presenter.AddAddressPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;

@SuppressWarnings("All")
public class AddAddressActivity extends BaseActivity<AddAddressPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_delete_address)
    TextView tv_delete_address;
    @BindView(R.id.et_input_name)
    EditText et_input_name;
    @BindView(R.id.et_input_phone)
    EditText et_input_phone;
    @BindView(R.id.et_input_address)
    EditText et_input_address;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    /**
     * Null means a new address is being created, and non-null means an existing one is being
     * edited. It is assigned only in initData, and the delete and save branches in onClickView
     * both decide their behaviour from it.
     */
    private ReceivingAddressBean.ReceivingAddressData addressData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.Cf8f8f8),0);
        tv_header.setText("地址");
        tv_title_right.setText("保存");
        // getSerializableExtra returns null when the intent carries no "addressInfo" extra, and
        // that is what puts the screen into create mode.
        addressData = (ReceivingAddressBean.ReceivingAddressData) getIntent().getSerializableExtra("addressInfo");
        // The three watchers below make each field bold while it holds text and normal when it is
        // empty. For example, typing "A" switches the field to BOLD, and clearing it switches back
        // to NORMAL.
        et_input_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isEmpty(s.toString())) {
                    et_input_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    et_input_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });
        et_input_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isEmpty(s.toString())) {
                    et_input_address.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    et_input_address.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });
        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isEmpty(s.toString())) {
                    et_input_phone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    et_input_phone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });
        // The watchers are registered before the setText calls below on purpose. Prefilled values
        // therefore fire afterTextChanged and show up in bold, the same as text the user types.
        if(addressData!=null){
            tv_delete_address.setVisibility(View.VISIBLE);
            et_input_name.setText(addressData.name);
            et_input_phone.setText(addressData.phone);
            et_input_address.setText(addressData.address);
            // The saved default state is copied into the toggle flag. This way the first tap on
            // iv_default flips it from the stored value rather than from false.
            isDefault = addressData.isDefault;
            if (addressData.isDefault) {
                iv_default.setImageResource(R.drawable.icon_button_selected);
            } else {
                iv_default.setImageResource(R.drawable.icon_button_unselected);
            }
        }else{
            tv_delete_address.setVisibility(View.GONE);
        }

    }

    /**
     * Starts as false for a new address. It is overwritten in initData when editing, and it is the
     * value passed to saveAddress.
     */
    boolean isDefault = false;

    @OnClick({R.id.tv_delete_address,R.id.tv_title_right, R.id.iv_title_left, R.id.iv_default})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_default:
                // Flips the flag and swaps the icon to match. For example, false becomes true and
                // shows icon_button_selected.
                isDefault = !isDefault;
                if (isDefault) {
                    iv_default.setImageResource(R.drawable.icon_button_selected);
                } else {
                    iv_default.setImageResource(R.drawable.icon_button_unselected);
                }
                break;
            case R.id.tv_delete_address:
                // Delete needs an existing id. In create mode the button is GONE anyway, and this
                // check also keeps addressData.id from being read on null.
                if(addressData!=null){
                    getPresenter().deleteAddress(addressData.id);
                }
                break;
            case R.id.tv_title_right:
                // Validation stops at the first failure and shows one toast. The order is name
                // non-empty, phone non-empty, trimmed phone passing NetworkUtils.isMobileNumber,
                // and then address non-empty. Only when all four pass does the presenter get
                // called.
                if (EmptyUtils.isEmpty(et_input_name.getText().toString())) {
                    ToastUtil.show("请输入收货人姓名");
                } else {
                    if (EmptyUtils.isEmpty(et_input_phone.getText().toString())) {
                        ToastUtil.show("请输入收货人电话");
                    } else {
                        if (!NetworkUtils.isMobileNumber(et_input_phone.getText().toString().trim())) {
                            ToastUtil.show("请输入正确手机号");
                        } else {
                            if (EmptyUtils.isEmpty(et_input_address.getText().toString())) {
                                ToastUtil.show("请输入收货地址");
                            } else {
                                // Editing passes addressData.id, while creating passes 0 as the
                                // id. The other arguments are the same raw field texts in both
                                // branches.
                                if(addressData!=null) {
                                    getPresenter().saveAddress(et_input_address.getText().toString(), addressData.id, isDefault, et_input_name.getText().toString(), et_input_phone.getText().toString());
                                }else {
                                    getPresenter().saveAddress(et_input_address.getText().toString(), 0, isDefault, et_input_name.getText().toString(), et_input_phone.getText().toString());
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new AddAddressPresenter, which is the presenter type this activity declares in
     * BaseActivity<AddAddressPresenter>.
     */
    @Override
    public BasePresenter createPresenter() {
        return new AddAddressPresenter();
    }
}
