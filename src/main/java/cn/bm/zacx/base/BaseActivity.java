/*
 * Base for the app's activities. onCreate sets the content view (optionally wrapped in a
 * HeaderLayout title bar), binds views with ButterKnife, registers on EventBus, builds the
 * subclass presenter and then hands control to initData. Lifecycle callbacks are forwarded to the
 * presenter, and onDestroy releases the bus registration, the loading dialog, the presenter and
 * the bindings in turn. A single lazily created ProgressDialog backs the BaseView loading calls,
 * and posting an ExitAppEvent closes every registered instance.
 */
package cn.bm.zacx.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bm.zacx.R;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.event.ExitAppEvent;
import cn.bm.zacx.item.Placeholder;
import cn.bm.zacx.util.ViewUtil;
import cn.bm.zacx.util.ResourceUtils;

import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements View.OnClickListener, BaseView {

    /**
     * Header modes answered by getHeaderMode; initView treats every value other than MODE_NONE
     * like MODE_HEADER.
     */
    protected static final int MODE_NONE = 0;

    protected static final int MODE_HEADER = 1;

    protected Context context = this;

    private Unbinder unbinder;

    private T presenter;

    protected ProgressDialog loadingDialog;

    protected HeaderLayout headerLayout;

    public TextView titleView;

    /**
     * True between onResume and onPause, so subclasses can tell whether the activity is in the
     * foreground.
     */
    protected boolean resumed = false;

    /**
     * 对应setHeaderText()属性，设置title文字
     *
     * @param headerText title文字
     */
    protected void setHeaderTitle(String headerText) {
        // Silently ignored without a header, whereas the icon and text setters below throw
        // instead.
        if (headerLayout != null) {
            headerLayout.setHeaderText(headerText);
        }
    }

    /**
     * 设置左侧图标
     *
     * @param leftIconId 左侧图标
     * @return ImageView
     */
    protected ImageView setLeftIcon(int leftIconId) {
        // headerLayout is null when getHeaderMode returns MODE_NONE, or before onCreate has run.
        if (headerLayout == null) {
            throw new IllegalStateException("mBaseLayout can not be null");
        }
        return headerLayout.setLeftIcon(leftIconId);
    }

    /**
     * 设置右侧图标
     *
     * @param rightIconId 右侧图标
     * @return ImageView
     */
    protected ImageView setRightIcon(int rightIconId) {
        if (headerLayout == null) {
            throw new IllegalStateException("mBaseLayout can not be null");
        }
        return headerLayout.setRightIcon(rightIconId);
    }

    /**
     * 设置左侧文字
     *
     * @param leftTx 左侧文字
     * @return TextView
     */
    protected TextView setLeftText(String leftTx) {
        if (headerLayout == null) {
            throw new IllegalStateException("mBaseLayout can not be null");
        }
        return headerLayout.setLeftText(leftTx);
    }

    /**
     * 设置右侧文字
     *
     * @param rightTx 右侧文字
     * @return TextView
     */
    protected TextView setRightText(String rightTx) {
        if (headerLayout == null) {
            throw new IllegalStateException("mBaseLayout can not be null");
        }
        return headerLayout.setRightText(rightTx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup, including super.onCreate, runs only while the context field still refers to
        // this activity. It does so from construction unless a subclass reassigns it.
        if (context == this) {
            super.onCreate(savedInstanceState);
            // The content view must exist before ButterKnife.bind, or the bound fields would find
            // no views.
            initView();
            this.unbinder = ButterKnife.bind(this);
            EventBus.getDefault().register(this);
            // The presenter is attached and created before initData, so subclasses can use
            // getPresenter there. A null presenter is allowed, and every later lifecycle forward
            // checks for it.
            presenter = (T) createPresenter();
            if (this.presenter != null) {
                this.presenter.attachView(this);
                this.presenter.onCreate();
            }
            initData(savedInstanceState);
        }
    }

    /**
     * 获取presenter
     *
     * @return T
     */
    protected T getPresenter() {
        return this.presenter;
    }

    /**
     * @return header类型
     */
    protected int getHeaderMode() {
        return MODE_NONE;
    }

    private void initView() {
        switch (getHeaderMode()) {
            case MODE_NONE:
                // A zero layout id leaves the content view unset.
                if (getLayoutId() != 0) {
                    setContentView(getLayoutId());
                }
                break;
            case MODE_HEADER:
            default:
                // Any mode other than MODE_NONE, including unknown values, puts the layout under
                // the title bar, which the header setters depend on.
                headerLayout = new HeaderLayout(this, getLayoutId(), getHeaderMode());
                setContentView(headerLayout);
        }
        // Stores the measured status bar height in a static field shared app-wide; each created
        // activity overwrites it.
        PrivacyPolicy.statusBarHeight = ViewUtil.getStatusBarHeight(this);
        StatusBarUtil.setColor(this, ResourceUtils.getColor(getStatusBarColor()), 0);
        if (headerLayout != null) {
            // Clicks on the left header icon are routed to onClick below.
            headerLayout.leftIcon.setOnClickListener(this);
            // titleView points at the header's right-side text view, not its centre title.
            titleView = headerLayout.rightText;
        }
    }

    @ColorRes
    protected int getStatusBarColor() {
        return R.color.CFEC240;
    }

    /*********************************************************处理点击事件**************************************************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                // Finishes only when the left icon shows a drawable, so an icon slot with no image
                // does not close the screen.
                if (headerLayout.leftIcon.getDrawable() != null) {
                    finish();
                }
                break;
        }
    }

    /**
     * 设置 屏幕的透明度
     *
     * @param bgAlpha 透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // An alpha of exactly 1 removes the dim-behind flag. Any other value, such as 0.5, keeps
        // the window at that alpha and also dims what lies behind it.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 生命周期方法
     */


    @Override
    protected void onStart() {
        super.onStart();
        if (null != this.presenter) {
            this.presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != this.presenter) {
            this.presenter.onResume();
        }
        resumed = true;
    }

    @Override
    protected void onPause() {
        // Only the resumed flag changes here; this class does not call the presenter's onPause.
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != this.presenter) {
            this.presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: bus registration, the loading dialog, the presenter (whose
        // base onDestroy detaches its view) and the ButterKnife bindings are released.
        EventBus.getDefault().unregister(this);
        dismissLoading();
        loadingDialog = null;
        if (this.presenter != null) {
            this.presenter.onDestroy();
            this.presenter = null;
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading() {
        ProgressDialog dialog = getLoadingDialog();
        dialog.show();
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * 获取mProgressDialog对象
     *
     * @return ProgressDialog
     */
    @Override
    public ProgressDialog getLoadingDialog() {
        // Built on first use and reused afterwards. It can be cancelled with the back key, and
        // onDestroy drops it.
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(this);
            this.loadingDialog.setCancelable(true);
            this.loadingDialog.setMessage("\u52a0\u8f7d\u4e2d...");
        }
        return this.loadingDialog;
    }
    /*********************************************************事件监听**************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitApp(ExitAppEvent event) {
        // Delivered on the main thread; every BaseActivity still registered finishes when an
        // ExitAppEvent is posted.
        finish();
    }
    // 返回登录界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void returnLogin(Placeholder placeholder) {
        // On a Placeholder event, only the loading dialog is dismissed here.
        dismissLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is passed to the superclass but always reported as handled, whatever the superclass
        // returned. Other keys return the superclass result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * With source retention, this marker is dropped at compile time and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityScope {
    }
}
