/*
 * Base presenter holding the attached view. attachView sets it, and detachView clears it after
 * first letting the subclass free resources; onDestroy detaches too.
 */
package cn.bm.zacx.base;

import android.content.Context;

import cn.bm.zacx.app.BaseApplication;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends BaseView> {

    protected Context context;
    public WeakReference<BaseView> viewRef;
    /**
     * Strong reference to the same view as viewRef, held until detachView.
     */
    private T view;
    /**
     * True between onStart and onStop.
     */
    protected boolean started = false;

    public BasePresenter() {
    }

    public void onResume() {
    }

    public void onStart() {
        this.started = true;
    }

    public void onStop() {
        this.started = false;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onCreate() {
    }

    public void onDestroy() {
        this.detachView();
    }

    public void onPause() {
    }

    protected T getView() {
        return view;
    }

    public void detachView() {
        this.releaseResources();
        if (this.viewRef != null) {
            this.viewRef.clear();
            this.viewRef = null;
        }
        this.view = null;
    }

    public void attachView(BaseView view) {
        this.viewRef = new WeakReference<>(view);
        // context is the application instance, so it outlives any single view.
        this.context = BaseApplication.getInstance();
        if (this.viewRef != null) {
            this.view = (T) (this.viewRef.get());
        }

    }

    public abstract void releaseResources();
}
