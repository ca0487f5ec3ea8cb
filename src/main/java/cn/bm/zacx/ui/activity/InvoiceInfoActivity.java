/*
 * Collects the data for an invoice application and hands it to InvoiceInfoPresenter. initData
 * reads an amount, an order list and optional existing invoice details from the launching intent,
 * makes the personal and company check boxes act as a pair, builds the company picker popup and
 * asks the presenter for saved companies, which arrive through setCompanyList. Typing a title
 * filters those companies into the popup, and confirming a pick fills the title and tax number.
 * The submit click checks the inputs, builds a parameter map and passes it to submitInvoiceInfo.
 * Extra company details come back from InvoiceMoreInfoActivity through onActivityResult.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CompanyBean;
import cn.bm.zacx.bean.InvoiceDetailsBean;
import cn.bm.zacx.bean.InvoiceMoreInfoBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.Pickers;
import cn.bm.zacx.presenter.InvoiceInfoPresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.KeyboardUtil;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.PickerScrollView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceInfoActivity extends BaseActivity<InvoiceInfoPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.cb_personal)
    CheckBox cb_personal;
    @BindView(R.id.cb_company)
    CheckBox cb_company;
    @BindView(R.id.ll_personal)
    LinearLayout ll_personal;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_invoice_title)
    EditText et_invoice_title;
    @BindView(R.id.et_no)
    EditText et_no;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_invoice_money)
    TextView tv_invoice_money;
    @BindView(R.id.ll_invoice_no)
    LinearLayout ll_invoice_no;
    @BindView(R.id.ll_more_info)
    LinearLayout ll_more_info;
    @BindView(R.id.et_remarks)
    EditText et_remarks;

    //公司信息
    List<CompanyBean.CompanyData> companyList;

    /**
     * Replaced in initData by the intent's "invoiceList" extra, which leaves it null when the
     * extra is missing.
     */
    List<OrderListBean.OrderListInfo> orderList = new ArrayList<>();

    //发票信息
    private InvoiceDetailsBean.InvoiceDetailsData invoiceDetails;
    //发票更多信息
    private InvoiceMoreInfoBean invoiceMoreInfo;
    /**
     * Only ever set to "PERSONAL" or "COMPANY"; initData checks the company box, so the form
     * starts as COMPANY.
     */
    private String invoiceType = "PERSONAL";
    /**
     * Comma-separated ids of the checked orders, built once by collectOrderIds and sent when there
     * is no existing application.
     */
    private String orderIds = "";
    /**
     * Stays 0 when the intent has no "invoicePrice"; later code treats only values above 0 as a
     * given amount.
     */
    private double invoicePrice;

    //选择框
    private PopupWindow companyPopup;
    private TextView popOkView;
    private TextView popCancelView;
    private PickerScrollView pickerScrollView;
    /**
     * The entry the OK button applies: filterCompanies sets it to the first match, and scrolling
     * the picker replaces it.
     */
    private Pickers selectedPicker;
    /**
     * True only between a confirmed pick and the next title change, so the text written by
     * selectCompany does not reopen the popup.
     */
    boolean pickerConfirmed = false;
    /**
     * The same list object is handed to pickerScrollView; setCompanyList appends to it and
     * filterCompanies clears and refills it.
     */
    private List<Pickers> pickerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);

        // 0 is the default for a missing extra, which is why the display and the submit map test
        // for a value above 0.
        invoicePrice = getIntent().getDoubleExtra("invoicePrice" ,0);
        orderList = (List<OrderListBean.OrderListInfo>) getIntent().getSerializableExtra("invoiceList");
        invoiceDetails = (InvoiceDetailsBean.InvoiceDetailsData) getIntent().getSerializableExtra("invoiceDetails");

        tv_header.setText("发票信息");

        String tips = "友情提示" + System.getProperty("line.separator")
                + " 一经申请不得更改，请核对发票" + System.getProperty("line.separator")
                + "申请后，预计三个工作日送达";
        tv_tips.setText(tips);

        // Each listener acts only when its box becomes checked; unchecking the other box triggers
        // that box's listener with false, which does nothing, so there is no loop.
        cb_personal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    invoiceType = "PERSONAL";
                    et_invoice_title.setText("");
                    et_invoice_title.setHint("请输入正确的发票抬头");
                    ll_invoice_no.setVisibility(View.GONE);
                    ll_more_info.setVisibility(View.GONE);

                    if (cb_company.isChecked()) {
                        cb_company.setChecked(false);
                    }
                }
            }
        });

        cb_company.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    invoiceType = "COMPANY";
                    et_invoice_title.setText("");
                    et_invoice_title.setHint("请输入企业名称");
                    ll_invoice_no.setVisibility(View.VISIBLE);
                    ll_more_info.setVisibility(View.VISIBLE);

                    if (cb_personal.isChecked()) {
                        cb_personal.setChecked(false);
                    }
                }
            }
        });

        // Runs after both listeners are attached, so the company layout applies from the start:
        // the tax number and more-info rows show and invoiceType is COMPANY.
        cb_company.setChecked(true);
        if (invoicePrice > 0) {
            // The double is joined to the text as it is, e.g. 25.5 shows as "￥  25.5".
            tv_invoice_money.setText("￥  " + invoicePrice);
        }

        et_invoice_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed title offers the saved companies whose names contain it; the title the
                // picker sets only clears pickerConfirmed.
                if (s.length() > 0) {
                    filterCompanies(s.toString(), pickerConfirmed);
                }
            }
        });

        // Order matters: showInvoiceDetails may overwrite the amount shown from the intent, and
        // initView must create pickerScrollView before loadCompanyInfo can lead to setCompanyList.
        collectOrderIds();
        showInvoiceDetails();
        initView();
        getPresenter().loadCompanyInfo();
    }

    /**
     * Each picker stores the company's list index as a string, e.g. "0", "1". A null or empty list
     * leaves companyList unset, so later filtering finds nothing.
     */
    public void setCompanyList(List<CompanyBean.CompanyData> companyList) {
        if (companyList != null && companyList.size() > 0) {
            this.companyList = companyList;
            for (int i = 0; i < companyList.size(); i++) {
                pickerList.add(new Pickers(companyList.get(i).companyName, i + ""));
            }

            pickerScrollView.setData(pickerList);
        }
    }

    /**
     * With reset false, rebuilds pickerList from companies whose name contains str. For example,
     * "Tech" against "Tech A", "Bio B" and "Tech C" keeps two entries with ids "0" and "2". For
     * each match, the picker is refreshed, its first entry preselected, the keyboard hidden, the
     * window dimmed and the popup shown at the bottom. When nothing matches, pickerList is left
     * empty and the popup stays hidden. With reset true, it only clears pickerConfirmed, so the
     * next edit filters again.
     */
    public void filterCompanies(String str ,boolean reset) {
        if (!reset) {
            if (companyList != null && companyList.size() > 0) {
                if (pickerList != null) {
                    pickerList.clear();
                }
                for (int i = 0; i < companyList.size(); i++) {
                    if (companyList.get(i).companyName.contains(str)) {
                        pickerList.add(new Pickers(companyList.get(i).companyName, i + ""));

                        pickerScrollView.setData(pickerList);
                        selectedPicker = pickerList.get(0);
                        pickerScrollView.setSelected(0);
                        KeyboardUtil.hideSoftInput(this);
                        setWindowAlpha(0.5f);
                        companyPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        }else {
            pickerConfirmed = false;
        }
    }

    public void initView() {
        //设置公司选择框
        View popView = getLayoutInflater().inflate(R.layout.pop_company_layout, null);
        // The height is 204dp converted to pixels, and the last argument makes the popup
        // focusable.
        companyPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, NetworkUtils.dp2px(context, 204.0f), true);
        companyPopup.setFocusable(true);
        companyPopup.setTouchable(true);
        // Touching outside dismisses the popup, and every dismissal passes through the listener
        // below, which undoes the dimming.
        companyPopup.setOutsideTouchable(true);

        popOkView = (TextView) popView.findViewById(R.id.tv_pop_ok);
        popCancelView = (TextView) popView.findViewById(R.id.tv_pop_cancel);
        pickerScrollView = (PickerScrollView) popView.findViewById(R.id.pickerscrlllview);
        pickerScrollView.setData(pickerList);
        pickerScrollView.setSelected(0);

        companyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window alpha after the 0.5 dimming applied when the popup
                // opens.
                setWindowAlpha(1.0f);
            }
        });

        popCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyPopup.dismiss();
            }
        });

        popOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyPopup.dismiss();
                // Set before selectCompany changes the title, so the text watcher it triggers
                // passes reset true instead of filtering again.
                pickerConfirmed = true;

                // With a single entry it is used directly; otherwise the last entry set by
                // filtering or scrolling is applied.
                if (pickerList.size() == 1) {
                    selectCompany(pickerList.get(0));
                }else {
                    selectCompany(selectedPicker);
                }
            }
        });
        pickerScrollView.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                DebugLog.logText("dms", pickers.getShowConetnt());
                selectedPicker = pickers;
            }
        });
    }

    /**
     * Matches by shown name rather than by the stored index; if several companies share a name,
     * each one is written in turn and the last one wins. A null picker changes nothing.
     */
    public void selectCompany(Pickers selectedPicker) {
        if (selectedPicker != null) {
            for (CompanyBean.CompanyData companyData : companyList) {
                if (selectedPicker.getShowConetnt().equals(companyData.companyName)) {
                    et_invoice_title.setText(companyData.companyName);
                    et_no.setText(companyData.taxnUmber);
                }
            }
        }
    }

    public void showInvoiceDetails() {
        // Existing details mean an earlier application is being re-sent, so its amount and email
        // prefill the form.
        if (invoiceDetails != null) {
            tv_invoice_money.setText("￥  " + invoiceDetails.invoiceMoney);
            et_email.setText(invoiceDetails.email);
        }
    }

    /**
     * For example, checked orders 12 and 15 give "12,15," and then "12,15". With no checked orders
     * the string stays empty.
     */
    public void collectOrderIds() {
        if (orderList != null && orderList.size() > 0) {
            for (OrderListBean.OrderListInfo orderListInfo : orderList) {
                if (orderListInfo.isCheck) {
                    orderIds += orderListInfo.orderId + ",";
                }
            }

            // drop the trailing separator
            if (orderIds.length() > 0) {
                orderIds = orderIds.substring(0, orderIds.length() - 1);
            }
        }
    }

    @OnClick({R.id.iv_title_left, R.id.ll_personal, R.id.ll_company, R.id.bt_submit, R.id.ll_more_info})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_personal:
                // A row click only checks its box; the box's listener switches the type and the
                // rows.
                cb_personal.setChecked(true);
                break;

            case R.id.ll_company:
                cb_company.setChecked(true);
                break;

            case R.id.ll_more_info:
                // The current extra info is passed so that screen can show it. Request code 1 is
                // matched in onActivityResult.
                Intent intent1 = new Intent(this, InvoiceMoreInfoActivity.class);
                if (invoiceMoreInfo != null) {
                    intent1.putExtra("result", invoiceMoreInfo);
                }
                startActivityForResult(intent1, 1);
                break;

            case R.id.bt_submit:

                if (EmptyUtils.isEmpty(invoiceType)) {
                    ToastUtil.show("请选择发票类型");
                    break;
                }

                if (EmptyUtils.isEmpty(et_invoice_title.getText().toString().trim())) {
                    ToastUtil.show("请输入发票抬头");
                    break;
                }

                // The tax number is required only for company invoices.
                if ("COMPANY".equals(invoiceType) && EmptyUtils.isEmpty(et_no.getText().toString().trim())) {
                    ToastUtil.show("请输入纳税人识别号");
                    break;
                }

                if (EmptyUtils.isEmpty(et_email.getText().toString().trim())) {
                    ToastUtil.show("请输入邮箱");
                    break;
                }

                // Either an existing application or at least one checked order must be present to
                // identify what is being invoiced.
                if(invoiceDetails == null && EmptyUtils.isEmpty(orderIds)) {
                    ToastUtil.show("订单信息为空");
                    break;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("companyName", et_invoice_title.getText().toString().trim());
                map.put("name", "客运服务费");

                // The intent's amount wins over the existing application's amount; if neither
                // applies, invoiceMoney is left out of the map.
                if (invoicePrice > 0) {
                    map.put("invoiceMoney", invoicePrice);
                }else if(invoiceDetails != null) {
                    map.put("invoiceMoney", invoiceDetails.invoiceMoney);
                }

                map.put("type", invoiceType);
                // An existing application is identified by its own ids instead of the order ids.
                if (invoiceDetails != null) {
                    map.put("invoiceApplyId", invoiceDetails.invoiceApplyId);
                    map.put("invoiceCompanyId", invoiceDetails.invoiceCompanyId);
                }else{
                    map.put("orderId", orderIds);
                }
                // The tax number is sent for both types, even when its row is hidden.
                map.put("taxnUmber", et_no.getText().toString().trim());
                // Integer.parseInt throws NumberFormatException if the stored user id is not a
                // plain integer.
                map.put("userId", Integer.parseInt(AppPrefs.getUserId()));
                map.put("email", et_email.getText().toString().trim());
                if (EmptyUtils.isNotEmpty(et_remarks.getText().toString().trim())) {
                    map.put("remark", et_remarks.getText().toString().trim());
                }

                // Bank and registration details go only with company invoices, and only the fields
                // that are not empty.
                if ("COMPANY".equals(invoiceType) && invoiceMoreInfo != null) {
                    if (!EmptyUtils.isEmpty(invoiceMoreInfo.getBank())) {
                        map.put("bankName", invoiceMoreInfo.getBank());
                    }
                    if (!EmptyUtils.isEmpty(invoiceMoreInfo.getBankAccount())) {
                        map.put("bankAccount", invoiceMoreInfo.getBankAccount());
                    }
                    if (!EmptyUtils.isEmpty(invoiceMoreInfo.getPhone())) {
                        map.put("registeredPhone", invoiceMoreInfo.getPhone());
                    }
                    if (!EmptyUtils.isEmpty(invoiceMoreInfo.getRegisterAddress())) {
                        map.put("registeredAddr", invoiceMoreInfo.getRegisterAddress());
                    }
                }

                getPresenter().submitInvoiceInfo(map);
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new InvoiceInfoPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the more-info screen with result code 3 replaces invoiceMoreInfo; any
        // other result keeps the previous details.
        if (requestCode == 1) {
            if (resultCode == 3) {
                assert data != null;
                invoiceMoreInfo = data.getParcelableExtra("result");
            }
        }
    }
}
