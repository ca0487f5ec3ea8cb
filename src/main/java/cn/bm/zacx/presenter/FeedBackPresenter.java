/*
 * Submits feedback text together with the chosen images in a single OrderApi upload. When offline
 * it only shows a toast. When online it shows loading on FeedBackActivity and closes the Activity
 * once the response code is "SUCCESS"; any other code toasts the server's error text.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.imagepick.bean.ImageItem;
import cn.bm.zacx.api.OrderApi;
import cn.bm.zacx.ui.activity.FeedBackActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.List;

public class FeedBackPresenter extends BasePresenter<FeedBackActivity> {
    private OrderApi model = new OrderApi();

    public void submitFeedback(String content, List<ImageItem> pics) {
        if (NetworkUtils.isNetworkConnected(context)) {
            getView().showLoading();
            // Note that the images go first and the text second, the reverse of this method's own
            // parameter order.
            model.uploadImages(pics,   content, new BaseRepository.SuccessCallback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean commonBean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(commonBean.getCode())) {
                        ToastUtil.show("提交成功");
                        getView().finish();
                    } else {
                        ToastUtil.show(commonBean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                    // On failure only the loading indicator clears; the Activity stays open, so
                    // the typed feedback is kept.
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        // Cancels any upload still in flight, for example when the Activity goes away mid-request.
        model.cancelRequests();
    }
}
