/*
 * Launch screen that shows a splash bitmap, then on its first resume either shows the privacy
 * consent dialog or checks GPS. With GPS on, it asks the presenter for permissions; otherwise it
 * prompts the user to open the location settings. A countdown runs on a Timer thread:
 * CountdownTask posts 3, 2, 1, 0 one second apart to countdownHandler on the main thread. The
 * handler updates the label and at 0 calls jumpToMain, which opens the guide or main screen and
 * finishes. The skip link, onDestroy and the null checks on the timer make sure the jump happens
 * at most once per countdown.
 */
package cn.bm.zacx.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.MainActivity;
import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.dialog.CommonDialog;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.presenter.LaunchPresenter;
import cn.bm.zacx.util.BitmapUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.PictureLoader;
import cn.bm.zacx.util.config.AppPrefs;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends BaseActivity<LaunchPresenter> {

    @BindView(R.id.start_pic)
    ImageView startPic;
    @BindView(R.id.jump_ad)
    LinearLayout jumpAd;
    @BindView(R.id.root_fl)
    FrameLayout rootFl;
    @BindView(R.id.jump_time)
    TextView jump_time;
    NoticeDialog noticeDialog;
    private String adImageUrl = "";
    private String adLinkUrl = "";

    //广告链接被点击标识
    private boolean adClicked = false;
    /**
     * Picks the handler branch and whether the skip link does anything. showAd sets it to true.
     */
    private boolean countdownActive = true;
    private Timer countdownTimer;
    private Intent gpsSettingsIntent;
    private BitmapUtils bitmapUtils;
    private Bitmap startBitmap;
    CommonDialog concealDialog;

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // CountdownTask puts an autoboxed Integer of seconds remaining into obj; this cast
            // unboxes it.
            int i = (int) msg.obj;
            DebugLog.logText("dms", "倒计时i=" + i);
            if (countdownActive) {
                if (i > 0) {
                    if (jump_time != null) {
                        jump_time.setText(i + "s");
                    }
                } else {
                    // Only the first 0 message that finds the timer still set can navigate,
                    // because the timer is then cancelled and nulled. A stray later 0 only resets
                    // the label.
                    if (countdownTimer != null) {
                        //广告若有点击则不做自动跳转
                        if (!adClicked) {
                            jumpToMain();
                        }
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    if (jump_time != null) {
                        jump_time.setText("0s");
                    }
                }
            } else {
                // In this branch the jump at 0 ignores adClicked and updates no label.
                if (i == 0 && countdownTimer != null) {
                    jumpToMain();
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
            }

        }
    };

    private boolean gpsEnabled = false;
    private boolean firstLaunch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // API 28 is where layoutInDisplayCutoutMode exists. SHORT_EDGES lets the splash extend
        // into the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {// 适配刘海屏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        bitmapUtils = new BitmapUtils();
        startBitmap = bitmapUtils.getBitmap(this, R.drawable.bg_launch);
        // Both are checked because the view may be unbound and the bitmap load may return null.
        if (startPic != null && startBitmap != null) {
            startPic.setImageBitmap(startBitmap);
        }
    }

    @OnClick({R.id.jump_ad})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.jump_ad://跳过
                // Cancelling before jumping removes any queued 0 message, so the countdown cannot
                // call jumpToMain a second time.
                if (countdownActive) {
                    cancelCountdown();
                    jumpToMain();
                }
                break;
        }
    }

    public void initView() {
        noticeDialog = new NoticeDialog(this);
        noticeDialog.setContent("提示", "请打开gps开关，以便您的上车位置更准确", "确认", "取消", true);
        noticeDialog.setCallback(new BaseDialog.DialogCallback() {

            @Override
            public void onComplete() {
                noticeDialog.dismiss();
                // Keeps gpsSettingsIntent null, so the next ordinary resume returns early.
                getPresenter().requestPermissions();
            }

            @Override
            public void onResult(Object obj) {
                noticeDialog.dismiss();
                // Storing the intent re-arms onResume, so the GPS and permission checks run again
                // when the user comes back from settings.
                gpsSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(gpsSettingsIntent);
            }
        });
        noticeDialog.show();
    }

    /**
     * 显示广告条
     */
    public void showAd(ActivityBean.ActivityData dto) {
        // Only the first advertisement image is shown. The splash drawable is the placeholder
        // while it loads.
        if (dto != null && dto.advertisementDetailList != null && dto.advertisementDetailList.size() > 0) {
            PictureLoader.loadFromActivityWithPlaceholder(this, dto.advertisementDetailList.get(0).image1, startPic, R.drawable.bg_launch);
            jumpAd.setVisibility(View.VISIBLE);
            countdownActive = true;
        }
    }


    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Scheduling at new Date() runs the task once, right away, on the Timer's thread. The task
        // then loops by itself rather than being repeated by the Timer.
        countdownTimer = new Timer();
        // Starting at 3 sends 3, 2, 1 and 0, sleeping one second after each positive value, so the
        // 0 arrives about three seconds after the start.
        CountdownTask ct = new CountdownTask(3);
        countdownTimer.schedule(ct, new Date());
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        if (countdownHandler != null) {
            // Removes messages already queued, such as a 0 that has not yet been handled.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * 跳转
     */
    public void jumpToMain() {
        // Either branch finishes the launch screen, so Back does not return to it.
        if (AppPrefs.isNewInstall()) {
            startActivity(new Intent(context, GuideActivity.class));
        } else {
            DebugLog.logText("dms", "启动time=" + System.currentTimeMillis());
            startActivity(new Intent(context, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks run on the first resume and after coming back from location settings only.
        if (!firstLaunch && gpsSettingsIntent == null) {
            return;
        }
        // Both flags are reset before branching, so later resumes return early unless initView's
        // settings path sets gpsSettingsIntent again.
        firstLaunch = false;
        gpsSettingsIntent = null;
        // While this flag is set, consent comes first. Agreeing clears the flag and then takes the
        // same GPS branch as below.
        if (AppPrefs.isNewShowConceal()) {
            //如果是第一次运行
            showConcealDialog();
        } else {
            if (NetworkUtils.isGpsEnabled(this)) {//获取权限
                getPresenter().requestPermissions();
            } else {
                initView();
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new LaunchPresenter();
    }


    /**
     * 启动页倒计时
     */
    class CountdownTask extends TimerTask {
        public int i;

        public CountdownTask(int i) {
            this.i = i;
        }

        public void run() {
            // Only counts between 0 and 3 produce messages; a starting value above 3 would send
            // nothing.
            while (i <= 3 && i >= 0) {
                // The field is read again on every pass because onDestroy nulls it. The local copy
                // keeps the check and the use on the same object.
                Handler handler = countdownHandler;
                if (handler != null) {
                    try {
                        Message msg = handler.obtainMessage();
                        msg.obj = i;
                        handler.sendMessage(msg);
                        // There is no sleep after sending 0, so the task ends right away.
                        if (i > 0) {
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        break;
                    }
                    i--;
                } else {
                    // the handler is gone once the activity is destroyed
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (startBitmap != null) {
            // Frees the splash bitmap's pixel memory when the screen is destroyed.
            startBitmap.recycle();
            startBitmap = null;
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes a running CountdownTask stop on its next pass instead of
            // posting to a dead screen.
            countdownHandler = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    private void showConcealDialog() {
        // The dialog cannot be dismissed by Back or an outside tap, so the user must agree or
        // quit. Quitting finishes without clearing the flag, so the dialog shows again on the next
        // launch.
        concealDialog = new CommonDialog.Builder(this)
                .setThemeResId(R.style.Dialog)
                .setWidthPx(200)
                .setCancelable(false)
                .setContentView(R.layout.layout_conceal)
                .setClickListener(R.id.tv_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        concealDialog.dismiss();
                        AppPrefs.setNewShowConceal(false);
                        if (NetworkUtils.isGpsEnabled(LaunchActivity.this)) {//获取权限
                            getPresenter().requestPermissions();
                        } else {
                            initView();
                        }
                    }
                })
                .setClickListener(R.id.tv_quit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        concealDialog.dismiss();
                        finish();
                    }
                })
                .setTextView(R.id.tv_conceal, PrivacyPolicy.policyText)
                .create();
        concealDialog.show();
    }
}
