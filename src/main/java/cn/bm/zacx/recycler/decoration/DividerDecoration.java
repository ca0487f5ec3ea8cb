/*
 * Reserves room after each cell and paints a rectangle of that size in it. getItemOffsets and
 * onDraw make the same orientation choice, so the painted strip fills exactly the space left free:
 * the right edge in a horizontal list, the bottom edge in a vertical one, and both in a grid.
 */
package cn.bm.zacx.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given colour and thickness (px) after every cell: below it in a vertical list,
 * to its right in a horizontal one, and both in a grid. With a transparent colour it only spaces
 * the cells apart.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int size;

    private DividerDecoration(@ColorInt int color, int size) {
        this.size = size;
        paint = new Paint();
        paint.setColor(color);
    }

    /**
     * size is in pixels and is applied as is, with no density scaling.
     */
    public static DividerDecoration create(Context context, @ColorInt int color, int size) {
        return new DividerDecoration(color, size);
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A GridLayoutManager is also a LinearLayoutManager, so a horizontal grid passes here too;
        // isGrid then adds the bottom strip as well.
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    private boolean isGrid(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        boolean grid = isGrid(parent);
        // For example, size 2 gives (0,0,0,2) in a vertical list, so only a bottom gap, and
        // (0,0,2,2) in a grid.
        outRect.set(0, 0, horizontal || grid ? size : 0, !horizontal || grid ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        boolean grid = isGrid(parent);
        // Only the children currently laid out are visited, so dividers are drawn for visible
        // cells only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontal || grid) {
                // A strip to the right of the cell, as tall as the cell.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
            if (!horizontal || grid) {
                // A strip under the cell, as wide as the cell.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
