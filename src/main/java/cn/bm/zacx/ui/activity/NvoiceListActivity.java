/*
 * Lists invoice records and opens the detail screen for a tapped row. The adapter is created once
 * in initData over invoiceList. onResume asks InvoiceListPresenter for the invoices each time the
 * screen comes to the foreground, and showInvoices swaps in a non-empty result. A click reads the
 * id at the clicked position in invoiceList and passes it to the detail screen.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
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
import cn.bm.zacx.bean.InvoiceBean;
import cn.bm.zacx.item.NvoiceListItem;
import cn.bm.zacx.presenter.InvoiceListPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.ResourceUtils;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class NvoiceListActivity extends BaseActivity<InvoiceListPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.recyclerView_nvoice)
    RecyclerView recyclerView_nvoice;
    HeaderFooterAdapter<InvoiceBean.InvoiceData> invoiceAdapter;
    List<InvoiceBean.InvoiceData> invoiceList = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return new InvoiceListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvoice_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white),0);
        tv_header.setText("开票记录");

        // Each row uses an NvoiceListItem created with this activity.
        invoiceAdapter = new HeaderFooterAdapter<InvoiceBean.InvoiceData>(this,invoiceList) {

            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new NvoiceListItem(NvoiceListActivity.this);
            }
        };
        recyclerView_nvoice.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        recyclerView_nvoice.setAdapter(invoiceAdapter);
        invoiceAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the row in invoiceList, the list last passed to the adapter, and skips
                // a null entry.
                if(invoiceList!=null && invoiceList.get(position)!=null){
                    Intent intent = new Intent(NvoiceListActivity.this,InvoiceDetailsActivity.class);
                    // The detail screen receives the invoice id under the key invoiceid.
                    intent.putExtra("invoiceid",invoiceList.get(position).id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the load runs on every resume, the list is also reloaded after returning from
        // the detail screen.
        getPresenter().loadInvoices();
    }

    @OnClick({R.id.iv_title_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    public void showInvoices(List<InvoiceBean.InvoiceData> data) {
        // A null or empty result leaves the invoices already shown in place.
        if(data!=null && data.size()>0){
            invoiceList = data;
            invoiceAdapter.setItems(invoiceList);
        }
    }
}
