/*
 * Lists the available insurance options, marks the one the caller passed in as chosen, and returns
 * the user's choice as the activity result. initData sets up the list over insuranceList and wires
 * three actions: pick a row, decline insurance, or go back. It then asks InsurancePresenter to
 * load. The data arrives in showInsuranceList, which flags the matching option and refreshes the
 * adapter.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.InsuranceAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.InsuranceBean;
import cn.bm.zacx.presenter.InsurancePresenter;
import cn.bm.zacx.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险
 */
public class InsuranceActivity extends BaseActivity<InsurancePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance;
    }


    @BindView(R.id.recyclerView)
    ListView recyclerView;

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;

    @BindView(R.id.tv_not_buy_insurance)
    TextView tv_not_buy_insurance;

    InsuranceAdapter adapter;
    /**
     * Shared with the adapter and refilled in place rather than replaced, so the adapter keeps
     * showing this same list.
     */
    List<InsuranceBean.InsuranceInfo> insuranceList = new ArrayList<>();
    /**
     * Option passed in under "insurancelist"; when it is null no row is pre-checked.
     */
    InsuranceBean.InsuranceInfo selectedInsurance;

    @Override
    protected int getHeaderMode() {
        return MODE_NONE;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.jaeger.library.StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.CF8F9FC), 0);

        selectedInsurance = (InsuranceBean.InsuranceInfo) getIntent().getSerializableExtra("insurancelist");

        tv_header.setText("\u4fdd\u9669");

        adapter = new InsuranceAdapter(InsuranceActivity.this, insuranceList);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Returns the tapped option under "selectInsurances"; position i maps straight
                // into insuranceList because the adapter shows that list.
                intent.putExtra("selectInsurances", insuranceList.get(i));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tv_not_buy_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining returns RESULT_OK with no extra, so the caller tells a decline from a
                // choice by the missing "selectInsurances" key. The back icon finishes without
                // setting a result, which the caller receives as RESULT_CANCELED.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getPresenter().loadInsurance();
    }

    public void showInsuranceList(List<InsuranceBean.InsuranceInfo> list) {
        if (list != null) {

            //重新筛选出对应的保险入参
            if (selectedInsurance != null) {
                for (InsuranceBean.InsuranceInfo bean : list) {
                    // Matches by id; for example, a passed-in option with id 3 checks every loaded
                    // entry whose id is 3. Entries are only set to true here, never cleared.
                    if (bean.id == selectedInsurance.id) {
                        bean.ischeck = true;
                    }
                }
            }

            // Copies into the adapter's list before notifying it, so the adapter always redraws
            // from the updated contents.
            if (insuranceList != null) {
                insuranceList.clear();
                insuranceList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new InsurancePresenter();
    }
}
