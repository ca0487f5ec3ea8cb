/*
 * Drags are found only by intercepting and handling touches, where the library also acts as a
 * nested-scrolling parent. The header and footer are always its own text views, where the library
 * uses header and footer views given in the layout or set in code.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh:SmartRefreshLayout, which no
 * registry here serves), written from this app's calls. It hosts one content view (the layout that
 * holds the list) and lays it out as a FrameLayout does. Dragging the content down at its top starts
 * a refresh; dragging it up at its end (or, with auto load-more, scrolling to the end) loads more.
 * A text header and footer tell the state while the content is moved aside. A finish call ends the
 * state at once; its delay only keeps the header or footer in view before the content slides back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int triggerDistance;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float dragRate = 0.5f;
    private int reboundDuration = 300;

    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 not dragging

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = target();
            if (enableAutoLoadMore && dragDirection == 0 && target != null
                    && !target.canScrollVertically(1) && target.canScrollVertically(-1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = stateView(context, Gravity.TOP);
        footer = stateView(context, Gravity.BOTTOM);
    }

    private TextView stateView(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return view;
    }

    /** The content is the last child the app gave (header and footer are added first). */
    private View content() {
        // Every child the app adds counts as content and only the last one moves, where the
        // library tells header and footer views among its children apart by their type.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private static View scrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View found = child.getVisibility() == VISIBLE ? scrollable(child) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view whose scroll position decides whether a drag moves the list or the layout. */
    private View target() {
        View content = content();
        View list = content == null ? null : scrollable(content);
        return list != null ? list : content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = directionOf(ev.getY() - downY);
                return dragDirection != 0;
            default:
                break;
        }
        return false;
    }

    private int directionOf(float dy) {
        View target = target();
        if (refreshing || loading || target == null) {
            return 0;
        }
        if (dy > touchSlop && !target.canScrollVertically(-1) && (enableRefresh || enableOverScrollDrag)) {
            return 1;
        }
        if (dy < -touchSlop && !target.canScrollVertically(1) && (canLoadMore() || enableOverScrollDrag)
                && (enableLoadMoreWhenContentNotFull || target.canScrollVertically(-1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionOf(ev.getY() - downY);
                }
                if (dragDirection != 0) {
                    showDrag(offsetOf(ev.getY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean past = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(offsetOf(ev.getY() - downY)) >= triggerDistance;
                int direction = dragDirection;
                dragDirection = 0;
                if (past && direction > 0 && enableRefresh) {
                    autoRefresh();
                } else if (past && direction < 0 && canLoadMore()) {
                    startLoadMore();
                } else if (direction != 0) {
                    rebound();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * The pull follows the finger linearly at dragRate with no limit, where the library damps it
     * more the further it goes and caps it at a multiple of the header's height.
     */
    private float offsetOf(float dy) {
        float offset = dy * dragRate;
        return dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
    }

    private void showDrag(float offset) {
        content().setTranslationY(offset);
        boolean past = Math.abs(offset) >= triggerDistance;
        if (dragDirection > 0 && enableRefresh) {
            header.setText(past ? "释放立即刷新" : "下拉刷新");
            header.setVisibility(VISIBLE);
        } else if (dragDirection < 0 && canLoadMore()) {
            footer.setText(past ? "释放立即加载" : "上拉加载更多");
            footer.setVisibility(VISIBLE);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private void holdOpen(TextView stateView, String text, float offset) {
        stateView.setText(text);
        stateView.setVisibility(VISIBLE);
        View content = content();
        if (content != null) {
            content.animate().translationY(offset).setDuration(reboundDuration);
        }
    }

    private void rebound() {
        View content = content();
        if (content == null) {
            return;
        }
        content.animate().translationY(0).setDuration(reboundDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loading) {
                    header.setVisibility(INVISIBLE);
                    footer.setVisibility(INVISIBLE);
                }
            }
        });
    }

    private void closeAfter(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loading && dragDirection == 0) {
                    rebound();
                }
            }
        }, Math.max(0, delayed));
    }

    /** Starts a refresh as a pull-down would: the state turns to refreshing and the listener runs. */
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) {
            return false;
        }
        refreshing = true;
        holdOpen(header, "正在刷新...", triggerDistance);
        // The listener is told once the header is open, on a later pass of the main loop, so a
        // listener set right after this call is told too.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private void startLoadMore() {
        if (refreshing || loading || !canLoadMore()) {
            return;
        }
        loading = true;
        holdOpen(footer, "正在加载...", -triggerDistance);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        refreshing = false;
        header.setText("刷新完成");
        closeAfter(delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        loading = false;
        footer.setText(noMoreData ? "没有更多数据了" : "加载完成");
        closeAfter(delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(0);
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        // Only the flag is set, so the footer text changes at the next load-more finish, where the
        // library updates its footer at once.
        this.noMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    /** Lets the content be dragged past its ends (and spring back) even where no refresh or load-more is enabled. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
        return this;
    }

    /** A fling's bounce at the content's ends is left to the list itself, which draws its own edge glow. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // The flag is ignored here, where the library's default of true lets a fling at either end
        // carry the content past the edge and spring it back.
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setDragRate(float rate) {
        this.dragRate = rate;
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        this.reboundDuration = duration;
        return this;
    }
}
