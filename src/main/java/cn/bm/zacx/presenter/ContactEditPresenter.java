/*
 * Drives the emergency-contact edit screen through one ContactRepository: it fetches the user's
 * contact list, saves a contact and deletes one. Every request shows the loading indicator first,
 * and its callbacks hide it before doing anything else. A response code of "ERROR_LOGIN_TIMEOUT"
 * opens WechatLoginActivity and finishes this screen. Any other non-success code toasts the server
 * error, and a transport failure toasts a fixed network-error message. A successful save or delete
 * toasts a result message and finishes the screen.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.ContastListBean;
import cn.bm.zacx.api.ContactRepository;
import cn.bm.zacx.ui.activity.EditConstactActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class ContactEditPresenter extends BasePresenter<EditConstactActivity> {

    /**
     * Package-private and shared by all three requests; releaseResources cancels through it.
     */
    ContactRepository contactModel = new ContactRepository();

    /**
     * The user id is read from AppPrefs rather than passed in. The success callback acts only on
     * failure codes, so a successful response hides the indicator and hands nothing to the view.
     */
    public void loadContactList() {
        Map<String,Object> params = new HashMap<>();
        params.put("userId",AppPrefs.getUserId());
        getView().showLoading();
        contactModel.getContactList(params, new BaseRepository.SuccessCallback<ContastListBean>() {
            @Override
            public void onSuccess(ContastListBean bean) {
                getView().dismissLoading();
                if (!"SUCCESS".equals(bean.getCode())) {
                    if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                        getView().finish();
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    /**
     * An id of 0 marks a new contact and any other value an existing one. The same request, sent
     * through getCode, goes out either way; id only chooses the toast. For example, id 5 gives the
     * edit-success message and id 0 gives the add-success message.
     */
    public void saveContact(String name, String mobile, final int id) {
        Map<String,Object> params = new HashMap<>();
        params.put("name",name);
        params.put("phone",mobile);
        params.put("id",id);
        getView().showLoading();
        contactModel.getCode(params, new BaseRepository.SuccessCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    if (id != 0) {
                        ToastUtil.show("修改紧急联系人成功");
                    } else {
                        ToastUtil.show("添加紧急联系人成功");
                    }
                    getView().finish();
                } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    getView().finish();
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Only the id is sent, through getCodeByType. Success and login timeout both end by finishing
     * this screen; other codes leave it open with a toast.
     */
    public void deleteContact(final int id) {
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        getView().showLoading();
        contactModel.getCodeByType(params, new BaseRepository.SuccessCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    ToastUtil.show("删除紧急联系人成功");
                    getView().finish();
                } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    getView().finish();
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void releaseResources() {
        contactModel.cancelRequests();
    }
}
