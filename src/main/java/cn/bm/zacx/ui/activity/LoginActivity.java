/*
 * Phone-verification login screen that signs a user in either with an SMS code or in a one-key
 * mode, and can bind a WeChat unionId that arrives in the launching intent. A watcher on the phone
 * field asks the presenter to check the number once it is 11 characters long. Shorter input falls
 * back to code mode. setOneKeyLoginMode stores the oneKeyLogin flag, and the login click reads it
 * to decide whether a code is required. showActivityCheck either asks the presenter to finish at
 * once, or opens a non-cancellable red-envelope dialog. That dialog's image callbacks walk a
 * two-image sequence, calling cancelAccount and forwardTo. forwardTo opens a native activity or a
 * web page, then dismisses the dialog and finishes through the presenter. updateCountdown and
 * resetGetCodeButton drive the label of the get-code button.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.ForwardBean;
import cn.bm.zacx.dialog.RedEnvelopesDialog;
import cn.bm.zacx.presenter.LoginPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {


    @BindView(R.id.header_bar)
    AutoRelativeLayout header_bar;
    @BindView(R.id.ll_yzm)
    LinearLayout ll_yzm;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.et_userphone)
    EditText et_userphone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.bt_getcode)
    TextView bt_getcode;
    @BindView(R.id.tv_back)
    TextView tv_back;

    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.al_rule)
    LinearLayout al_rule;

    /**
     * Created once by initRedEnvelopesDialog; showActivityCheck shows nothing if it is still null.
     */
    RedEnvelopesDialog redEnvelopesDialog;
    /**
     * Stored only when showActivityCheck receives data with a non-empty image1Url; the dialog
     * callback compares clicked URLs against its image1Url and image2Url to know which stage the
     * user is on.
     */
    ActivityCheckBean.ActivityCheckData activityCheckData;
    /**
     * Holds the last descriptor parsed by forwardTo from a JSON forward string.
     */
    ForwardBean forwardBean;
    Gson gson = new Gson();

    /**
     * Trimmed phone text, refreshed on every edit by the watcher below.
     */
    String phoneNumber;
    /**
     * Taken from the "UnionId" extra and sent with every code or one-key login request, so it is
     * null when the screen was not opened from a WeChat bind.
     */
    String unionId;

    @Override
    public BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("验证手机号");
        //微信登录后绑定手机号
        boolean isWechatLoginBind = getIntent().getBooleanExtra("isWechatLoginBind", false);
        // Read before the watcher is attached so later login requests always see the same unionId.
        unionId = getIntent().getStringExtra("UnionId");

        // Set up the dialog and its callback early so a later showActivityCheck finds a non-null
        // dialog to show.
        initRedEnvelopesDialog();

        et_userphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end of the text after every change.
                et_userphone.setSelection(s.toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length test uses the trimmed value, so leading or trailing spaces do not
                // count toward the 11 digits.
                phoneNumber = String.valueOf(s.toString().trim());
                //手机号满11位，检测是否可一键登录
                if (phoneNumber.length() == 11) {
                    // Each edit that leaves exactly 11 characters sends a new check, so deleting
                    // and retyping a digit checks again.
                    getPresenter().checkPhoneDevice(phoneNumber);
                } else {
                    //否则显示验证码登录
                    setOneKeyLoginMode(false);
                }
            }
        });

        // Only a WeChat-bind launch with a non-empty unionId logs in straight away by unionId;
        // otherwise the user must enter a phone number.
        if (isWechatLoginBind && !TextUtils.isEmpty(unionId)) {
            getPresenter().loginByWechat(unionId);
        }
    }

    public void initView() {
        bt_getcode.setClickable(false);//获取验证码
    }

    /**
     * Shows the remaining seconds in grey, e.g. 59 becomes "59s"; it does not change clickability,
     * which resetGetCodeButton restores.
     */
    public void updateCountdown(long second) {
        bt_getcode.setTextColor(getResources().getColor(R.color.col_999999));
        bt_getcode.setText(second + "s");
    }

    /**
     * Makes the button clickable again and restores its highlight colour and original label.
     */
    public void resetGetCodeButton() {
        bt_getcode.setClickable(true);
        bt_getcode.setTextColor(getResources().getColor(R.color.fffec240));
        bt_getcode.setText("获取验证码");
    }



    /**
     * 防止暴力点击
     */
    @OnClick({R.id.iv_title_left, R.id.tv_back, R.id.al_rule, R.id.bt_getcode, R.id.bt_login})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.al_rule:
                //跳转服务条款
                Intent ruleIntent = new Intent(LoginActivity.this, BridgeWebAct.class);
                // The terms page is loaded in BridgeWebAct, identified by these two extras rather
                // than by a full address.
                ruleIntent.putExtra("data","zacx");
                ruleIntent.putExtra("url","appAgreement");
                startActivity(ruleIntent);
                break;

            case R.id.bt_login:
                // Both login paths first validate the trimmed field text with
                // NetworkUtils.isPhoneNumber; they read the field again rather than using
                // phoneNumber.
                if (!NetworkUtils.isPhoneNumber(et_userphone.getText().toString().trim())) {
                    ToastUtil.show("请输入正确手机号");
                } else {
                    // In one-key mode the code argument is an empty string, so the presenter
                    // receives the same three-argument call in both modes.
                    if(oneKeyLogin){
                        //调用一键登录
                        getPresenter().loginByCodeWithWechat(et_userphone.getText().toString().trim(),"",unionId);
                    }else {
                        // In code mode a blank code stops the request with a toast.
                        if (EmptyUtils.isEmpty(et_code.getText().toString().trim())) {
                            ToastUtil.show("请输入验证码");
                        } else {
                            getPresenter().loginByCodeWithWechat(et_userphone.getText().toString().trim(), et_code.getText().toString().trim(),unionId);
                        }
                    }
                }
                break;

            case R.id.bt_getcode://请求验证码
                // The same phone validation guards SMS sending, so an invalid number never reaches
                // sendSmsCode.
                if (!NetworkUtils.isPhoneNumber(et_userphone.getText().toString().trim())) {
                    ToastUtil.show("请输入正确手机号");
                } else {
                    //调用获取验证码
                    getPresenter().sendSmsCode(et_userphone.getText().toString().trim());
                }
                break;
            case R.id.tv_back:
                finish();
                break;

            case R.id.iv_title_left:
                finish();
                break;

        }
    }

    //初始化红包弹框
    public void initRedEnvelopesDialog() {
        // Built once and made non-cancellable, so back presses and outside taps cannot close it;
        // only the callback paths end it.
        if (redEnvelopesDialog == null) {
            redEnvelopesDialog = new RedEnvelopesDialog(this);
            redEnvelopesDialog.setCanceledOnTouchOutside(false);
            redEnvelopesDialog.setCancelable(false);
        }
        // The callback is attached on every call, replacing any earlier one.
        redEnvelopesDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onComplete() {
                //关闭红包弹框则关闭页面
                finish();
            }

            @Override
            public void onResult(Object o) {
                // The dialog reports the URL of the tapped image, which selects the stage below.
                String url = (String) o;
                // Stage one: if image1 has a forward target, jump there; otherwise swap to image2
                // in the same dialog.
                if (url.equals(activityCheckData.image1Url)) {
                    if (activityCheckData != null && EmptyUtils.isNotEmpty(activityCheckData.image1Forward)) {
                        //跳转
                        forwardTo(activityCheckData.image1Forward);
                    } else {
                        //切换图片
                        redEnvelopesDialog.showImage(activityCheckData.image2Url);
                    }
                } else if (url.equals(activityCheckData.image2Url)) {
                    // Stage two: any image2Handle is sent to cancelAccount before the optional
                    // forward to image2Forward.
                    if (EmptyUtils.isNotEmpty(activityCheckData.image2Handle)) {
                        getPresenter().cancelAccount(activityCheckData.image2Handle);
                    }

                    if (activityCheckData != null && EmptyUtils.isNotEmpty(activityCheckData.image2Forward)) {
                        //跳转
                        forwardTo(activityCheckData.image2Forward);
                    }
                }
            }
        });
    }

    public void dismissRedEnvelopesDialog() {
        if (redEnvelopesDialog != null) {
            redEnvelopesDialog.dismiss();
        }
    }

    public void forwardTo(String image2Forward) {
        // The forward string is JSON parsed into a ForwardBean.
        forwardBean = gson.fromJson(image2Forward, ForwardBean.class);
        // A native path takes priority and its android class name is started; a page value opens
        // in BridgeWebAct instead.
        if (forwardBean!=null && forwardBean.getPath() != null) {
            startActivityByName(forwardBean.getPath().android);
            dismissRedEnvelopesDialog();
            // After either jump the dialog is dismissed and the presenter finishes the flow, so
            // the login screen does not stay behind the new page.
            getPresenter().finishWithRealNameStatus();
        }else if(EmptyUtils.isNotEmpty(forwardBean.getPage())){
            startActivity(new Intent(LoginActivity.this, BridgeWebAct.class).putExtra("url", forwardBean.getPage()));
            dismissRedEnvelopesDialog();
            getPresenter().finishWithRealNameStatus();
        }
    }

    /**
     * 展示活动检测返回的数据
     */
    public void showActivityCheck(ActivityCheckBean.ActivityCheckData activityCheckData) {
        // Data without an image1Url skips the dialog and finishes at once through
        // finishWithRealNameStatus.
        if (activityCheckData != null && EmptyUtils.isNotEmpty(activityCheckData.image1Url)) {
            this.activityCheckData = activityCheckData;
            //弹出界面
            if (redEnvelopesDialog != null) {
                redEnvelopesDialog.show();
                redEnvelopesDialog.showImage(activityCheckData.image1Url);
                // The first image's handle goes to cancelAccount as soon as that image is shown,
                // before any tap.
                if (EmptyUtils.isNotEmpty(activityCheckData.image1Handle)) {
                    getPresenter().cancelAccount(activityCheckData.image1Handle);
                }
            }
        } else {
            getPresenter().finishWithRealNameStatus();
        }
    }

    public void startActivityByName(String android) {
        try {
            // The target is resolved by reflection from its class name; if the name is unknown,
            // the trace is printed and no activity starts, while forwardTo still dismisses and
            // finishes.
            Class<?> classType = Class.forName(android);
            startActivity(new Intent(LoginActivity.this, classType));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    //是否一键登录
    boolean oneKeyLogin = false;

    /**
     * Hides the code row in one-key mode and shows it again otherwise. The stored oneKeyLogin flag
     * is what the login click reads.
     */
    public void setOneKeyLoginMode(boolean isOneKeyLogin) {
        oneKeyLogin = isOneKeyLogin;
        if (isOneKeyLogin) {
            ll_yzm.setVisibility(View.GONE);
            bt_login.setText("一键登录");
        } else {
            ll_yzm.setVisibility(View.VISIBLE);
            bt_login.setText("登录");
        }
    }
}
