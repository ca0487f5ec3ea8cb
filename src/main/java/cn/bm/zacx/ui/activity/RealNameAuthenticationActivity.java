/*
 * Runs the real-name check screen: it validates a name and ID card number and passes them, with
 * the stored user id, to the presenter's authenticate call. showActivityCheck receives activity
 * data and shows its first image in a red-envelope dialog that cannot be cancelled. The dialog
 * callback set up in initView handles image taps. A tapped image either follows its forward JSON
 * through handleForward, moves on to the second image, or closes the screen. handleForward turns
 * the JSON into a ForwardBean and opens a web page or an activity found by class name.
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
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.ForwardBean;
import cn.bm.zacx.dialog.RedEnvelopesDialog;
import cn.bm.zacx.presenter.RealNameAuthenticationPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * @category 实名认证
 */
public class RealNameAuthenticationActivity extends BaseActivity<RealNameAuthenticationPresenter> {


    @BindView(R.id.bt_authentication_submit)
    Button bt_authentication_submit;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_card_no)
    EditText et_card_no;
    @BindView(R.id.header_bar)
    AutoRelativeLayout header_bar;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    /**
     * Created once in initView. The null check lets a repeated initView reuse it. It cannot be
     * cancelled by back or by an outside touch, so only the callback's logic closes it.
     */
    RedEnvelopesDialog redEnvelopesDialog;


    /**
     * Set only by showActivityCheck when image1Url is non-empty. onResult compares the tapped URL
     * with its image URLs.
     */
    ActivityCheckBean.ActivityCheckData activityCheckData;
    /**
     * Overwritten by every handleForward call with the latest parsed target.
     */
    ForwardBean forwardBean;
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authentication_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("实名认证");
        initView();
    }

    @OnClick({R.id.iv_title_left, R.id.bt_authentication_submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;

            case R.id.bt_authentication_submit:
                if (EmptyUtils.isEmpty(et_user_name.getText().toString().trim())) {
                    ToastUtil.show("请输入真实姓名");
                } else if (EmptyUtils.isEmpty(et_card_no.getText().toString().trim())) {
                    ToastUtil.show("请输入身份证号");
                } else {
                    // Both fields are trimmed before the empty check and again when passed, so
                    // input made only of spaces counts as empty. Integer.parseInt throws
                    // NumberFormatException if the stored user id is not a decimal integer.
                    getPresenter().authenticate(et_user_name.getText().toString().trim(), et_card_no.getText().toString().trim(), 1, Integer.parseInt(AppPrefs.getUserId()));
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new RealNameAuthenticationPresenter();
    }


    public void initView() {


        // The dialog must exist before the callback is attached below and before showActivityCheck
        // can show it.
        if (redEnvelopesDialog == null) {
            redEnvelopesDialog = new RedEnvelopesDialog(this);
            redEnvelopesDialog.setCanceledOnTouchOutside(false);
            redEnvelopesDialog.setCancelable(false);
        }


        redEnvelopesDialog.setCallback(new BaseDialog.DialogCallback() {

            @Override
            public void onComplete() {
                RealNameAuthenticationActivity.this.finish();
            }


            @Override
            public void onResult(Object obj) {
                // The dialog reports the URL string of the shown image. Matching it against
                // image1Url or image2Url tells which step the user is on.
                String type = (String) obj;
                if (type.equals(activityCheckData.image1Url)) {
                    // First image: if it has a forward target, follow it. Otherwise show the
                    // second image if one exists, or dismiss and close the screen.
                    if (activityCheckData != null && EmptyUtils.isNotEmpty(activityCheckData.image1Forward)) {
                        handleForward(activityCheckData.image1Forward);
                    } else {
                        if (EmptyUtils.isNotEmpty(activityCheckData.image2Url)) {//存在活动两
                            redEnvelopesDialog.showImage(activityCheckData.image2Url);
                        } else {
                            dismissDialog();
                            finish();
                        }
                    }

                } else if (type.equals(activityCheckData.image2Url)) {
                    // Second image: the handle goes to cancelAuth before any forward. If there is
                    // no forward target, the dialog stays open.
                    if (EmptyUtils.isNotEmpty(activityCheckData.image2Handle)) {
                        getPresenter().cancelAuth(activityCheckData.image2Handle);
                    }
                    if (activityCheckData != null && EmptyUtils.isNotEmpty(activityCheckData.image2Forward)) {
                        handleForward(activityCheckData.image2Forward);
                    }
                }
            }
        });


    }


    /**
     * Does nothing if initView has not yet created the dialog.
     */
    public void dismissDialog() {
        if (redEnvelopesDialog != null) {
            redEnvelopesDialog.dismiss();
        }

    }

    /**
     * 处理跳转
     */
    public void handleForward(String forwardStr) {
        forwardBean = gson.fromJson(forwardStr, ForwardBean.class);
        // With no path, the page value is opened in BridgeWebAct under the "url" extra. With a
        // path, its android class name is started. If neither is present, nothing happens and the
        // dialog stays up.
        if (forwardBean == null || forwardBean.getPath() == null) {
            //加载webView
            if (forwardBean != null && EmptyUtils.isNotEmpty(forwardBean.getPage())) {
                Intent intent = new Intent(this, BridgeWebAct.class);
                intent.putExtra("url", forwardBean.getPage());
                startActivity(intent);
                dismissDialog();
                finish();
            }
        } else if (EmptyUtils.isNotEmpty(forwardBean.getPath().android)) {

            // This screen finishes only if the class is found, but the dialog is dismissed either
            // way.
            startActivityByClassName(forwardBean.getPath().android);
            dismissDialog();
        }

    }

    public void showActivityCheck(ActivityCheckBean.ActivityCheckData activityCheckData) {
        // With no first image there is nothing to show, so the screen closes. If the dialog was
        // never created, the data is stored but nothing appears.
        if (activityCheckData != null && EmptyUtils.isNotEmpty(activityCheckData.image1Url)) {
            this.activityCheckData = activityCheckData;
            if (redEnvelopesDialog != null) {
                redEnvelopesDialog.show();
                redEnvelopesDialog.showImage(this.activityCheckData.image1Url);
                if (EmptyUtils.isNotEmpty(this.activityCheckData.image1Handle)) {
                    // Runs right after the first image is shown, for the same kind of handle the
                    // second image sends on tap.
                    getPresenter().cancelAuth(this.activityCheckData.image1Handle);
                }

            }

        } else {
            finish();
        }
    }


    public void startActivityByClassName(String className) {
        Class clazz = null;
        try {
            // The name must be fully qualified. If lookup fails, the stack trace is printed and
            // this screen stays open.
            clazz = Class.forName(className);
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }


}
