/*
 * Settings screen: initData sets the header and version text, builds a logout confirmation dialog
 * and the share helpers, then calls initView to build a bottom share popup whose four buttons
 * share the same link and close the popup. Every bound row click arrives at onClickView, which
 * switches on the view id to go back, open an agreement page, open device management, show the
 * popup or show the logout dialog. The popup's dismiss listener undoes the dimming that the share
 * click applies, so the two must stay paired.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.event.LoginEvent;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.IntentUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ShareHelper;
import cn.bm.zacx.util.WeChatShareHelper;
import cn.bm.zacx.util.config.AppPrefs;

import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity  {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left; //返回
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_exit)
    Button tv_exit; //退出登录
    @BindView(R.id.ll_share)
    LinearLayout ll_share; //分享好友
    @BindView(R.id.ll_root)
    LinearLayout ll_root; //根布局
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.ll_devices)
    LinearLayout ll_devices; //ll_devices 设备管理
    @BindView(R.id.ll_yhxy)
    LinearLayout ll_yhxy; //用户协议
    @BindView(R.id.ll_ysxy)
    LinearLayout ll_ysxy; //隐私协议

    /**
     * Built once in initData; its callback clears login state, so it must exist before tv_exit can
     * be clicked.
     */
    NoticeDialog noticeDialog;
    WeChatShareHelper wechatShare;
    ShareHelper qqShare;
    /**
     * The same link goes to all four share targets; only the icon is set, and title and
     * description are passed as empty strings.
     */
    private String shareUrl = "https://app.example/activityH5/download.html";

    private PopupWindow shareWindow;
    private TextView tvShareWx, tvSharePyq, tvShareQq, tvShareQzone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paints the status bar white; the final 0 is the library's overlay alpha, so no darker
        // tint is added on top.
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("系统设置");
        // Prefixes the installed version name, so a version name of 1.2.0 shows as v1.2.0.
        tv_version.setText("v" + NetworkUtils.getVersionName(this));
        noticeDialog = new NoticeDialog(this);
        noticeDialog.setContent("退出登录", "是否退出登录？", "退出", "取消", true);
        noticeDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object obj) {
                // Dismissed before finish so the dialog window is not left attached to a finishing
                // activity.
                noticeDialog.dismiss();
                AppPrefs.clearUserInfo();
                AppPrefs.setUserId("0");
                AppPrefs.setToken("");
                EventBus.getDefault().post(new LoginEvent(0));
                // Starts the login screen before finishing this one, so login ends up on top of
                // the stack.
                IntentUtils.startActivity(SettingActivity.this, WechatLoginActivity.class);
                finish();
            }

            @Override
            public void onComplete() {
                noticeDialog.dismiss();
            }
        });

        wechatShare = new WeChatShareHelper(this);
        qqShare = new ShareHelper(this);
        // Called last so that shareWindow exists before any ll_share click reaches showAtLocation
        // in onClickView.
        initView();

    }

    public void initView() {
        View view = getLayoutInflater().inflate(R.layout.pop_share_layout, null);
        // Full width and 147dp tall, converted to pixels; focusable so the back key and outside
        // taps reach the popup.
        shareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(147.0F), true);
        shareWindow.setFocusable(true);
        shareWindow.setTouchable(true);
        shareWindow.setOutsideTouchable(true);
        // Outside-touch dismissal needs a background on older platform versions; without one,
        // setOutsideTouchable has no effect there.
        shareWindow.setBackgroundDrawable(new BitmapDrawable());
        tvShareWx = view.findViewById(R.id.tv_share_wx);
        tvSharePyq = view.findViewById(R.id.tv_share_pyq);
        tvShareQq = view.findViewById(R.id.tv_share_qq);
        tvShareQzone = view.findViewById(R.id.tv_share_qzone);
        shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        tvShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share button shares first and then dismisses, and dismissing triggers the
                // alpha restore.
                wechatShare.shareToWechat(shareUrl, "", "", "", R.drawable.icon_share_logo);
                shareWindow.dismiss();
            }
        });
        tvSharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatShare.shareToMoments(shareUrl, "", "", "", R.drawable.icon_share_logo);
                shareWindow.dismiss();
            }
        });
        tvShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QQ and QZONE use the same helper and differ only in the SHARE_MEDIA target; the
                // argument order differs from the WeChat calls, with the icon before the URL.
                qqShare.shareLinkWithIcon(SHARE_MEDIA.QQ, R.drawable.icon_share_logo,shareUrl, "", "", "");
                shareWindow.dismiss();
            }
        });
        tvShareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qqShare.shareLinkWithIcon(SHARE_MEDIA.QZONE, R.drawable.icon_share_logo,shareUrl,"", "", "");
                shareWindow.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_title_left, R.id.tv_exit,R.id.ll_devices, R.id.ll_share,R.id.ll_ysxy,R.id.ll_yhxy})
    public void onClickView(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;

            // Both agreement rows open the same web activity with url "appAgreement"; only the
            // "data" extra differs, "zacx_ysxy" here and "zacx" for ll_yhxy.
            case R.id.ll_ysxy:
                intent = new Intent(this, BridgeWebAct.class);
                intent.putExtra("data", "zacx_ysxy");
                intent.putExtra("url", "appAgreement");
                startActivity(intent);
                break;

            case R.id.ll_yhxy:
                intent = new Intent(this, BridgeWebAct.class);
                intent.putExtra("data", "zacx");
                intent.putExtra("url", "appAgreement");
                startActivity(intent);
                break;

            case R.id.ll_share://分享好友
                // Dims first, then shows the popup. ll_root only supplies the window token, and
                // BOTTOM with zero offsets pins the popup to the bottom edge.
                setWindowAlpha(0.5f);
                shareWindow.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.ll_devices://设备管理
                IntentUtils.startActivity(this, DevicesActivity.class);
                break;

            case R.id.tv_exit://退出登录
                // Logout only happens later, in the dialog callback.
                noticeDialog.show();
                break;

            default:
                break;
        }
    }

    //创建presenter
    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter, so the base class receives null.
        return null;
    }

}
