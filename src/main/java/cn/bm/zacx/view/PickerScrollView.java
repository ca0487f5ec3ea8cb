/*
 * A picker wheel that draws its items centred and scaled, with the item at selectedIndex in the
 * middle. Dragging changes moveOffset, and once the offset passes half a row the list itself is
 * rotated, so selectedIndex stays put while the content moves. On lift, a Timer task posts a
 * message every 10 ms to the Handler. Each message moves the offset back toward zero, and when it
 * settles the Handler tells the listener which item now sits in the middle. Because of the
 * rotation, the wheel wraps around endlessly.
 */
package cn.bm.zacx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.bm.zacx.bean.Pickers;
import cn.bm.zacx.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A view that can scroll up and down,and animate to the closest item.<br>
 *
 * 两条线中间文字显示需选择的item(可以滚动切换)，
 * 缩小放大显示，离中间越远越缩小，中间的最大，
 * 重要处理是文字选择滚动到离中间位置最近的item.
 */
@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility" })
public class PickerScrollView extends View {

    public final static String TAG = "PickerView";
    /**
     * 文本之间间隔和minTextSize之比
     */
    public final static float LINE_SPACING_RATIO = 3.0f;
    // The number of pixels each Handler tick moves back toward centre, and also the distance below
    // which the offset snaps to zero.
    public final static float SNAP_THRESHOLD = 2.0f;
    // setData stores the caller's list itself, and the rotations below reorder that same list.
    private List<Pickers> data;
    private Timer timer;
    private SmoothScrollTask scrollTask;
    private Paint paint;//滑动显示的画笔，一个实现
    private int viewWidth;//控件宽
    private int viewHeight;//控件高
    /**
     * 最大最小字体大小
     */
    private float maxTextSize = 20;//最大字体大小

    private float minTextSize = 10;//最小字体大小
    /**
     * 最大最小alpha值
     */
    private float maxAlpha = 255;
    private float minAlpha = 120;
    // setColor with this value gives alpha 0, but every draw calls setAlpha afterwards, so the
    // stored alpha never applies.
    private int normalColor = 0x333333;
    private int selectedIndex;//当前选中项的位置
    /**
     * 上一次手指按下时的y坐标
     */
    private float lastTouchY;

    /**
     * 选中用于相对中间位置的偏移y量
     */
    private float moveOffset = 0;
    /**
     * 标识是否已测量
     */
    private boolean measured = false;

    /**
     * 文字选择监听事件
     */
    private OnSelectListener onSelectListener;

    /**
     * 处理平滑滚动的任务
     */
    class SmoothScrollTask extends TimerTask {
        /**
         * Scheduled by the Timer on its own thread; run only posts a message, so offset changes
         * and invalidate happen on the Handler's thread.
         */
        Handler handler;

