package com.tamic.jswebview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for JsWebView's NumberProgressBar (Tamic's com.tamic.jswebview, which no registry here
 * serves): a thin bar, the reached part in one colour and the rest in another, with the percentage
 * written where they meet.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;
    private int progress;
    private int reachedBarColor = 0xFF3498DB;
    private int unreachedBarColor = 0xFFCCCCCC;
    private int textColor = 0xFF3498DB;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes only go to View: colours, bar height and text size are fixed here, and the
     * maximum is always 100, where the library's NumberProgressBar reads these from its XML
     * attributes and offers setMax.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 1.5f * density;
        textOffset = 3 * density;
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (paint.getTextSize() * 1.5f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float reachedEnd = (getWidth() - textWidth - 2 * textOffset) * progress / MAX;
        float centre = getHeight() / 2f;
        paint.setColor(reachedBarColor);
        canvas.drawRect(0, centre - barHeight / 2, reachedEnd, centre + barHeight / 2, paint);
        paint.setColor(textColor);
        canvas.drawText(text, reachedEnd + textOffset, centre - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(unreachedBarColor);
        canvas.drawRect(reachedEnd + textWidth + 2 * textOffset, centre - barHeight / 2, getWidth(),
                centre + barHeight / 2, paint);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        unreachedBarColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textColor = color;
        invalidate();
    }
}
