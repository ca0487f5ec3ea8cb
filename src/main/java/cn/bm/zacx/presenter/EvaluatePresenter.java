/*
 * Drives the evaluation screen: it fetches the evaluation categories and submits a completed
 * evaluation through EvaluateRepository, showing loading on EvaluateActivity for each request.
 * Each call first checks connectivity; when offline it only shows a toast and never contacts the
 * repository. A response counts as successful only when its code equals "SUCCESS"; otherwise the
 * server's error text is toasted. releaseResources cancels any outstanding requests.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.EvaluateCategoriesBean;
import cn.bm.zacx.bean.EvaluateEnter;
import cn.bm.zacx.api.EvaluateRepository;
import cn.bm.zacx.ui.activity.EvaluateActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;

public class EvaluatePresenter extends BasePresenter<EvaluateActivity> {

    private EvaluateRepository model = new EvaluateRepository();

    public void loadCategories() {
        if (NetworkUtils.isNetworkConnected(context)) {
            // The category request takes no parameters, so the map is sent empty.
            HashMap<String, Object> map = new HashMap<>();
            getView().showLoading();
            model.getEvaluateCategories(map, new BaseRepository.SuccessCallback<EvaluateCategoriesBean>() {
                @Override
                public void onSuccess(EvaluateCategoriesBean evaluateCategoriesBean) {
                    // Loading is dismissed before the code is checked, so it clears on success and
                    // on a server-reported error alike.
                    getView().dismissLoading();
                    if ("SUCCESS".equals(evaluateCategoriesBean.getCode())) {
                        getView().showCategories(evaluateCategoriesBean.getData());
                    } else {
                        ToastUtil.show(evaluateCategoriesBean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                    // A transport failure only clears the loading indicator; the user sees no
                    // message from this path.
                    getView().dismissLoading();

                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }

    }

    public void submitEvaluate(EvaluateEnter enter) {
        if (NetworkUtils.isNetworkConnected(context)) {
            // A null evaluation is ignored silently: no loading indicator is shown and no request
            // is sent.
            if (enter != null) {
                getView().showLoading();
                model.submitEvaluate(enter, new BaseRepository.SuccessCallback<CancelBean>() {
                    @Override
                    public void onSuccess(CancelBean cancelBean) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(cancelBean.getCode())) {
                            ToastUtil.show("提交成功");
                            // The Activity closes only after a successful submit; on an error code
                            // the user stays on the screen with a toast.
                            getView().finish();
                        } else {
                            ToastUtil.show(cancelBean.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().dismissLoading();

                    }
                });
            }
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
