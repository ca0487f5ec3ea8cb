/*
 * Contract shared by activities, fragments and dialogs: each builds its own presenter and exposes
 * a loading dialog.
 */
package cn.bm.zacx.base;

import android.app.ProgressDialog;

public interface BaseView {

    /**
     * 创建Presenter
     */
    BasePresenter createPresenter();

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载动画
     */
    void dismissLoading();

    /**
     * 获取ProgressDialog对象
     *
     * @return ProgressDialog
     */
    ProgressDialog getLoadingDialog();
}
