/*
 * Manages the user's saved devices: a list loaded through DevicesPresenter, a rename dialog and an
 * unbind confirmation. initData sets the header, builds the adapter over devices and requests the
 * list, and loadDevices refills that list. Unbinding goes from showUnbindConfirm to
 * createUnbindDialog. On confirm it records the device in pendingRemovals and asks the presenter
 * to check it, and onDeviceRemoved later takes that entry back out by position. Renaming submits
 * through renameDevice, and onDeviceModified reloads the whole list on success.
 */
package cn.bm.zacx.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.QueryDeviceBean;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.item.DevicesItem;
import cn.bm.zacx.presenter.DevicesPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialog.util.InputInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用设备管理
 */
public class DevicesActivity extends BaseActivity<DevicesPresenter> {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.rv_devices)
    RecyclerView rv_devices;
    NoticeDialog noticeDialog;
    /**
     * The adapter wraps the devices list itself, so loadDevices and onDeviceRemoved change that
     * list in place and then notify the adapter.
     */
    private HeaderFooterAdapter<QueryDeviceBean.DataBean> adapter;
    private List<QueryDeviceBean.DataBean> devices=new ArrayList<>();
    // devices whose removal is still pending, keyed by the position sent with the request
    private final Map<Integer, QueryDeviceBean.DataBean> pendingRemovals = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devices;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("常用设备管理");
        // initView must run before the request so the adapter exists when loadDevices notifies it.
        initView();
        getPresenter().loadDevices();
    }

    @OnClick({R.id.iv_title_left})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
    @Override
    public BasePresenter createPresenter() {
        return new DevicesPresenter();
    }

    private void initView() {
        LinearLayoutManager manager = LayoutManagers.createLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_devices.setLayoutManager(manager);
        adapter = new HeaderFooterAdapter<QueryDeviceBean.DataBean>(this, devices) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new DevicesItem(DevicesActivity.this);
            }
        };
        rv_devices.setAdapter(adapter);
        adapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    /**
     * 弹出确认解绑
     */
    public void showUnbindConfirm(QueryDeviceBean.DataBean devicesInfo,int position){
        // A new dialog replaces noticeDialog on each call, so its callback always holds the device
        // and position of the latest request.
        createUnbindDialog(devicesInfo,position);
        noticeDialog.show();
    }
    /**
     * 弹出输入框
     */

    public void showRenameDialog(final QueryDeviceBean.DataBean devicesInfo){
        // This style setting is static on the dialog library, so it also applies to every dialog
        // from that library built later in the app.
        com.kongzue.dialog.util.DialogSettings.style = com.kongzue.dialog.util.DialogSettings.STYLE.STYLE_IOS;
        // The input starts with the device's current name, limited to 20 characters with black
        // text, and setCancelable(false) keeps the back key and outside taps from closing it.
        com.kongzue.dialog.v3.InputDialog.build(DevicesActivity.this).setTitle("提示").setMessage("请输入设备名称").setInputText(devicesInfo.getDeviceName())
                .setOkButton("确定", new com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(com.kongzue.dialog.util.BaseDialog dialog, View v, String inputStr) {
                        if (EmptyUtils.isNotEmpty(inputStr)){
                            // The id is sent as a string built from getId(). Empty input shows a
                            // toast and sends no request.
                            getPresenter().renameDevice(inputStr,devicesInfo.getId()+"");
                            return false;
                        }else {
                            ToastUtil.show("请输入正确的设备名称");
                            return true;
                        }

                    }
                }).setCancelButton("取消").setHintText("请输入设备名称").setInputInfo(new InputInfo().setMAX_LENGTH(20).setTextInfo(new com.kongzue.dialog.util.TextInfo().setFontColor(Color.BLACK))).setCancelable(false)
                .show();

    }

    /**
     * Replaces the list with the new result. An empty result leaves the list cleared and shows a
     * toast instead of calling adapter.notifyDataSetChanged(). devicesInfos must not be null, because addAll rejects
     * null.
     */
    public void loadDevices(List<QueryDeviceBean.DataBean> devicesInfos) {
        devices.clear();
        devices.addAll(devicesInfos);
        if (EmptyUtils.isNotEmpty(devicesInfos)) {
            adapter.notifyDataSetChanged();
        }else {
            ToastUtil.show("暂无信息");
        }
    }

    /**
     * The position identifies the pending request; the device is then found in devices by its id.
     * The entry is removed only when isSuccess is true.
     */
    public void onDeviceRemoved(boolean isSuccess,int position) {
        // The pending entry is removed before the result is checked, so it is cleared on success
        // and on failure alike. The device is matched by id rather than removed at position, so
        // the right row goes even if the list was reloaded and shifted meanwhile. Example: a
        // request sent for position 2, whose device now sits at 1, still removes it. With no
        // pending entry the loop removes nothing but still notifies and shows the success toast.
        QueryDeviceBean.DataBean device = pendingRemovals.remove(position);
        if (isSuccess){
            for (int i = 0; device != null && i < devices.size(); i++) {
                if (devices.get(i).getId() == device.getId()) {
                    devices.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            ToastUtil.show("删除设备成功");
        }else {
            ToastUtil.show("删除设备失败");
        }
    }

    public void onDeviceModified(boolean isSuccess) {
        if (isSuccess){
            // After a rename the whole list is fetched again rather than one entry being patched.
            getPresenter().loadDevices();
            ToastUtil.show("修改设备成功");
        }else {
            ToastUtil.show("修改设备失败");
        }
    }



    /**
     * Builds the unbind confirmation for one device. Confirming stores the device in
     * pendingRemovals under position, replacing any earlier entry with that key, and sends
     * checkDeviceStatus the id as a string and that same position, which is the key
     * onDeviceRemoved looks up. Cancelling only dismisses.
     */
    public void createUnbindDialog(QueryDeviceBean.DataBean devicesInfo,int position) {
        noticeDialog = new NoticeDialog(this);
        noticeDialog.setContent("提示", "是否解绑设备？", "确定", "取消", true);
        noticeDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object object) {
                noticeDialog.dismiss();
                pendingRemovals.put(position, devicesInfo);
                getPresenter().checkDeviceStatus(devicesInfo.getId()+"",position);
            }

            @Override
            public void onComplete() {
                noticeDialog.dismiss();
            }
        });
    }
}
