/*
 * Account history screen with two tabs, top-ups and withdrawals, that share a single list and
 * adapter. initData builds the tabs and adapter and loads the top-up tab's data. Selecting a tab
 * asks the presenter for that tab's records, but only when a user ID is stored. The presenter's
 * results come back through showChargeHistory or showWithdrawHistory, which clear the shared list,
 * convert each record to an OperationHistoryBean and hand the list to the adapter, so whichever
 * result arrives last is what the screen shows.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ChargeBean;
import cn.bm.zacx.bean.OperationHistoryBean;
import cn.bm.zacx.bean.PutForwardBean;
import cn.bm.zacx.item.OperationListItem;
import cn.bm.zacx.presenter.AccountOperationPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 账户操作详情
 */

public class AccountOperationActivity extends BaseActivity<AccountOperationPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.common_tablayout)
    CommonTabLayout common_tablayout;

    @BindView(R.id.recyclerView_operation)
    RecyclerView recyclerView_operation;

    private HeaderFooterAdapter<OperationHistoryBean> operationAdapter;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Shared by both tabs; each show method clears it before refilling, so records from the two
     * tabs are not mixed.
     */
    private List<OperationHistoryBean> operationList = new ArrayList<>();

    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_operation;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("操作记录");
        tabEntities.clear();
        tabEntities.add(new TabEntity("充值明细", R.drawable.tab_abnormal_select, R.drawable.tab_abnormal_unselect));
        tabEntities.add(new TabEntity("提现明细", R.drawable.tab_fault_select, R.drawable.tab_fault_unselect));

        common_tablayout.setTabData(tabEntities);
        common_tablayout.setCurrentTab(0);
        common_tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both tabs check for a stored user ID first, so with none stored, switching tabs
                // leaves the previous rows on screen.
                if(position == 0) { // 充值明细
                    if(EmptyUtils.isNotEmpty(AppPrefs.getUserId())) {
                        getPresenter().loadChargeRecords(1, 100);
                    }
                } else if(1 == position) { // 提现明细
                    if(EmptyUtils.isNotEmpty(AppPrefs.getUserId())) {
                        // The stored user ID must be a decimal integer string, or Integer.parseInt
                        // throws NumberFormatException.
                        getPresenter().loadWithdrawInfo(Integer.parseInt(AppPrefs.getUserId()));
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        recyclerView_operation.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        operationAdapter = new HeaderFooterAdapter<OperationHistoryBean>(context, operationList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new OperationListItem();
            }
        };
        recyclerView_operation.setAdapter(operationAdapter);

        // setCurrentTab(0) ran before the listener was attached, so this call supplies the first
        // tab's data.
        if(EmptyUtils.isNotEmpty(AppPrefs.getUserId())) {
            getPresenter().loadChargeRecords(1, 100);
        }
    }

    /**
     * 显示提现明细
     */
    public void showWithdrawHistory(List<PutForwardBean.PutForwardInfo> putForwards) {
        // The size test always holds, so only a null list skips the rebuild; an empty list clears
        // the screen.
        if(putForwards != null && putForwards.size() >= 0) {
            if(operationList != null) {
                operationList.clear();
            }
            for(PutForwardBean.PutForwardInfo putForwardInfo : putForwards) {
                // Null records are skipped rather than shown as blank rows.
                if(putForwardInfo == null) continue;
                OperationHistoryBean operationHistoryBean = new OperationHistoryBean();
                operationHistoryBean.setApplyTime(putForwardInfo.applyTime);
                operationHistoryBean.setMoney(putForwardInfo.money);
                operationHistoryBean.setStatus(putForwardInfo.status);
                operationHistoryBean.setToBankAccountId(putForwardInfo.toBankAccountId);
                operationHistoryBean.setBankName(putForwardInfo.toBankAccountDesc);
                // Type 2 marks a withdrawal row and type 1 a top-up row; the bank name here is the
                // account description from the record.
                operationHistoryBean.setType(2);
                operationList.add(operationHistoryBean);
            }
        }
        // Called even for a null input, in which case it just re-shows the current list unchanged.
        operationAdapter.setItems(operationList);
    }

    /**
     * 显示充值明细
     */
    public void showChargeHistory(List<ChargeBean.ChargeInfo> chargeInfos) {
        if(chargeInfos != null && chargeInfos.size() >= 0) {
            if(operationList != null) {
                operationList.clear();
            }
            for(ChargeBean.ChargeInfo chargeInfo : chargeInfos) {
                if(chargeInfo == null) continue;
                OperationHistoryBean operationHistoryBean = new OperationHistoryBean();
                operationHistoryBean.setMoney(chargeInfo.money);
                // Top-ups carry only an account type number, which is turned into a label; for
                // example, type 2 becomes "支付宝".
                operationHistoryBean.setBankName(getBankAccountTypeName(chargeInfo.bankAccountType));
                operationHistoryBean.setApplyTime(chargeInfo.createAt);
                operationHistoryBean.setStatus(chargeInfo.status);
                operationHistoryBean.setType(1);
                operationList.add(operationHistoryBean);
            }
            // Unlike the withdrawal path, a null input does not reach setItems.
            operationAdapter.setItems(operationList);
        }
    }

    /**
     * Maps account types 1 to 4 to a display label; any other value gives an empty string.
     */
    private String getBankAccountTypeName(int type) {
        String content = "";
        switch (type) {
            case 1:
                content = "银行卡";
                break;
            case 2:
                content = "支付宝";
                break;
            case 3:
                content = "微信";
                break;
            case 4:
                content = "用户钱包";
                break;
        }
        return content;
    }

    @OnClick({R.id.iv_title_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new AccountOperationPresenter();
    }
}
