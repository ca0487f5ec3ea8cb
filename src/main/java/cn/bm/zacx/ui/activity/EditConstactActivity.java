/*
 * Adds or edits one emergency contact. A RelativesBean passed as the serializable extra "contast"
 * puts the screen into edit mode: the header changes, the fields are prefilled and the delete
 * button appears; without it the screen adds a new contact. Save checks the name, then the phone,
 * then the phone format, showing only the first failing message. It then calls saveContact with
 * the contact's id, or 0 for a new one. Each input turns bold while it holds text.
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
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.RelativesBean;
import cn.bm.zacx.presenter.ContactEditPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;

/**
 * 修改联系人界面
 */
public class EditConstactActivity extends BaseActivity<ContactEditPresenter> {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_delete_contast)
    TextView tv_delete_contast;
    @BindView(R.id.et_input_phone)
    EditText et_input_phone;
    @BindView(R.id.et_input_name)
    EditText et_input_name;
    /**
     * A null contact means add mode; otherwise its id is what deleteContact and saveContact
     * receive.
     */
    RelativesBean contact;
    @Override
    public BasePresenter createPresenter() {
        return new ContactEditPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_contast;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.Cf8f8f8), 0);
        tv_title_right.setText("保存");
        // A missing extra yields null here, which selects add mode below.
        contact = (RelativesBean) getIntent().getSerializableExtra("contast");
        et_input_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is bold when it has text and normal when EmptyUtils.isEmpty reports it
                // empty.
                if (EmptyUtils.isEmpty(s.toString())) {
                    et_input_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    et_input_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

            }
        });
        // The phone field follows the same rule as the name: bold while it holds text, normal when
        // empty.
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

        // The watchers are attached before the prefill, so the prefilled text already turns bold.
        if (contact != null) {
            tv_header.setText("修改紧急联系人");
            et_input_name.setText(contact.name);
            et_input_phone.setText(contact.phone);
            tv_delete_contast.setVisibility(View.VISIBLE);
        } else {
            tv_delete_contast.setVisibility(View.GONE);
            tv_header.setText("添加紧急联系人");
        }
        if (contact != null) {
            et_input_name.setText(contact.name);
            et_input_phone.setText(contact.phone);
        }

    }

    @OnClick({R.id.iv_title_left,R.id.tv_delete_contast,R.id.tv_title_right})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_delete_contast:
                if (contact!=null){
                    // Delete acts only in edit mode; in add mode the button is also hidden.
                    getPresenter().deleteContact(contact.id);
                }
                break;
            case R.id.tv_title_right:
                // Checks stop at the first failure: with both fields empty only 请输入联系人姓名 appears.
                // The format check runs on the trimmed phone, but saveContact receives the text as
                // typed.
                if (EmptyUtils.isEmpty(et_input_name.getText().toString())) {
                    ToastUtil.show("请输入联系人姓名");
                } else if (EmptyUtils.isEmpty(et_input_phone.getText().toString())) {
                    ToastUtil.show("请输入联系人手机号");
                }else if (!NetworkUtils.isPhoneNumber(et_input_phone.getText().toString().trim())) {
                    ToastUtil.show("请输入正确手机号");
                }else {
                    if (contact!=null){
                        getPresenter().saveContact(et_input_name.getText().toString(),et_input_phone.getText().toString(),contact.id);
                    }else {
                        // With no contact, 0 is passed in place of an id.
                        getPresenter().saveContact(et_input_name.getText().toString(),et_input_phone.getText().toString(),0);
                    }
                }
                break;
        }
    }
}