        public SmoothScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }
    // 处理平滑滚动的Handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 偏移量足够小时停止滚动并通知选中项
            if (Math.abs(moveOffset) < SNAP_THRESHOLD) {
                moveOffset = 0;
                // A message queued before the task was cancelled can still arrive. Checking for
                // null means the listener is notified only once.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            }
            else {
                // 未达到中间位置时，自动滑动到中间位置
                moveOffset = moveOffset - moveOffset / Math.abs(moveOffset) * SNAP_THRESHOLD;
            }

            invalidate();
        }
    };


    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface OnSelectListener {
        void onSelect(Pickers pickers);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 通知监听者选择事件
     */
    private void notifySelected() {
        // Reports the item at selectedIndex, which after the rotations is the one drawn in the
        // centre.
        if (onSelectListener != null)
            onSelectListener.onSelect(data.get(selectedIndex));
    }

    /**
     * 设置显示数据
     */
    public void setData(List<Pickers> datas) {
        data = datas;
        // Starts in the middle of the list. For five items, index 2 is selected, leaving two items
        // visible on each side.
        selectedIndex = data.size() / 2;
        invalidate();
    }

    /**
     * 设置选中的item位置
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        int distance = 0;
        // Rotates the list until the chosen item lands at size/2. Example: size 5, selected 4
        // gives distance -2, so there are two head-to-tail moves and the item ends up at index 2.
        distance = data.size()/2 - selectedIndex;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        }
        else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveLastToFront();
                selectedIndex++;
            }
        }

        invalidate();
    }

    public void setSelected(String selected) {
        // Uses the first item whose getShowConetnt text equals the argument; if nothing matches,
        // the selection is left unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getShowConetnt().equals(selected)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 选择后一项
     */
    private void moveLastToFront() {
        // Moves the last item to the front, so every item shifts one index down and the item above
        // the centre becomes the selected one.
        Pickers tail = data.get(data.size() - 1);
        data.remove(data.size() - 1);
        data.add(0, tail);
    }

    /**
     * 选择前一项
     */
    private void moveFirstToEnd() {
        // The reverse rotation: the first item goes to the end, and the item below the centre
        // moves into selectedIndex.
        Pickers head = data.get(0);
        data.remove(0);
        data.add(head);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // These replace the 20/10 field defaults, so they apply from the first measured draw.
        maxTextSize = DisplayUtils.spToPx(18.0f);
        minTextSize = DisplayUtils.spToPx(14.0f);
        measured = true;
        invalidate();
    }

    /**
     * 初始化
     */
    private void init() {
        timer = new Timer();
        data = new ArrayList<Pickers>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(normalColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before measurement and when the list is empty, since
        // data.get(selectedIndex) would fail on an empty list.
        if (measured && !data.isEmpty()) {
            drawContent(canvas);
        }
    }

    /**
     * 绘制滚动项视图
     */
    private void drawContent(Canvas canvas) {
        // Scaling uses a quarter of the view height as its range. For a 400 px view, an offset of
        // 50 px gives scale 0.75.
        float scale = computeScale(viewHeight / 4.0f, moveOffset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        // With scale 0.75, alpha is 120 + 0.75 × 135 ≈ 221. The centre item fades and shrinks as
        // it moves away.
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + moveOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Moves the baseline by half of the top-plus-bottom font metrics so the text is centred
        // vertically on y, not sitting on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(data.get(selectedIndex).getShowConetnt(), x, baseline, paint);//canvas绘制文本
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < data.size(); i++) {
            drawItem(canvas, i, +1);
        }
    }

    // 按偏移量计算缩放比例，超出范围时为0
    private float computeScale(float total, float offset) {
        // A parabolic fall-off: 1 at the centre and 0 once |offset| reaches total. The clamp keeps
        // far items at minimum size and alpha instead of going negative.
        float scale =  (float) (1 - Math.pow(offset / total, 2));
        if (scale < 0) {
            scale = 0;
        }
        return scale;
    }

    /**
     * 绘制选中项上下的其他项
     * @param canvas
     * @param position 距离selectedIndex的差值
     * @param type 1表示向下绘制，-1表示向上绘制
     */
    private void drawItem(Canvas canvas, int position, int type) {
        // d is this item's distance from centre, including the drag offset. For position 1 with a
        // 126 px pitch and offset +30, the item above is at 96 px and the one below at 156 px.
        float d = LINE_SPACING_RATIO * minTextSize * position + type * moveOffset;
        float scale = computeScale(viewHeight / 4.0f, d);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        // For both directions this equals centre ± pitch × position + moveOffset, so every row
        // moves together with the drag.
        float y = (float) (viewHeight / 2.0 + type * d);//本身+（-）
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(data.get(selectedIndex + type * position).getShowConetnt(),
                (float) (viewWidth / 2.0), baseline, paint);//用于显示滚轮的文字
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;

            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        // Always consumes, so this view receives the move and up events that follow.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch stops any snap in progress; the current offset is kept, so the finger picks
        // up the wheel where it stopped.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        lastTouchY = event.getY();//获取当前Y轴
    }

    private void onTouchMove(MotionEvent event) {
        float distanceY = event.getY() - lastTouchY;//滑动Y的变化量
        // 移动坐标轴
        moveOffset += distanceY;
        // Once the offset passes half a row, the list rotates one step and the offset moves back
        // by a full row. Example with a 126 px pitch: an offset of 70 becomes -56 with the
        // previous item now centred.
        if (moveOffset > LINE_SPACING_RATIO * minTextSize / 2) {
            moveLastToFront();
            moveOffset -= LINE_SPACING_RATIO * minTextSize;
        }
        else if (moveOffset < -LINE_SPACING_RATIO * minTextSize / 2) {
            moveFirstToEnd();
            moveOffset += LINE_SPACING_RATIO * minTextSize;
        }

        // Updated after every move, so each event adds only the movement since the last one.
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // With no real offset there is nothing to animate and no notification is sent, so a plain
        // tap does not report a selection.
        if (Math.abs(moveOffset) < 0.0001) {
            moveOffset = 0;
            return;
        }

        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        // A new task every time, since a cancelled TimerTask cannot be scheduled again.
        scrollTask = new SmoothScrollTask(handler);
        // 0delay开始执行，处理周期10ms
        timer.schedule(scrollTask, 0, 10);
    }


}
