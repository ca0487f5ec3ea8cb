/*
 * Base for custom dialogs. onCreate sets and binds the layout, shapes the window from overridable
 * size, gravity, animation and dim getters, attaches an optional presenter and finally calls the
 * subclass initView. dismiss detaches the presenter and drops the loading dialog, and onStart
 * rebuilds both when the same dialog instance is shown again.
 */
package cn.bm.zacx.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.bm.zacx.R;
import cn.bm.zacx.util.DisplayUtils;

public abstract class BaseDialog<T extends BasePresenter>  extends Dialog implements BaseView {

    protected ProgressDialog loadingDialog;
    private T presenter;

    public interface DialogCallback {

        void onComplete();

        void onResult(Object o);
    }

    /**
     * Receives results. It stays null unless setCallback was called.
     */
    protected DialogCallback callback;

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public BaseDialog(Context context) {
        // Uses the app's dialog theme when no theme id is given.
        this(context, R.style.dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected int getWidth() {
        // Defaults to 85% of the screen width; for example, 1080 px gives 918 px after truncation.
        return (int) (DisplayUtils.getScreenWidth() * 0.85);
    }

    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getAnimationStyle() {
        return 0;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected float getDimAmount() {
        // 背景透明度设置，1完全不透明，0完全透明
        return 0.7f;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setMessage("\u6b63\u5728\u52a0\u8f7d,\u8bf7\u7a0d\u540e...");
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // A style id of 0, the default, leaves the theme's window animations in place.
        if (getAnimationStyle() != 0) {
            // 设置view视图的动画
            window.setWindowAnimations(getAnimationStyle());
        }
        // 设置宽高
        lp.width = getWidth();
        lp.height = getHeight();
        // 居中
        lp.gravity = getGravity();
        lp.dimAmount = getDimAmount();

        // Only attachView is called; the presenter's onCreate and other lifecycle hooks are not
        // forwarded from a dialog.
        this.presenter = (T) createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        // initView runs last, so it sees bound views, the loading dialog and the attached
        // presenter.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reshowing after dismiss(): onCreate does not run again, so restore what dismiss() released.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setMessage("\u6b63\u5728\u52a0\u8f7d,\u8bf7\u7a0d\u540e...");
            // On the first show onCreate has already built the loading dialog, so this block runs
            // only after a dismiss has cleared it.
            if (this.presenter != null) {
                this.presenter.attachView(this);
            }
        }
    }


    @Override
    public void dismiss() {
        // Detaching runs the presenter's releaseResources before its view reference is cleared.
        // The loading dialog is closed and dropped before the dialog itself goes.
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        dismissLoading();
        loadingDialog = null;
        super.dismiss();
    }

    /**
     * 获取presenter
     *
     * @return T
     */
    protected T getPresenter() {
        return presenter;
    }

    /**
     * 初始化数据
     */
    protected abstract void initView();

    /**
     * 加载布局
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading() {
        // Does nothing while the loading dialog is null, that is, after dismiss until the next
        // onStart.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取mProgressDialog对象
     */
    @Override
    public ProgressDialog getLoadingDialog() {
        // Can return null, unlike the activity and fragment versions, which create a dialog on
        // demand.
        return loadingDialog;
    }
}
