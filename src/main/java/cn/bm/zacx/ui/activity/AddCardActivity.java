/*
 * Collects a bank card's bank name, branch, card number and province/city, then asks the presenter
 * to check the card. The province/city choice comes from a two-level picker. On the first tap the
 * picker's data is requested with loadCities, and onCityDataLoaded fills the lists and opens the
 * picker. Later taps reuse the lists already loaded. Picking an entry stores the display text in
 * pcText and the chosen code in cityCode, and submit reads both.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.bean.AllCityBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.presenter.AddCardPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.KeyboardUtil;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class AddCardActivity extends BaseActivity<AddCardPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_card)
    EditText edt_card;
    @BindView(R.id.edt_name_khwd)
    EditText edt_name_khwd;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.rl_pc)
    RelativeLayout rl_pc;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_pc)
    TextView tv_pc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    /**
     * Each entry here is a first-level picker row. cityRelationLists is appended in the same
     * order, so position i in both lists describes the same province.
     */
    private List<AllCityBean.DataBean> cityList = new ArrayList<>();//相当于一级目录的块
    private ArrayList<List<AllCityBean.DataBean.RelationCityBeanX>> cityRelationLists = new ArrayList<>();//二级目录
    /**
     * Stays empty until the picker reports a selection. The submit check on it is what forces the
     * user to choose a province/city.
     */
    private String pcText = "";
    /**
     * Holds the second-level code when that code is non-empty, and otherwise the first-level code.
     * It is sent as the last argument of checkBankCard.
     */
    private String cityCode = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white),0);
        tv_header.setText("添加银行卡");
        // The tip is only rewritten when the stored user has a non-empty realName. Otherwise the
        // layout's own text stays.
        if(EmptyUtils.isNotEmpty(AppPrefs.getUserInfo().realName)){
            tv_tips.setText("请使用"+AppPrefs.getUserInfo().realName+"开户的银行卡");
        }
    }

    @OnClick({R.id.iv_title_left, R.id.bt_submit, R.id.rl_pc})
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_submit:
                // Fields are checked on their trimmed text in the order bank, branch, card number,
                // then province/city. Only the first missing one produces a toast.
                if (EmptyUtils.isEmpty(edt_name.getText().toString().trim())) {
                    ToastUtil.show("请填写开户银行");
                } else {
                    if (EmptyUtils.isEmpty(edt_name_khwd.getText().toString().trim())) {
                        ToastUtil.show("请填写开户网点");
                    } else {
                        if (EmptyUtils.isEmpty(edt_card.getText().toString().trim())) {
                            ToastUtil.show("请填写银行卡号");
                        } else {
                            if(EmptyUtils.isEmpty(pcText)){
                                ToastUtil.show("请填写开户行省市");
                            }else {
                                // The arguments go in the order card number,
                                // PrivacyPolicy.realName, branch, bank name, cityCode. All text
                                // values are trimmed.
                                getPresenter().checkBankCard(edt_card.getText().toString().trim(),PrivacyPolicy.realName,edt_name_khwd.getText().toString().trim(),edt_name.getText().toString().trim(),cityCode);
                            }
                        }
                    }
                }
                break;
            case R.id.rl_pc:
                // The soft keyboard is hidden before the picker opens.
                KeyboardUtil.hideKeyboard(this);
                // When both lists already hold data the picker opens at once. Otherwise the
                // presenter loads the cities, and that path is expected to reach onCityDataLoaded.
                if (EmptyUtils.isNotEmpty(cityList)&&EmptyUtils.isNotEmpty(cityRelationLists)) {//条件选择器初始化
                    initView();
                } else {
                    getPresenter().loadCities();
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new AddCardPresenter();
    }

    /**
     * Builds and shows a new two-level picker on every call. Its rows come from cityList and its
     * second level from the parallel cityRelationLists entry.
     */
    private void initView() {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each lookup falls back to "" when a list is empty. This guards provinces that
                // have no second level.
                String first_str = cityList.size() > 0 ?
                        cityList.get(options1).getName() : "";

                String second_str = cityRelationLists.size() > 0 && cityRelationLists.get(options1).size() > 0 ?
                        cityRelationLists.get(options1).get(option2).getName() : "";

                String first_code = cityList.size() > 0 ?
                        cityList.get(options1).getCode() : "";

                String second_code = cityRelationLists.size() > 0 && cityRelationLists.get(options1).size() > 0 ?
                        cityRelationLists.get(options1).get(option2).getCode() : "";

                // For example, with first code "A" and second code "B" the result is cityCode "B".
                // If the province has no second-level list, second_code is "", so cityCode becomes
                // "A" and pcText becomes the province name plus a trailing space.
                cityCode = EmptyUtils.isNotEmpty(second_code) ? second_code : first_code;
                pcText = first_str + " " + second_str;
                tv_pc.setText(pcText);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(0xFFebebeb)
                .setTextColorCenter(getResources().getColor(R.color.C333333))
                .setContentTextSize(20)
                .setSubCalSize(16)
                .setTitleSize(18)
                .setTitleColor(0xff000000)
                .setSubmitColor(getResources().getColor(R.color.fec240))
                .setCancelColor(getResources().getColor(R.color.C999999))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .build();

        pvOptions.setPicker(cityList, cityRelationLists);
        pvOptions.show();
    }

    /**
     * Replaces cityList with the loaded data and appends each province's relation list in the same
     * order. It then opens the picker, so the user's first tap ends with the picker showing.
     */
    public void onCityDataLoaded(AllCityBean allCityBean) {
        cityList.clear();
        cityList.addAll(allCityBean.getData());
        for (int i = 0; i < allCityBean.getData().size(); i++) {
            cityRelationLists.add(allCityBean.getData().get(i).getRelationCity());
        }
        initView();
    }
}
