/*
 * Checks and saves a bank card, and loads the city list for the add-card screen. checkBankCard
 * sends only the card number to the third-party check. When the result is validated, it calls
 * saveBankCard with the bank abbreviation and card type taken from that result, so those two
 * values come from the check and not from the user. saveBankCard and loadCities share one pattern:
 * show loading, call BankCardApi, dismiss loading in both callbacks, and toast the server's error
 * text for any code other than "SUCCESS".
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.BankCardApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddBankBean;
import cn.bm.zacx.bean.AllCityBean;
import cn.bm.zacx.bean.BankCheckBean;
import cn.bm.zacx.ui.activity.AddCardActivity;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡Presenter
 */

public class AddCardPresenter extends BasePresenter<AddCardActivity> {
    private BankCardApi model = new BankCardApi();

    /**
     * 保存银行卡
     *
     * @param abbreviation
     * @param bankCardType
     * @param bankDeposit
     * @param bankName
     * @param cityCode
     * @param code
     * @param userName
     */
    public void saveBankCard(final String code, final String userName, final String bankDeposit, final String abbreviation, final String bankCardType, final String bankName, final String cityCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("abbreviation", abbreviation);
        map.put("bankCardType", bankCardType);
        map.put("userName", userName);
        map.put("bankDeposit", bankDeposit);
        map.put("bankName", bankName);
        map.put("cityCode", cityCode);
        getView().showLoading();

        model.addBankCard(map, new BaseRepository.SuccessCallback<AddBankBean>() {
            @Override
            public void onSuccess(AddBankBean bean) {
                getView().dismissLoading();
                // A "SUCCESS" reply with null data dismisses loading but shows no toast and keeps
                // the screen open. Only non-null data leads to finish.
                if ("SUCCESS".equals(bean.getCode())) {
                    if (bean.getData() != null) {
                        ToastUtil.show("添加成功");
                        getView().finish();
                    }
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * 加载城市列表
     */
    public void loadCities() {
        // The request has no parameters, but getAllCities still takes a map, so an empty one is
        // passed.
        HashMap<String, Object> map = new HashMap<>();
        getView().showLoading();
        model.getAllCities(map, new BaseRepository.SuccessCallback<AllCityBean>() {
            @Override
            public void onSuccess(AllCityBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    // Cities reach the view through onCityDataLoaded only when data is present. A
                    // "SUCCESS" reply with null data is dropped.
                    if (bean.getData() != null) {
                        getView().onCityDataLoaded(bean);
                    }
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * 第三方验证银行卡信息
     *
     * @param bankCode
     * @param userName
     * @param bankDeposit
     * @param bankName
     * @param cityCode
     */
    public void checkBankCard(final String bankCode, final String userName, final String bankDeposit, final String bankName, final String cityCode) {
        // This call does not show loading and passes no error callback. The loading indicator
        // first appears inside saveBankCard.
        model.checkBankCard(bankCode, new BaseRepository.SuccessCallback<BankCheckBean>() {
            @Override
            public void onSuccess(BankCheckBean bean) {
                if (bean.isValidated()) {
                    // The argument order is saveBankCard(code, userName, bankDeposit,
                    // abbreviation, bankCardType, bankName, cityCode). So bean.getBank() fills the
                    // abbreviation slot, bean.getCardType() fills bankCardType, and bankName stays
                    // the user's own entry.
                    saveBankCard(bankCode, userName, bankDeposit, bean.getBank(), bean.getCardType(), bankName, cityCode);
                } else {
                    ToastUtil.show("获取第三方数据失败");
                }
            }
        });

    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
