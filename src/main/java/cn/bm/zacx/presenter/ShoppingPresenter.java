/*
 * Loads the points-mall goods and the user's points for ShoppingFragment through one
 * ShopRepository, and turns each reply into a view call or a toast. Every call first checks the
 * network and gives up with a toast when it is down. A reply counts as good only when its code is
 * "SUCCESS". The callbacks reach the view through getView(), and releaseResources cancels whatever
 * the repository still has in flight.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.ShopRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.GoodsBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.ui.fragment.ShoppingFragment;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分商城Presenter
 */
public class ShoppingPresenter extends BasePresenter<ShoppingFragment> {

    private ShopRepository model = new ShopRepository();

    public void loadGoods(int pageIndex, int pageSize) {
        // With no network no reply will arrive, so the loading dialog the page opened is closed
        // here as well.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().dismissLoading();
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The page is chosen by the caller; this method keeps no paging state of its own.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        model.getGoods(map, new BaseRepository.SuccessCallback<GoodsBean>() {
            @Override
            public void onSuccess(GoodsBean bean) {
                // The page shows its loading dialog on the first visit and this load closes it.
                getView().dismissLoading();
                // Any other code shows the server's error text and leaves the list as it was.
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().setGoodsList(bean.getData());
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                // A failed request only closes the dialog and shows no message.
                getView().dismissLoading();
            }
        });
    }

    /**
     * The user's points and wallet.
     */
    public void loadUserInfo() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        // The request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        model.getUserInfo(map, new BaseRepository.SuccessCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().setUserInfo(bean.getData());
                } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                    // An expired login opens WeChat login instead of showing the error text.
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            // Failures are dropped silently, so the points display stays as it was.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void releaseResources() {
        // The repository is the only state this presenter owns, so releasing it means cancelling
        // its requests.
        model.cancelRequests();
    }
}
