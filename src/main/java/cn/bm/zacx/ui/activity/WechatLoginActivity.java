/*
 * Login screen that starts a WeChat authorization request and, on resume, hands an auth code to
 * WechatLoginPresenter. Tapping rl_wechat_login builds an IWXAPI and sends a SendAuth request
 * through the WeChat OpenSDK. onResume reads a code and a status code from BaseApplication and
 * calls loginByCode only when the status is 0. Other taps go back, open the agreement page in
 * BridgeWebAct, or switch to LoginActivity and close this screen.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.presenter.WechatLoginPresenter;
import cn.bm.zacx.util.ResourceUtils;

import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

public class WechatLoginActivity extends BaseActivity<WechatLoginPresenter>{
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.header_bar)
    AutoRelativeLayout header_bar;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.rl_wechat_login)
    RelativeLayout rl_wechat_login;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_login_regist)
    TextView tv_login_regist;


    @Override
    public BasePresenter createPresenter() {
        return new WechatLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The header bar below is set to the literal 0xfffec240, which has the same digits as the
        // R.color.fec240 name used here, so changing one color means checking the other.
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.fec240), 0);
        tv_header.setText("一键登录");
        tv_header.setTextColor(getResources().getColor(R.color.white));
        header_bar.setBackgroundColor(0xfffec240);
        iv_title_left.setImageResource(R.mipmap.icon_left_white);
    }

    @OnClick({R.id.iv_title_left, R.id.rl_wechat_login,R.id.tv_login_regist,R.id.tv_rule})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_wechat_login://首先要让用户在微信中登陆，并授权。
                initView();
                break;
            case R.id.tv_rule:
                Intent ruleIntent = new Intent(this, BridgeWebAct.class);
                ruleIntent.putExtra("data", "zacx");
                ruleIntent.putExtra("url", "appAgreement");
                startActivity(ruleIntent);
                break;
            case R.id.tv_login_regist:
                startActivity(new Intent(this,LoginActivity.class));
                // Finishing after the start means pressing back in LoginActivity does not return
                // to this screen.
                finish();
                break;
        }
    }

    /**
     * Static, so each tap replaces the instance shared by all WechatLoginActivity objects.
     */
    private static IWXAPI wxApi;
    private void initView() {
        // The API object is created and registered again on every tap, just before the auth
        // request is sent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user-info authorization. The state string travels with the request,
        // and WeChat returns it unchanged with the response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        wxApi.sendReq(req);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String code = BaseApplication.getInstance().getWechatCode();
        int statusCode = BaseApplication.getInstance().getStatusCode();
        // Both values are read from BaseApplication on every resume. Only a status code of 0 leads
        // to loginByCode, and any other value skips login for this resume.
        if (statusCode==0){
            getPresenter().loginByCode(code);
        }
    }
}
