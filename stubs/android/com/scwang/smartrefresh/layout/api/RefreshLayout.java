package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.5's RefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout,
 * which no registry here serves): the layout as its refresh and load-more listeners receive it.
 */
public interface RefreshLayout {

    boolean isRefreshing();

    boolean isLoading();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
