/*
 * Base for fragments with lazy loading. The layout is inflated once and reused across view
 * recreations, and the presenter is built in onActivityCreated. lazyLoad runs once per view, the
 * first time the fragment is both visible and not hidden. setUserVisibleHint (paging),
 * onHiddenChanged (show/hide), onResume and onStop share the wasVisible flag, so each change in
 * visibility reaches setUserVisible and the presenter only once.
 */
package cn.bm.zacx.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bm.zacx.util.KeyboardUtil;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements BaseView {

    /**
     * Last value passed to setUserVisible.
     */
    public boolean userVisible;
    protected View rootView;
    protected Unbinder unbinder;
    protected ProgressDialog loadingDialog;
    /**
     * Last visibility reported; new states are compared against it to suppress repeat reports.
     */
    private boolean wasVisible;
    private boolean viewCreated;
    /**
     * Reset in onDestroyView, so lazyLoad runs again for each new view.
     */
    private boolean dataLoaded;
    private T presenter;

    /**
     * Fragment当前状态是否可见
     *
     * @param isVisible
     */
    protected void setUserVisible(boolean isVisible) {
        this.userVisible = isVisible;
        if (null != presenter) {
            presenter.onVisibilityChanged(isVisible);
        }
    }

    /**
     * 延迟加载
     */
    protected void lazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view survives onDestroyView, so a recreated view reuses it instead of inflating
        // again. ButterKnife is rebound every time because onDestroyView unbinds.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(getLayoutId(), container, false);
        }
        this.unbinder = ButterKnife.bind(this, this.rootView);
        return this.rootView;
    }

    /**
     * 设置 屏幕的透明度
     *
     * @param bgAlpha 透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Same as the activity version but applied to the host window; the fragment must be
        // attached, since getActivity is used.
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //隐藏键盘
        KeyboardUtil.hideKeyboard(getActivity());
        // This runs after onViewCreated, so the view's own presenter is made before lazyLoad.
        presenter = (T) createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
            this.presenter.onCreate();
        }
        // lazyLoad runs before initData, and only for a fragment that is visible to the user and
        // not hidden.
        if (getUserVisibleHint() && !isHidden() && !dataLoaded) {
            lazyLoad();
            dataLoaded = true;
        }

        initData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    /**
     * 获取presenter
     *
     * @return T
     */
    protected T getPresenter() {
        return this.presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // 视图已创建且可见时，首次加载数据（懒加载）
        if (isVisible && viewCreated && !isHidden() && !dataLoaded) {
            lazyLoad();
            dataLoaded = true;
        }
        if (wasVisible != isVisible && dataLoaded && viewCreated) {
            setUserVisible(isVisible);//fragment显示或隐藏
        }
        // Not counted as visible until data has loaded.
        wasVisible = isVisible && dataLoaded;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataLoaded = false;
        KeyboardUtil.hideKeyboard(getActivity());
        dismissLoading();
        loadingDialog = null;
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        if (null != this.presenter) {
            this.presenter.detachView();
        }
        // Detaching the kept root view from its old parent lets onCreateView return it into a new
        // container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //当用hide()，show()切换fragment走此方法，检测dataLoaded值是否正确（相当于懒加载）
        if (!dataLoaded && !hidden) {
            lazyLoad();
            dataLoaded = true;
        }
        // Equality here means the state changed. For example, wasVisible true with hidden true
        // reports invisible.
        if (wasVisible == hidden) {
            setUserVisible(!hidden);
        }
        wasVisible = !hidden;
    }

    /**
     * 当fragment没有被隐藏，并且设置过UserVisibleHint为TRUE时，触发重新设置UserVisibleHint
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reports visible again on return from onStop, which clears wasVisible.
        if (!wasVisible && !isHidden() && getUserVisibleHint()) {
            setUserVisible(true);//fragment显示或隐藏
        }
        wasVisible = !isHidden() && getUserVisibleHint();
    }

    /**
     * fragment停止时，标记为不可见
     */
    @Override
    public void onStop() {
        super.onStop();
        if (wasVisible) {
            setUserVisible(false);//fragment显示或隐藏
        }
        wasVisible = false;
    }

    /**
     * 获取mProgressDialog对象
     *
     * @return ProgressDialog
     */
    @Override
    public ProgressDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            // Unlike the activity's dialog, this one cannot be cancelled with the back key.
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("\u6b63\u5728\u52a0\u8f7d,\u8bf7\u7a0d\u540e...");
        }
        return loadingDialog;
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState bundle
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * @return 布局文件(每个Fragment都有使用ButterKnife)
     */
    @LayoutRes
    protected abstract int getLayoutId();


    /**
     * Returns false here; subclasses override it to handle key events passed to them.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }
}
