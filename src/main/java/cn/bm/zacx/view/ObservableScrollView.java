/*
 * Reports every scroll position change to one optional listener, passing itself along so a single
 * listener can serve several views.
 */
package cn.bm.zacx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    /**
     * Only one listener is held; a later setmOnScrollChangeListener call replaces it, and passing
     * null stops the reports.
     */
    private OnScrollChangedListener listener; // 接口的实例

    /**
     * 自定义接口，里面有一个自定义的方法，并且把自定义scrollView的对象传出去了
     *
     */
    public interface OnScrollChangedListener {
        /**
         * 在OnScrollChanged()方法里调用自定义接口
         * 把自定义滚动的对象传出去即（自定义的ScrollView）
         */
        void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldL, int oldT);
    }

    /**
     * 把ScrollView类里面的变量实例化成我们新建接口的变量
     */
    public void setmOnScrollChangeListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 当ScrollView滚动的时候，这个方法就会回调
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so scroll state is already updated when the listener sees the
        // new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) { // 必须得把ScrollView所产生的对象传递过去
            // l and t are the new horizontal and vertical offsets; oldL and oldT are the previous
            // ones.
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
