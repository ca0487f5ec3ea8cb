/*
 * Lists the current user's goods exchange records. initData sets up a linear list over
 * exchangeList and sends one load request for the stored user id. showExchangeHistory replaces the
 * list when a non-empty result arrives. The back arrow is handled by onClickView, which the
 * binding class attaches to the title view.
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
import cn.bm.zacx.bean.ExchangeHistoryBean;
import cn.bm.zacx.presenter.ExchangeHistoryPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.item.GoodsHistoryListItem;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.config.AppPrefs;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**兑换历史*/
public class ExchangeHistoryActivity extends BaseActivity<ExchangeHistoryPresenter>{
    @BindView(R.id.iv_title_left)ImageView iv_title_left;
    @BindView(R.id.tv_header)TextView tv_header;
    @BindView(R.id.recyclerView_exchange_history)RecyclerView recyclerView;

    private HeaderFooterAdapter<ExchangeHistoryBean.GoodsExChangeInfo> adapter;
    private List<ExchangeHistoryBean.GoodsExChangeInfo> exchangeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white),0);
        tv_header.setText("兑换记录");
        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        adapter = new HeaderFooterAdapter<ExchangeHistoryBean.GoodsExChangeInfo>(context,exchangeList) {
            @Override
            public BaseItemBinder getItemBinder(int itemType) {
                // Every row uses a GoodsHistoryListItem given this activity, whatever the
                // itemType.
                return new GoodsHistoryListItem(ExchangeHistoryActivity.this);
            }
        };
        // After the adapter is attached, the request below sends the fixed arguments 1 and 100 and
        // the user id parsed as an int; if the stored id is null or not numeric, Integer.parseInt
        // throws.
        recyclerView.setAdapter(adapter);
        //加载兑换历史
        getPresenter().loadExchangeHistory(1,100,Integer.parseInt(AppPrefs.getUserId()));

    }

    /**兑换历史展示*/
    public void showExchangeHistory(List<ExchangeHistoryBean.GoodsExChangeInfo> exchanges){
        // A null or empty result keeps the records already shown; a result with three records
        // replaces the field and the adapter redraws those three.
        if(null != exchanges && exchanges.size() >0){
            exchangeList = exchanges;
            adapter.setItems(this.exchangeList);
        }
    }

    @OnClick({R.id.iv_title_left})
    public void onClickView(View view){
        // Only the back arrow is registered, so any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new ExchangeHistoryPresenter();
    }
}
