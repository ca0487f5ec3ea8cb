/*
 * Shows a paged list of messages of one of two types, loaded through MessagePresenter inside a
 * pull-to-refresh layout. messageType selects the type (1 or 2) and pageNum selects the page. The
 * tab bar and the two header buttons both change messageType, reset pageNum to 1 and start a
 * refresh. The refresh and load-more callbacks ask the presenter for a page. showMessages takes a
 * page of results and decides whether to replace or append the list, based on whether the layout
 * is refreshing or loading.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.MessageInfoBean;
import cn.bm.zacx.presenter.MessagePresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.item.NoticeMessageListItem;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.view.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.ll_system)
    LinearLayout ll_system;
    @BindView(R.id.iv_notice_icon)
    ImageView iv_notice_icon;
    @BindView(R.id.iv_system_icon)
    ImageView iv_system_icon;
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;

    @BindView(R.id.tv_system_title)
    TextView tv_system_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_message)
    RecyclerView recyclerView_message;
    private HeaderFooterAdapter<MessageInfoBean.MessageData> messageAdapter;
    /**
     * The items shown by the adapter. A refresh replaces this reference with the returned list,
     * and a load-more appends to it.
     */
    List<MessageInfoBean.MessageData> messageList = new ArrayList<>();
    @BindView(R.id.common_tablayout)
    CommonTabLayout common_tablayout;
    @BindView(R.id.tv_empty_message)
    TextView tv_empty_message;
    /**
     * Page counter starting at 1. It is reset to 1 on every refresh and type change, incremented
     * before each load-more, and rolled back when a load-more returns null.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set to 1 by the system tab and the ll_system button, and to 2 by the notice tab and the
     * ll_notice button.
     */
    private int messageType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.Cf8f8f8),0);
        recyclerView_message.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        // Every row uses a NoticeMessageListItem, whatever its view type.
        messageAdapter = new HeaderFooterAdapter<MessageInfoBean.MessageData>(context, messageList) {

            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new NoticeMessageListItem();
            }
        };
        recyclerView_message.setAdapter(messageAdapter);
        // initRefresh requests the first refresh, which loads page 1 of type 1.
        this.initRefresh();
        this.initView();

    }

    TabEntity systemTab;
    TabEntity noticeTab;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public void initView() {
        // Cleared first so a repeat call does not produce four tabs.
        tabEntities.clear();
        systemTab = new TabEntity("系统消息", R.drawable.tab_abnormal_select, R.drawable.tab_abnormal_unselect);
        noticeTab = new TabEntity("官方公告", R.drawable.tab_fault_select, R.drawable.tab_fault_unselect);
        tabEntities.add(systemTab);
        tabEntities.add(noticeTab);

        common_tablayout.setTabData(tabEntities);
        // Tab 0 is the system tab, matching the starting messageType of 1.
        common_tablayout.setCurrentTab(0);
        common_tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 maps to type 1 and any other position to type 2. autoRefresh then
                // leads to onRefresh, which asks for page 1.
                if(position==0){
                    messageType = 1;
                    pageNum = 1;
                    mRefreshLayout.autoRefresh();
                }else{
                    messageType = 2;
                    pageNum = 1;
                    mRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    private void initRefresh() {
        mRefreshLayout.autoRefresh();
        // Load-more happens only on an explicit pull. It is not triggered automatically at the
        // list end or when the content is shorter than the screen, and there is no over-scroll
        // drag or bounce.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener)this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener)this);

        mRefreshLayout.setEnableLoadMore(true);
    }

    public void loadMessages(int messageType,int pageNum,int pageSize,boolean visiblePop) {
        getPresenter().loadMessages(messageType,pageNum,pageSize,visiblePop);
    }
    public void showMessages(MessageInfoBean.MData data) {
        // A null result only closes whichever indicator is running and leaves the list and the
        // empty view unchanged.
        if(data!=null){
            // A refresh replaces the list. data.count is the total number of messages, so
            // load-more stays allowed while the list is shorter, for example 10 of 25.
            if(mRefreshLayout.isRefreshing()){
                mRefreshLayout.finishRefresh(10);
                messageList = data.list;
                if (messageList != null && messageList.size() < data.count) {
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else if(mRefreshLayout.isLoading()){
                messageList.addAll(data.list);
                if (messageList != null && messageList.size() < data.count) {
                    mRefreshLayout.finishLoadMore(10);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // The adapter gets the list only when it has items. Otherwise the empty-message text
            // replaces the list.
            if(messageList!=null && messageList.size()>0){
                tv_empty_message.setVisibility(View.GONE);
                recyclerView_message.setVisibility(View.VISIBLE);
                messageAdapter.setItems(messageList);
            }else{
                recyclerView_message.setVisibility(View.GONE);
                tv_empty_message.setVisibility(View.VISIBLE);
            }
        }else{
            if(mRefreshLayout.isRefreshing()){
                mRefreshLayout.finishRefresh(10);
            }else if(mRefreshLayout.isLoading()){
                // Undoes the increment made in onLoadMore, so the next pull asks for the same page
                // again.
                pageNum = pageNum-1;
                mRefreshLayout.finishLoadMore(10);
            }
        }
    }
    @OnClick({R.id.iv_title_left,R.id.ll_notice,R.id.ll_system})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_notice:
                // Gives the notice button its selected icon, text colour and background and
                // switches the system button to its unselected look, then loads type 2 from page
                // 1.
                iv_notice_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_notice_selected));
                tv_notice_title.setTextColor(getResources().getColor(R.color.white));
                iv_system_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sys_unselected));
                tv_system_title.setTextColor(getResources().getColor(R.color.CFEC240));

                ll_notice.setBackgroundResource(R.drawable.bg_c24a2ff_radius4);
                ll_system.setBackgroundResource(R.drawable.bg_cffffff_radius4_cfec240);

                messageType = 2;
                pageNum = 1;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.ll_system:
                // Mirror of the notice case: the system button takes the selected look and type 1
                // is loaded from page 1.
                iv_notice_icon.setImageResource(R.drawable.icon_notice_unselected);
                tv_notice_title.setTextColor(getResources().getColor(R.color.CFEC240));
                iv_system_icon.setImageResource(R.drawable.icon_sys_selected);
                tv_system_title.setTextColor(getResources().getColor(R.color.white));

                ll_notice.setBackgroundResource(R.drawable.bg_cffffff_radius4_cfec240);
                ll_system.setBackgroundResource(R.drawable.bg_c24a2ff_radius4);

                messageType = 1;
                pageNum = 1;
                mRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each refresh starts again from page 1 of the current messageType.
        pageNum = 1;
        loadMessages(messageType,pageNum,pageSize,true);
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting it. showMessages rolls it back if the result is
        // null.
        pageNum = pageNum+1;
        loadMessages(messageType,pageNum,pageSize,true);
    }
}
