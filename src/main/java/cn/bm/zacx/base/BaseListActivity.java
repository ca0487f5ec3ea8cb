/*
 * Base screen for a refreshable list. Subclasses supply row binders, the refresh and load-more
 * actions, and optional empty and header layouts, then pass results to updateList. initData builds
 * the adapter over a private item list and inflates the optional views. It then calls
 * initListData, starts the first load through initRefreshLayout, and finally calls onViewsReady.
 * Pull and load-more gestures reach refresh and loadMore through the listener methods. updateList
 * uses the layout's refreshing or loading state to decide whether new rows replace or extend the
 * list, and it ends the matching animation.
 */
package cn.bm.zacx.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.recycler.BaseInflatedView;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T, E extends BasePresenter> extends BaseActivity<E> implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.layout_top)
    RelativeLayout layout_top;
    private View emptyView;
    private View headerView;
    /**
     * Created fresh in initData and handed to the adapter; after that, only updateList changes it.
     */
    private List<T> items;
    protected HeaderFooterAdapter<T> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_list;
    }

    /**
     * recycleview 初始化
     */
    protected RecyclerView.LayoutManager initView() {
        // Override to supply another layout manager; initData calls this once, before the adapter
        // is set.
        return LayoutManagers.createLinearLayoutManager(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        items = new ArrayList<>();
        mRecyclerView.setLayoutManager(initView());
        // The anonymous adapter passes each view type to createViewHolder, so subclasses never
        // have to subclass the adapter.
        adapter = new HeaderFooterAdapter<T>(BaseListActivity.this, items) {
            @Override
            public BaseItemBinder<T> getItemBinder(int viewType) {
                return BaseListActivity.this.createViewHolder(viewType);
            }
        };
        mRecyclerView.setAdapter(adapter);

        try {
            // A layout id of 0 means no view, and an exception while inflating leaves the view
            // null; updateList checks for null before using it. The null guards stop a second
            // initData call from adding the same view twice.
            if (emptyView == null) {
                if (getEmptyViewId() != 0) {
                    emptyView = LayoutInflater.from(context).inflate(getEmptyViewId(), null, false);
                    // The empty view fills layout_content and starts hidden; updateList shows it
                    // only when the list is empty.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    emptyView.setLayoutParams(lp);
                    layout_content.addView(emptyView, lp);
                    emptyView.setVisibility(View.GONE);
                }
            }
            if (headerView == null) {
                if (getHeaderViewId() != 0) {
                    headerView = LayoutInflater.from(context).inflate(getHeaderViewId(), null, false);
                    // The header goes into layout_top above the list, not into the adapter;
                    // onDataEvent adds header rows to the adapter instead.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    headerView.setLayoutParams(lp);
                    layout_top.addView(headerView, lp);
                }
            }
        } catch (Exception e) {

        }

        // The subclass receives its data before initRefreshLayout starts the first load, which
        // still comes before onViewsReady.
        initListData(savedInstanceState);
        initRefreshLayout();
        onViewsReady(mRecyclerView, emptyView, headerView);
    }

    protected void initRefreshLayout() {
        // The first load calls refresh() directly, then autoRefresh starts the refresh animation;
        // the gesture listeners are attached after both.
        onRefresh(mRefreshLayout);
        mRefreshLayout.autoRefresh();
        // Load-more happens only on an explicit pull, not automatically at the bottom or while the
        // rows do not fill the screen, and over-scroll drag and bounce are off.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener(this); //刷新监听
        mRefreshLayout.setOnLoadMoreListener(this); //加载监听

        // Modes 0 to 3 each pass a different true/false pair to setEnableLoadMore() and setEnableRefresh(). Any other value
        // leaves both as they were.
        switch (getRefreshMode()) {
            case 0:
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.setEnableRefresh(true);
                break;
            case 1:
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.setEnableRefresh(true);
                break;
            case 2:
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.setEnableRefresh(false);
                break;
            case 3:
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.setEnableRefresh(false);
                break;
        }
    }

    /**
     * The default 0 enables both gestures. Override with 1 to keep only refresh, 2 to keep only
     * load-more, or 3 to disable both.
     */
    protected int getRefreshMode() {
        return 0;
    }

    /**
     * 子类必须重写此方法，用于接收子类数据
     */
    protected abstract void initListData(Bundle savedInstanceState);

    /**
     * 子类必须继承此类创建item布局类
     */
    public abstract BaseItemBinder<T> createViewHolder(int type);

    /**
     * 刷新事件
     */
    public abstract void refresh();

    /**
     * 加载事件
     */
    protected abstract void loadMore();

    /**
     * 本地刷新页面
     */
    public void updateList(List<T> data) {
        // The layout state decides the merge. With 20 rows shown, a load-more returning 10 gives
        // 30 rows, while a refresh returning 10 gives 10. Outside both states the data also
        // replaces the list.
        if (mRefreshLayout.isRefreshing()) { // 刷新
            this.items.clear();
            this.items.addAll(data);
            // The argument is a 10 ms delay before the refresh animation closes.
            mRefreshLayout.finishRefresh(10);
        } else if (mRefreshLayout.isLoading()) { // 加载更多
            this.items.addAll(data);
            mRefreshLayout.finishLoadMore();
        } else {
            this.items.clear();
            this.items.addAll(data);
        }
        // An empty result hides the list and shows the empty view; with no empty view, the list
        // stays visible even when empty.
        if (this.items.size() == 0 && emptyView != null) {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
        }

        // Notifies the whole list, because rows may have been removed as well as added.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadMore();
    }

    protected @LayoutRes
    int getEmptyViewId() {
        // Return a layout id for the view shown when updateList leaves no rows; 0 means none.
        return 0;
    }

    protected @LayoutRes
    int getHeaderViewId() {
        // Return a layout id for a fixed view above the list; 0 means none.
        return 0;
    }

    /**
     * 初始化headerView
     */
    protected void onDataEvent(BaseInflatedView baseInflatedView) {
        // Adds the inflated root to the adapter as a header row, so it needs initData to have
        // created the adapter first.
        adapter.addHeader(baseInflatedView.getRootView());
    }

    /**
     * Called last in initData, after the first load has started. Either view argument is null when
     * its layout id is 0 or inflating it failed.
     */
    protected void onViewsReady(RecyclerView recyclerView, View emptyView, View headerView) {

    }
}
