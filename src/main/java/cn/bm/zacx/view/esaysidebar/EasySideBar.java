/*
 * Vertical index bar that reports the entry under a touch.
 */
package cn.bm.zacx.view.esaysidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar (#, 热, A, B, ...). Touching or sliding over it reports the entry under the
 * finger; that entry is drawn pushed out to the left by maxOffset px while it is touched.
 */
public class EasySideBar extends View {

    /**
     * Receives the index of the entry in the items array and its text.
     */
    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(int index, String letter);
    }

    /**
     * Default entries A–Z, replaced by setIndexItems.
     */
    private String[] indexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnSelectIndexItemListener onSelectIndexItemListener;
    /**
     * When true the entry is reported once, when the finger lifts; otherwise on every change while
     * sliding.
     */
    private boolean lazyRespond;
    /**
     * Pixels by which the touched entry is drawn left of centre; 0 by default, so there is no
     * shift until setMaxOffset is called.
     */
    private int maxOffset;
    /**
     * Index of the entry under the finger, or −1 when none is touched; onDraw reads it to offset
     * that entry.
     */
    private int touchedIndex = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EasySideBar(Context context) {
        this(context, null);
    }

    public EasySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(0xFF333333);
    }

    public void setIndexItems(String[] indexItems) {
        this.indexItems = indexItems;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        this.onSelectIndexItemListener = onSelectIndexItemListener;
    }

    public void setLazyRespond(boolean lazyRespond) {
        this.lazyRespond = lazyRespond;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    private float getItemHeight() {
        // Height divided evenly between the entries; the Math.max guard avoids dividing by zero
        // when there are no entries.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(indexItems.length, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indexItems.length; i++) {
            float x = getWidth() / 2f - (i == touchedIndex ? maxOffset : 0);
            // Centres each glyph in its slot: subtracting the mean of ascent and descent moves the
            // baseline so the text's middle sits at the slot's midpoint.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(indexItems[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The slot index comes from the touch's y, clamped so touches above or below the bar pick
        // the first or last entry. With 27 entries on 540 px and no padding, y = 50 gives slot 2.
        int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
        index = Math.max(0, Math.min(index, indexItems.length - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // In eager mode, sliding within one entry reports nothing more; only a move to a
                // different entry calls the listener again.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (!lazyRespond) {
                        notifySelected(index);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (lazyRespond) {
                    // Lazy mode reports the entry under the finger at the moment it lifts, which
                    // may differ from the last entry drawn.
                    notifySelected(index);
                }
                touchedIndex = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the highlight and never notifies, even in lazy mode.
                touchedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void notifySelected(int index) {
        // An empty array skips notification, because the clamped index 0 would otherwise be out of
        // bounds.
        if (onSelectIndexItemListener != null && indexItems.length > 0) {
            onSelectIndexItemListener.onSelectIndexItem(index, indexItems[index]);
        }
    }
}
