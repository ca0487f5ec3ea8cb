/*
 * Runs the device list screen: it loads the devices, renames one device, and sends a per-id
 * request through getDeviceInfo whose result goes to onDeviceRemoved. Each method checks
 * connectivity, shows loading, calls the DeviceRepository model and dismisses loading in both
 * callbacks. Failure codes show the server error as a toast, and transport errors produce no
 * message. The rename and per-id calls pass the response's boolean isData value straight to the
 * view.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.DeviceRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.DeviceBean;
import cn.bm.zacx.bean.QueryDeviceBean;
import cn.bm.zacx.ui.activity.DevicesActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class DevicesPresenter extends BasePresenter<DevicesActivity> {
    private DeviceRepository model;

    public DevicesPresenter() {
        this.model = new DeviceRepository();
    }

    public void loadDevices() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The device query is sent with an empty parameter map.
            HashMap<String, Object> params = new HashMap<>();
            // 显示进度条
            getView().showLoading();
            model.queryDevice(params, new BaseRepository.SuccessCallback<QueryDeviceBean>() {
                @Override
                public void onSuccess(QueryDeviceBean response) {
                    getView().dismissLoading();
                    // 请求成功
                    if ("SUCCESS".equals(response.getCode())) {
                        // Null data on SUCCESS skips the view call, leaving only the dismissed
                        // loading indicator.
                        if (response.getData() != null) {
                            getView().loadDevices(response.getData());
                        }
                    } else {
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    getView().dismissLoading();
                }
            });
        } else {
            // 无网络
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Sends the new name under deviceName, together with the device id, through getDevice.
     */
    public void renameDevice(String name, String id) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("deviceName", name);
            params.put("id", id);
            // 显示进度条
            getView().showLoading();
            model.getDevice(params, new BaseRepository.SuccessCallback<DeviceBean>() {
                @Override
                public void onSuccess(DeviceBean response) {
                    getView().dismissLoading();
                    // 请求成功
                    if ("SUCCESS".equals(response.getCode())) {
                        // The boolean from isData is forwarded as is, with no check here.
                        getView().onDeviceModified(response.isData());
                    } else {
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    getView().dismissLoading();
                }
            });
        } else {
            // 无网络
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * position is not sent to the server; the callback captures it and hands it back with the
     * result so the view knows which row the answer concerns.
     */
    public void checkDeviceStatus(String id, int position) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            // 显示进度条
            getView().showLoading();
            model.getDeviceInfo(params, new BaseRepository.SuccessCallback<DeviceBean>() {
                @Override
                public void onSuccess(DeviceBean response) {
                    getView().dismissLoading();
                    // 请求成功
                    if ("SUCCESS".equals(response.getCode())) {
                        // position is never reassigned, which lets the anonymous callback read it.
                        getView().onDeviceRemoved(response.isData(), position);
                    } else {
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    getView().dismissLoading();
                }
            });
        } else {
            // 无网络
            ToastUtil.showToast("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        // Asks the model to cancel its outstanding requests.
        model.cancelRequests();
    }
}
