/*
 * Scales views from a design screen size held in AppConfig to the current display, and measures
 * list and grid views to give them a height that fits all their rows. adaptById, adaptChildById
 * and adaptViewGroup walk a view tree and pass each view to adaptView. adaptView rewrites text
 * size, layout size, padding, margins and minimum size from their current values; sizes go through
 * scaleSize and text through scaleSizeByDisplay, and both end in calcScale. Because current values
 * are multiplied, adapting the same view twice scales it twice. The dp, sp and px conversions take
 * their metrics from ScreenUtils.getDisplayMetrics.
 */
package cn.bm.zacx.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bm.zacx.config.AppConfig;

@SuppressWarnings("deprecation")
public class ViewUtil {
    // marks a size or margin that is to be left unchanged
    public static final int UNSPECIFIED = Integer.MIN_VALUE;

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * The layout params must be MarginLayoutParams or the cast throws; the measured height
     * replaces the old one and every margin is cleared.
     */
    public static void fixAbsListViewHeight(AbsListView gridView,
                                            int numColumns, int defaultHeight) {
        int totalHeight = measureListHeight(gridView, numColumns,
                defaultHeight);
        ViewGroup.LayoutParams layoutParam = gridView.getLayoutParams();
        layoutParam.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) layoutParam).setMargins(0, 0, 0, 0);
        gridView.setLayoutParams(layoutParam);
    }

    public static int measureListHeight(AbsListView gridView, int numColumns,
                                        int defaultHeight) {
        int totalHeight = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        gridView.measure(widthSpec, heightSpec);
        ListAdapter adapter = gridView.getAdapter();
        // With no adapter the result is 0, not defaultHeight.
        if (adapter == null) {
            return totalHeight;
        }
        final int listItemCount = adapter.getCount();
        if (gridView instanceof ListView) {
            int dividerHeight = ((ListView) gridView).getDividerHeight();
            totalHeight = 0;
            // Each row is built fresh with getView(i, null, parent) and measured unbounded, and
            // dividers go between rows: three rows of 40 px with a 2 px divider give 120 + 2 × 2 =
            // 124.
            for (int i = 0; i < listItemCount; i++) {
                View listItem = adapter.getView(i, null, gridView);
                widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                listItem.measure(widthSpec, heightSpec);
                totalHeight += listItem.getMeasuredHeight();
            }

            if (listItemCount != 0) {
                totalHeight += (dividerHeight * (listItemCount - 1));
            } else {
                // An empty ListView gets defaultHeight.
                totalHeight = defaultHeight;
            }
        } else if (gridView instanceof GridView) {
            totalHeight = 0;
            // Rows round up for a partial last row, so numColumns must be nonzero. Only the first
            // item is measured, so all cells count as equal height, and defaultHeight doubles as
            // the gap between rows: 7 items in 3 columns make 1 + 2 = 3 rows, so 100 px cells with
            // defaultHeight 10 give 3 × 100 + 2 × 10 = 320.
            int extraRow = ((listItemCount % numColumns) > 0) ? 1 : 0;
            if (adapter.getCount() != 0) {
                View listItem = adapter.getView(0, null, gridView);
                widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                listItem.measure(widthSpec, heightSpec);
                int realNumRows = extraRow + listItemCount / numColumns;
                totalHeight += (listItem.getMeasuredHeight() * realNumRows + defaultHeight
                        * (realNumRows - 1));
            } else {
                totalHeight = defaultHeight;
            }
        }
        // An AbsListView that is neither a ListView nor a GridView yields 0.
        return totalHeight;
    }

    public static void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Against the zero (unspecified) parent spec, a fixed width becomes an exact spec, while
        // MATCH_PARENT and WRAP_CONTENT measure unbounded.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Likewise only a positive fixed height is exact; zero, wrap and match heights measure
        // unbounded.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    public static int measuredWidthOf(View view) {
        measureView(view);
        return view.getMeasuredWidth();
    }

    public static int measuredHeightOf(View view) {
        measureView(view);
        return view.getMeasuredHeight();
    }

    public static void removeFromParent(View view) {
        // Unlike ScreenUtils.removeFromParent, the view must be non-null here.
        ViewParent vParent = view.getParent();
        if (null != vParent && vParent instanceof ViewGroup) {
            ((ViewGroup) vParent).removeView(view);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // -1 signals that the platform has no status_bar_height dimension.
        int statusBarHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static float dpToPx(Context context, float dp) {
        return convertUnit(TypedValue.COMPLEX_UNIT_DIP, dp,
                ScreenUtils.getDisplayMetrics(context));
    }

    public static float pxToDp(Context context, float px) {
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(context);
        // Inverse of dpToPx: with density 2.0, 30 px is 15 dp.
        return px / displayMetrics.density;
    }

    public static float spToPx(Context context, float sp) {
        return convertUnit(TypedValue.COMPLEX_UNIT_SP, sp,
                ScreenUtils.getDisplayMetrics(context));
    }

    public static float pxToSp(Context context, float px) {
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(context);
        return px / displayMetrics.scaledDensity;
    }

    public static int scaleSize(Context context, final float size) {
        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(context);
        float curSize = size;
        // Above the AppConfig.imageSampleSize threshold the size is first shrunk by density. With
        // scaledDensity 3 the factor is 1.3 − 1/3 ≈ 0.97 when the screen is wider than
        // AppConfig.screenWidth and 1 − 1/3 ≈ 0.67 when it is narrower; an equal width skips this
        // step. calcScale then applies the screen ratio.
        if (metrics.scaledDensity > AppConfig.imageSampleSize) {
            if (metrics.widthPixels > AppConfig.screenWidth) {
                curSize *= (1.3f - 1 / metrics.scaledDensity);
            } else if (metrics.widthPixels < AppConfig.screenWidth) {
                curSize *= (1 - 1 / metrics.scaledDensity);
            }
        }
        return calcScale(metrics.widthPixels, metrics.heightPixels, curSize);
    }

    /**
     * Text sizes go through this variant, which applies only calcScale's screen ratio and skips
     * scaleSize's density step.
     */
    public static int scaleSizeByDisplay(Context context, final float size) {
        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(context);
        float curSize = size;
        if (metrics.scaledDensity > 2) {
        }

        return calcScale(metrics.widthPixels, metrics.heightPixels, curSize);
    }

    public static int calcScale(int widthPixels, int heightPixels, float curSize) {
        // Zero returns early because the rounding below would turn it into 1.
        if (curSize == 0) {
            return 0;
        }
        float curRatio = 1.0f;
        try {
            float widthFactor = (float) widthPixels / AppConfig.screenWidth;
            float heightFactor = (float) heightPixels / AppConfig.screenHeight;
            // Taking the smaller of the two axis ratios keeps scaled content within both
            // dimensions of the real screen.
            curRatio = Math.min(widthFactor, heightFactor);
        } catch (Exception exp) {
        }
        // Adding 0.5 before Math.round rounds halves and whole values up: size 20 at ratio 1.5 is
        // 30 + 0.5 = 30.5, which gives 31.
        return Math.round(curSize * curRatio + 0.5f);
    }

    public static float convertUnit(int unitType, float value,
                                    DisplayMetrics metrics) {
        // A unit type not handled below returns 0.
        float result = 0;
        switch (unitType) {
            case TypedValue.COMPLEX_UNIT_PX:
                result = value;
                break;
            case TypedValue.COMPLEX_UNIT_DIP:
                result = value * metrics.density;
                break;
            case TypedValue.COMPLEX_UNIT_SP:
                result = value * metrics.scaledDensity;
                break;
            case TypedValue.COMPLEX_UNIT_PT:
                // Physical units use only the horizontal dpi, with 72 points or 25.4 mm per inch.
                result = value * metrics.xdpi * (1.0f / 72);
                break;
            case TypedValue.COMPLEX_UNIT_IN:
                result = value * metrics.xdpi;
                break;
            case TypedValue.COMPLEX_UNIT_MM:
                result = value * metrics.xdpi * (1.0f / 25.4f);
                break;
        }
        return result;
    }

    public static void adaptViewGroup(ViewGroup aView) {
        // The group itself is adapted before its children; child groups recurse through this
        // method, and leaves go to adaptView, which checks shouldAdapt itself.
        adaptView(aView);
        if (aView.getChildCount() > 0) {
            for (int i = 0; i < aView.getChildCount(); i++) {
                View child = aView.getChildAt(i);
                if (child instanceof ViewGroup) {
                    if (shouldAdapt(child)) {
                        adaptViewGroup((ViewGroup) child);
                    }
                } else {
                    adaptView(aView.getChildAt(i));
                }
            }
        }
    }

    public static void adaptChildById(View aView, int aId) {
        View aGroup = aView.findViewById(aId);
        if (aGroup instanceof ViewGroup) {
            adaptViewGroup((ViewGroup) aGroup);
        }
    }

    public static void adaptById(Context context, int aViewId) {
        // context must be an Activity, otherwise the cast throws ClassCastException.
        View v = ((Activity) context).findViewById(aViewId);
        if (v instanceof ViewGroup) {
            adaptViewGroup((ViewGroup) v);
        }
    }

    @SuppressLint("NewApi")
    public static void adaptView(View aView) {
        if (!shouldAdapt(aView)) {
            return;
        }

        if (aView instanceof TextView) {
            TextView text = (TextView) aView;
            // getTextSize is in pixels, so the size is written back as a pixel value.
            setTextSizePxAdapted(text, text.getTextSize());
        }


        ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();
        if (null != layoutParams) {
            int oldWidth = layoutParams.width;
            // WRAP_CONTENT and MATCH_PARENT are negative constants; mapping them to UNSPECIFIED
            // stops setViewSize from overwriting them with a scaled number.
            if (oldWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                    || oldWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                oldWidth = UNSPECIFIED;
            }

            int oldHeight = layoutParams.height;
            if (oldHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                    || oldHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                oldHeight = UNSPECIFIED;
            }
            setViewSize(aView, oldWidth, oldHeight);
            // Padding is scaled only when the view has layout params.
            setPaddingAdapted(aView, aView.getPaddingLeft(),
                    aView.getPaddingTop(), aView.getPaddingRight(),
                    aView.getPaddingBottom());
        }

        if (aView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) aView
                    .getLayoutParams();
            if (null != marginLayoutParams) {
                setMarginAdapted(aView, marginLayoutParams.leftMargin,
                        marginLayoutParams.topMargin,
                        marginLayoutParams.rightMargin,
                        marginLayoutParams.bottomMargin);
            }
        }
        // getMinimumWidth and getMinimumHeight exist from API 16, so older devices keep their
        // minimum sizes.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            int width = scaleSize(aView.getContext(), aView.getMinimumWidth());
            int height = scaleSize(aView.getContext(),
                    aView.getMinimumHeight());
            aView.setMinimumWidth(width);
            aView.setMinimumHeight(height);
        }
    }

    public static boolean shouldAdapt(View view) {
        return true;
    }

    public static void setTextSizeAdapted(TextView aView, float aSize) {
        // setTextSize(float) treats the value as sp, so the scaled number is multiplied again by
        // scaledDensity when applied; setTextSizePxAdapted applies it as pixels.
        aView.setTextSize(scaleSizeByDisplay(aView.getContext(), aSize));
    }

    public static void setTextSizePxAdapted(TextView aView, float aSize) {
        aView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaleSizeByDisplay(aView.getContext(), aSize));
    }


    public static void setPaintTextSize(Context context, TextPaint paint, float size) {
        paint.setTextSize(scaleSizeByDisplay(context, size));
    }

    public static void setPaintTextSize(Context context, Paint paint, float size) {
        paint.setTextSize(scaleSizeByDisplay(context, size));
    }

    public static void setViewSize(View aView, int aWidth, int aHeight) {
        // Both sizes are scaled up front even when UNSPECIFIED; the checks below then discard the
        // result for those sides.
        int width = scaleSize(aView.getContext(), aWidth);
        int height = scaleSize(aView.getContext(), aHeight);
        ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();
        if (layoutParams == null) {
            DebugLog.logTextTagged("ViewUtil",
                    "setViewSize出错,如果是代码new出来的View，需要设置一个适合的LayoutParams");
        } else {
            if (aWidth != UNSPECIFIED) {
                layoutParams.width = width;
            }
            if (aHeight != UNSPECIFIED) {
                layoutParams.height = height;
            }
            // Setting the params again makes the view request a new layout with the changed size.
            aView.setLayoutParams(layoutParams);
        }
    }

    public static void setPaddingAdapted(View aView, int aLeft, int aTop,
                                         int aRight, int aBottom) {
        aView.setPadding(scaleSize(aView.getContext(), aLeft),
                scaleSize(aView.getContext(), aTop),
                scaleSize(aView.getContext(), aRight),
                scaleSize(aView.getContext(), aBottom));
    }

    public static void setMarginAdapted(View aView, int aLeft, int aTop,
                                        int aRight, int aBottom) {
        int left = scaleSize(aView.getContext(), aLeft);
        int top = scaleSize(aView.getContext(), aTop);
        int right = scaleSize(aView.getContext(), aRight);
        int bottom = scaleSize(aView.getContext(), aBottom);

        if (aView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) aView
                    .getLayoutParams();
            if (null != marginLayoutParams) {
                // Each side is written only when it was not passed as UNSPECIFIED, so callers can
                // change some margins and keep the others.
                if (aLeft != UNSPECIFIED) {
                    marginLayoutParams.leftMargin = left;
                }
                if (aRight != UNSPECIFIED) {
                    marginLayoutParams.rightMargin = right;
                }
                if (aTop != UNSPECIFIED) {
                    marginLayoutParams.topMargin = top;
                }
                if (aBottom != UNSPECIFIED) {
                    marginLayoutParams.bottomMargin = bottom;
                }
                aView.setLayoutParams(marginLayoutParams);
            }
        }
    }
}
