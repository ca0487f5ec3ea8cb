/*
 * Shows a form to add a new passenger, or to edit or delete one when the launching intent carries
 * a "passenger" extra. initData fills and wires the form: text fields turn bold while non-empty,
 * the adult and child checkboxes act as a one-of-two choice recorded in passengerType, and the
 * four numbered tip labels are formatted once they are laid out. Saving checks the name, identity
 * number and phone in that order. It then passes the values to the presenter's update call in edit
 * mode or its add call otherwise; delete also goes to the presenter.
 */
package cn.bm.zacx.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.bean.PassenerInfo;
import cn.bm.zacx.presenter.AddPassengerPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.TextFormatUtil;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.jaeger.library.StatusBarUtil;

public class AddPassengerActivity extends BaseActivity<AddPassengerPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.et_passenger_name)
    EditText et_passenger_name;
    @BindView(R.id.et_passenger_phone)
    EditText et_passenger_phone;
    @BindView(R.id.cb_adult)
    CheckBox cb_adult;
    @BindView(R.id.cb_children)
    CheckBox cb_children;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.bt_add_passenger)
    Button bt_add_passenger;
    @BindView(R.id.et_card_no)
    EditText et_card_no;
    @BindView(R.id.tv_t1)
    TextView tv_t1;
    @BindView(R.id.tv_t2)
    TextView tv_t2;
    @BindView(R.id.tv_t3)
    TextView tv_t3;
    @BindView(R.id.tv_t4)
    TextView tv_t4;
    @BindView(R.id.tv_delete_contast)
    TextView tv_delete_contast;

    /**
     * Null in add mode, otherwise the passenger being edited. initData reads it once from the
     * intent, and onClickView uses it to choose between add, update and delete.
     */
    private PassenerInfo passenger;
    /**
     * Defaults to adult. Only edit mode and taps on the two checkboxes change it afterwards.
     */
    private int passengerType = 1;//乘客类型:1:成人；2:儿童

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_passenger;
    }

    /**
     * Returns MODE_NONE; the title and save labels come from this layout's own views and are set
     * below.
     */
    @Override
    protected int getHeaderMode() {
        return MODE_NONE;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.Cf8f8f8),0);
        // A missing extra yields null and leaves the screen in add mode.
        passenger = (PassenerInfo) getIntent().getSerializableExtra("passenger");
        tv_header.setText("乘客");
        tv_title_right.setText("保存");
        // The numbering text is applied only after the first layout pass, because
        // TextFormatUtil.format receives the view itself.
        setTextAfterLayout(tv_t1,"1、");
        setTextAfterLayout(tv_t2,"2、");
        setTextAfterLayout(tv_t3,"3、");
        setTextAfterLayout(tv_t4,"4、");

        et_passenger_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The field is bold while it holds any text and normal once it is cleared. The
                // other two watchers below do the same for their own fields.
                if(EmptyUtils.isEmpty(editable.toString())){
                    et_passenger_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else {
                    et_passenger_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });

        et_card_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(EmptyUtils.isEmpty(editable.toString())){
                    et_card_no.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else {
                    et_card_no.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });

        et_passenger_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(EmptyUtils.isEmpty(editable.toString())){
                    et_passenger_phone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else {
                    et_passenger_phone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });

        cb_adult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on a CheckBox toggles it before this listener runs, so tapping the
                // already-checked box would uncheck it. Forcing it back on and unchecking the
                // other box makes the pair behave like radio buttons.
                cb_adult.setChecked(true);
                passengerType = 1;
                if(cb_children.isChecked()){
                    cb_children.setChecked(false);
                }
            }
        });

        cb_children.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_children.setChecked(true);
                passengerType = 2;
                if(cb_adult.isChecked()){
                    cb_adult.setChecked(false);
                }
            }
        });

        if(passenger != null){
            tv_delete_contast.setVisibility(View.VISIBLE);
            et_card_no.setText(passenger.cardNo);
            et_passenger_name.setText(passenger.name);
            et_passenger_phone.setText(passenger.phone);
            // personGroup 1 keeps the default passengerType of 1. Any value other than 1 or 2
            // changes neither box nor the type.
            if(1 == passenger.personGroup){
                cb_adult.setChecked(true);
                cb_children.setChecked(false);
            }else if(2 == passenger.personGroup){
                cb_children.setChecked(true);
                cb_adult.setChecked(false);
                passengerType = 2;
            }
        }else {
            // Delete is hidden in add mode, so its handler's null branch is not reached through
            // this view.
            tv_delete_contast.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_title_left,R.id.tv_title_right,R.id.tv_delete_contast})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_delete_contast://删除联系人
                if(passenger != null){
                    getPresenter().deletePassenger(passenger.id);
                }else {
                    ToastUtil.show("数据有误");
                }
                break;
            case R.id.tv_title_right://新增或保存乘客
                // Checks stop at the first failure, which shows one toast and skips the presenter
                // call. The identity number is checked only by its trimmed length: 17 or 19
                // characters are rejected, and any 18 characters pass.
                if(EmptyUtils.isEmpty(et_passenger_name.getText().toString().trim())){
                    ToastUtil.show("请输入姓名");
                }
                else if(EmptyUtils.isEmpty(et_card_no.getText().toString().trim()) ||
                        et_card_no.getText().toString().trim().length() != 18){
                    ToastUtil.show("请输入有效身份证号");
                }
                else if(!NetworkUtils.isPhoneNumber(et_passenger_phone.getText().toString().trim())){
                    ToastUtil.show("请输入正确手机号");
                }else {
                    if(passenger != null){
                        // Edit keeps the loaded passenger's id, card type and status, and sends
                        // the current form values for everything else. Integer.parseInt throws
                        // NumberFormatException if the stored user id is not a decimal integer.
                        getPresenter().updatePassenger(
                                et_card_no.getText().toString().trim(),//身份证号
                                passenger.cardType,//证件类型
                                et_passenger_name.getText().toString().trim(),//乘机人姓名
                                passenger.id,//乘客id
                                passengerType,//乘客类型
                                et_passenger_phone.getText().toString().trim(),//乘客手机号
                                passenger.status,//乘客状态
                                Integer.parseInt(AppPrefs.getUserId())//用户id

                        );
                    }else {
                        // Add mode sends a fixed 1 for both card type and status, and no id.
                        getPresenter().addPassenger(
                                et_card_no.getText().toString().trim(),//身份证号
                                1,//证件类型
                                et_passenger_name.getText().toString().trim(),//乘机人姓名
                                passengerType,//乘客类型
                                et_passenger_phone.getText().toString().trim(),//乘客手机号
                                1,//乘客状态
                                Integer.parseInt(AppPrefs.getUserId())//用户id
                        );
                    }

                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new AddPassengerPresenter();
    }

    /**
     * Registers a one-shot layout listener that formats str against the given view after it has
     * been laid out, then sets the result as its text.
     */
    private void setTextAfterLayout(final TextView textView, final String str){
        textView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes it run only once. Left registered, it
                        // would run again on every layout pass, and its setText can request
                        // another pass.
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        String text = TextFormatUtil.format(textView, str);
                        // An empty result leaves whatever text the view already had.
                        if (!TextUtils.isEmpty(text)) {
                            textView.setText(text);
                        }
                    }
                });
    }
}
