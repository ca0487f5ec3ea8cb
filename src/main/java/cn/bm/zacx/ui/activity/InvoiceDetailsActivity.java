/*
 * Shows one invoice application fetched by id: its status, buyer details, amount, apply time,
 * refusal reason and the orders it covers. initData reads the invoiceid extra and, only when it is
 * present, builds the customer-service dialog and asks the presenter for details.
 * showInvoiceDetails fills the views and keeps the data, so the re-apply button can hand it to
 * InvoiceInfoActivity. The contact button opens that dialog, and its confirm action places a call
 * only if CALL_PHONE is already granted.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.InvoiceDetailsBean;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.presenter.InvoiceDetailsPresenter;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;

/**
 *  开票详情
 */
public class InvoiceDetailsActivity extends BaseActivity<InvoiceDetailsPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_again_apply)
    TextView tv_again_apply;
    @BindView(R.id.tv_invoice_statue)
    TextView tv_invoice_statue;
    @BindView(R.id.tv_kf)
    TextView tv_kf;
    @BindView(R.id.tv_invoice_email)
    TextView tv_invoice_email; //电子邮箱
    @BindView(R.id.tv_invoice_company)
    TextView tv_invoice_company; //公司名称
    @BindView(R.id.tv_invoice_no)
    TextView tv_invoice_no; //税号
    @BindView(R.id.ll_invoice_no)
    LinearLayout ll_invoice_no;
    @BindView(R.id.ll_more_info)
    LinearLayout ll_more_info;
    @BindView(R.id.tv_bank_account)
    TextView tv_bank_account; //银行账户
    @BindView(R.id.tv_bank)
    TextView tv_bank; //开户银行
    @BindView(R.id.tv_phone)
    TextView tv_phone; //注册电话
    @BindView(R.id.tv_regist_address)
    TextView tv_regist_address; //注册地址
    @BindView(R.id.tv_invoice_remark)
    TextView tv_invoice_remark; //备注
    @BindView(R.id.tv_invoice_money)
    TextView tv_invoice_money; //金额
    @BindView(R.id.tv_invoice_time)
    TextView tv_invoice_time; //申请时间
    @BindView(R.id.tv_invoice_info)
    TextView tv_invoice_info; //订单信息
    @BindView(R.id.ll_refuse_reason)
    LinearLayout ll_refuse_reason; //拒绝原因
    @BindView(R.id.tv_refuse_reason)
    TextView tv_refuse_reason; //拒绝原因
    @BindView(R.id.tv_invoice_content)
    TextView tv_invoice_content; //发票内容

    /**
     * Set only when showInvoiceDetails receives non-null data; re-apply sends it as the
     * invoiceDetails extra, which stays null if details never arrived.
     */
    private InvoiceDetailsBean.InvoiceDetailsData invoiceDetails;
    /**
     * -1 is the default when the invoiceid extra is missing, and it stops both the dialog setup
     * and the request.
     */
    private int invoiceId;
    private NoticeDialog noticeDialog;
    /**
     * Shown in the dialog and dialled by callPhone.
     */
    private String servicePhone = "4000000000";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvoice_invoice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this,ResourceUtils.getColor(R.color.white),0);

        invoiceId = getIntent().getIntExtra("invoiceid",-1);

        tv_header.setText("开票详情");

        // With no id the screen stays empty and noticeDialog stays null, so the contact button
        // does nothing.
        if(-1 == invoiceId){
            ToastUtil.show("发票id有误");
        }else{
            initView();
            getPresenter().loadInvoiceDetails(invoiceId);  //获取开票详情
        }
    }

    private void initView(){
        // The dialog's result callback dials servicePhone; its completion callback dismisses it.
        noticeDialog = new NoticeDialog(this);
        noticeDialog.setContent("客服电话", servicePhone, "呼叫", "取消", true);
        noticeDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object object) {
                callPhone(servicePhone);
            }

            @Override
            public void onComplete() {
                noticeDialog.dismiss();
            }
        });
    }

    public  void showInvoiceDetails(InvoiceDetailsBean.InvoiceDetailsData invoiceDetails){
        if(invoiceDetails != null){
            this.invoiceDetails = invoiceDetails;

            // NEW, SUCCESS and REFUSE each set their own label and colour; only REFUSE reveals the
            // refusal row and the re-apply button. Any other status leaves the label as the layout
            // defines it.
            if(EmptyUtils.isNotEmpty(invoiceDetails.status)){
                switch (invoiceDetails.status){
                    case "NEW": //审核中
                        tv_invoice_statue.setText("审核中");
                        tv_invoice_statue.setTextColor(getResources().getColor(R.color.fec240));
                        break;
                    case "SUCCESS": //已通过
                        tv_invoice_statue.setText("已通过");
                        tv_invoice_statue.setTextColor(getResources().getColor(R.color.C1AC0D0));
                        break;
                    case "REFUSE": //已拒绝
                        ll_refuse_reason.setVisibility(View.VISIBLE);
                        tv_again_apply.setVisibility(View.VISIBLE);
                        tv_invoice_statue.setText("已拒绝");
                        tv_invoice_statue.setTextColor(getResources().getColor(R.color.C999999));
                        break;
                    default:
                        break;
                }
            }

            tv_invoice_email.setText(invoiceDetails.email);
            tv_invoice_company.setText(invoiceDetails.companyName);
            // A tax number shows the tax, bank and registration rows; without one, both sections
            // are hidden.
            if(EmptyUtils.isNotEmpty(invoiceDetails.taxnUmber)){
                ll_invoice_no.setVisibility(View.VISIBLE);
                ll_more_info.setVisibility(View.VISIBLE);
                tv_invoice_no.setText(invoiceDetails.taxnUmber);
                tv_bank_account.setText(invoiceDetails.bankAccount);
                tv_bank.setText(invoiceDetails.bankName);
                tv_phone.setText(invoiceDetails.registeredPhone);
                tv_regist_address.setText(invoiceDetails.registeredAddr);
            }else{
                ll_invoice_no.setVisibility(View.GONE);
                ll_more_info.setVisibility(View.GONE);
            }
            tv_invoice_remark.setText(invoiceDetails.remark);
            tv_invoice_money.setText("￥" + invoiceDetails.invoiceMoney);
            // applyTime is a numeric timestamp string, parsed to long and formatted as yyyy-MM-dd
            // HH:mm.
            tv_invoice_time.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm",Long.parseLong(invoiceDetails.applyTime)));
            tv_refuse_reason.setText(invoiceDetails.refuseReason);

            // Builds one line per order, such as A至B followed by ，and the formatted start time
            // when startTime is present, with each line ended by a newline.
            if(invoiceDetails.orders != null && invoiceDetails.orders.size() > 0){
                StringBuilder stringBuilder = new StringBuilder();
                for (InvoiceDetailsBean.OrderInfo info : invoiceDetails.orders) {
                    stringBuilder.append(info.cityNameStart+"至"+info.cityNameEnd);
                    if(EmptyUtils.isNotEmpty(info.startTime))
                        stringBuilder.append("，"+ DateUtils.formatTimestamp("yyyy年MM月dd日 HH:mm",Long.parseLong(info.startTime)));
                    stringBuilder.append("\n");
                }

                // The last character, which is the final order's trailing newline, is cut before
                // logging and display; the list is non-empty here, so that newline always exists.
                DebugLog.logText("dms","截取"+stringBuilder.toString().substring(0,stringBuilder.toString().length()- 1 ));
                tv_invoice_info.setText(stringBuilder.toString().substring(0,stringBuilder.toString().length()- 1 ));
            }
        }
    }

    @OnClick({R.id.iv_title_left,R.id.tv_again_apply, R.id.tv_kf })
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_kf: //联系客服
                if (noticeDialog != null) {
                    noticeDialog.show();
                }
                break;
            case R.id.tv_again_apply: //再次申请
                // Opens the form prefilled with the stored details, then closes this screen.
                Intent intent = new Intent(InvoiceDetailsActivity.this,InvoiceInfoActivity.class);
                intent.putExtra("invoiceDetails",invoiceDetails);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // Only checks the permission; none is requested, and the user is asked by toast to grant
        // it.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show("请同意拨打电话权限");
        } else {
            startActivity(intent);
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return new InvoiceDetailsPresenter();
    }
}
