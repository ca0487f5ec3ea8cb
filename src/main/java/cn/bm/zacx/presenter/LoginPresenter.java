/*
 * Runs login for LoginActivity through LoginApi. It covers sending an SMS code with a 60-second
 * resend countdown, checking whether a phone's device enables the view's one-key login mode, and
 * three login variants: SMS code, SMS code plus a WeChat openId, and openId alone. A successful
 * login stores the user in a field and in AppPrefs, publishes the wallet balance, posts
 * UserLoginEvent and then calls checkActivity. checkActivity either passes its result to
 * showActivityCheck or falls back to finishWithRealNameStatus, and that fallback acts only once
 * the user field is set. releaseResources disposes the countdown subscription and cancels
 * requests.
 */
package cn.bm.zacx.presenter;

import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ALoginBean;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.DeviceBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.event.UserLoginEvent;
import cn.bm.zacx.api.LoginApi;
import cn.bm.zacx.ui.activity.LoginActivity;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginPresenter extends BasePresenter<LoginActivity> {
    /**
     * Holds the running countdown's subscription so releaseResources can stop it; each new
     * countdown replaces it.
     */
    private Disposable disposable;
    private LoginApi api = new LoginApi();
    /**
     * Set only by a successful login in this presenter; finishWithRealNameStatus reads it.
     */
    private ALoginBean.Result user;

    public void sendSmsCode(String phone) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The phone must be longer than 10 characters: an 11-digit number passes, and a
            // 10-digit number fails. Short or empty input is dropped with no message and no
            // loading indicator.
            if (EmptyUtils.isNotEmpty(phone) && phone.length() > 10) {
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", phone);
                getView().showLoading();
                api.fetchCode(map, new BaseRepository.SuccessCallback<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean result) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(result.getCode())) {
                            ToastUtil.show("发送成功");
                            // The countdown starts only after the server accepts the send, not
                            // when the request goes out.
                            startCountdown(60);
                        } else {
                            ToastUtil.show(result.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable ex) {
                        getView().dismissLoading();
                    }
                });
            }
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    public void checkPhoneDevice(String phone) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Uses the same length rule as sendSmsCode, but sends the number under the key phone
            // instead of mobile.
            if (EmptyUtils.isNotEmpty(phone) && phone.length() > 10) {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                getView().showLoading();
                api.fetchDevice(map, new BaseRepository.SuccessCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(result.getCode())) {
                            // isData() is a boolean flag from the server; the view decides how to
                            // present the one-key login option.
                            getView().setOneKeyLoginMode(result.isData());
                        } else {
                            ToastUtil.show(result.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable ex) {
                        getView().dismissLoading();
                    }
                });
            }
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * Unlike sendSmsCode, this method does no length check on the phone or the code before
     * sending.
     */
    public void loginByCode(String phone, String code) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("verificationCode", code);
            getView().showLoading();
            api.login(map, new BaseRepository.SuccessCallback<ALoginBean>() {
                @Override
                public void onSuccess(ALoginBean result) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(result.getCode())) {
                        // A SUCCESS reply with null data shows nothing; loading is dismissed but
                        // the screen stays open.
                        if (result.getData() != null) {
                            // The user field is set before checkActivity runs, because the
                            // fallback paths there reach finishWithRealNameStatus, which does
                            // nothing without it.
                            user = result.getData();
                            AppPrefs.setUserInfo(result.getData());
                            AppPrefs.setToken(result.getData().token);
                            // Concatenating with "" turns the id and phone into Strings for
                            // AppPrefs.
                            AppPrefs.setUserId(result.getData().id + "");
                            AppPrefs.setPhone(result.getData().phone + "");
                            PrivacyPolicy.walletBalance = result.getData().wallet;
                            // The event is posted before the activity check starts, so subscribers
                            // hear of the login even if the check later fails.
                            EventBus.getDefault().post(new UserLoginEvent());
                            // ON_USER_LOGIN is the check type sent after each of the three login
                            // variants.
                            checkActivity("ON_USER_LOGIN");
                        }
                    } else {
                        ToastUtil.show(result.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable ex) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    public void loginByCodeWithWechat(String phone, String code, String openId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("verificationCode", code);
            map.put("weiChatOpenId", openId);
            // Only this variant sends a device name, built from brand and model joined by one
            // space.
            map.put("deviceName", Build.BRAND + " " + Build.MODEL);
            getView().showLoading();
            // This success handling matches loginByCode and loginByWechat line for line; a change
            // to what is stored after login has to be made in all three.
            api.login(map, new BaseRepository.SuccessCallback<ALoginBean>() {
                @Override
                public void onSuccess(ALoginBean result) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(result.getCode())) {
                        if (result.getData() != null) {
                            user = result.getData();
                            AppPrefs.setUserInfo(result.getData());
                            AppPrefs.setToken(result.getData().token);
                            AppPrefs.setUserId(result.getData().id + "");
                            AppPrefs.setPhone(result.getData().phone + "");
                            PrivacyPolicy.walletBalance = result.getData().wallet;
                            EventBus.getDefault().post(new UserLoginEvent());
                            checkActivity("ON_USER_LOGIN");
                        }
                    } else {
                        ToastUtil.show(result.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable ex) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    public void loginByWechat(String openId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            // Only the openId is sent, with no phone number or code.
            map.put("weiChatOpenId", openId);
            getView().showLoading();
            api.login(map, new BaseRepository.SuccessCallback<ALoginBean>() {
                @Override
                public void onSuccess(ALoginBean result) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(result.getCode())) {
                        if (result.getData() != null) {
                            user = result.getData();
                            AppPrefs.setUserInfo(result.getData());
                            AppPrefs.setToken(result.getData().token);
                            AppPrefs.setUserId(result.getData().id + "");
                            AppPrefs.setPhone(result.getData().phone + "");
                            PrivacyPolicy.walletBalance = result.getData().wallet;
                            EventBus.getDefault().post(new UserLoginEvent());
                            checkActivity("ON_USER_LOGIN");
                        }
                    } else {
                        ToastUtil.show(result.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable ex) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * Does nothing, not even finishing the screen, while user is null. The real-name flag is true
     * only when isEmpty rejects cardNo.
     */
    public void finishWithRealNameStatus() {
        if (user != null) {
            if (EmptyUtils.isEmpty(user.cardNo)) {
                AppPrefs.setRealName(false);
            } else {
                AppPrefs.setRealName(true);
            }
            // finish runs whichever flag value was stored, and only after it has been stored.
            getView().finish();
        }
    }

    /**
     * On SUCCESS this method does not finish the activity; that is left to the view through
     * showActivityCheck. A non-SUCCESS code, a failed call and being offline all end in
     * finishWithRealNameStatus.
     */
    public void checkActivity(String type) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            // No loading indicator is shown for this check; the one shown for the login has
            // already been dismissed by this point.
            api.checkActivity(map, new BaseRepository.SuccessCallback<ActivityCheckBean>() {
                @Override
                public void onSuccess(ActivityCheckBean result) {
                    if ("SUCCESS".equals(result.getCode())) {
                        getView().showActivityCheck(result.getData());
                    } else {
                        finishWithRealNameStatus();
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable ex) {
                    finishWithRealNameStatus();
                }
            });
        } else {
            finishWithRealNameStatus();
        }
    }

    /**
     * The token goes to cancelOrder with an empty map. Both callbacks are empty, so the caller
     * gets no feedback either way, and nothing happens at all when offline.
     */
    public void cancelAccount(String token) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            api.cancelOrder(token, map, new BaseRepository.SuccessCallback<CancelBean>() {
                @Override
                public void onSuccess(CancelBean result) {

                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable ex) {

                }
            });
        }
    }

    /**
     * Emits second-1 down to 0, one value per second, with the first value immediately. For
     * example, second=60 emits 59, 58, … 0 over about 59 seconds and then completes.
     */
    private void startCountdown(final long second) {
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return second - aLong - 1; // 如duration=10 那么输出应该是 9,8,...,0 之后complete
                    }
                })
                .take(second)
                .compose(getView().<Long>bindUntilEvent(ActivityEvent.DESTROY)) // Activity销毁时取消订阅
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // initView runs once at subscription, before the first value arrives.
                        getView().initView();
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        onTick(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onTick(Long value) {
                        getView().updateCountdown(value);
                        // The final value, 0, restores the get-code button.
                        if (value == 0) {
                            getView().resetGetCodeButton();
                        }
                    }
                });
    }

    @Override
    public void releaseResources() {
        // disposable stays null if no countdown was ever started.
        if (disposable != null) {
            disposable.dispose();
        }
        // Requests are cancelled after the timer is stopped, which covers pending SMS, device,
        // login and activity-check calls on the shared api.
        api.cancelRequests();
    }
}
