/*
 * Loads one page of messages of a given type through an OrderApi and hands the result to the view.
 * Every path, including failure codes, errors and no network, ends in exactly one showMessages
 * call. Calls with no data pass null, so the view can stop any refresh or paging state.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.OrderApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.MessageInfoBean;
import cn.bm.zacx.ui.activity.MessageActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageActivity> {
    private OrderApi repository = new OrderApi();


    /**
     * type, pageIndex and pageSize are sent unchanged as request parameters.
     */
    public void loadMessages(int type,int pageIndex,int pageSize,boolean isRefresh) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String,Object> map = new HashMap<>();
            map.put("type",type);
            map.put("pageIndex",pageIndex);
            map.put("pageSize",pageSize);
            repository.fetchMessages(map, new BaseRepository.SuccessCallback<MessageInfoBean>() {
                @Override
                public void onSuccess(MessageInfoBean data) {
                    if("SUCCESS".equals(data.getCode())){
                        getView().showMessages(data.getData());
                    }else {
                        // An expired login opens WechatLoginActivity instead of showing the error
                        // text.
                        if("ERROR_LOGIN_TIMEOUT".equals(data.getCode())){
                            getView().startActivity(new Intent(context, WechatLoginActivity.class));
                        }else {
                            ToastUtil.show(data.getError());
                        }
                        // The cast gives null the MessageInfoBean.MData type, so the call resolves
                        // to the showMessages overload taking that type.
                        getView().showMessages((MessageInfoBean.MData)null);
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    // A failed request also reports null, so the view is always told the load has
                    // ended.
                    getView().showMessages((MessageInfoBean.MData)null);
                }
            });

        } else {
            ToastUtil.show("请检查网络");
            getView().showMessages((MessageInfoBean.MData)null);
        }
    }

    @Override
    public void releaseResources() {
        repository.cancelRequests();
    }
}
