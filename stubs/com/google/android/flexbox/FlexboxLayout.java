// Stands in for com.google.android.flexbox.FlexboxLayout: the served flexbox 3.0.0 is built on
// AndroidX (androidx.core's ViewCompat and MarginLayoutParamsCompat) and does not load beside the
// support library. This layout wraps its children into rows, left to right, each row as high as
// its tallest child; justifyContent places each row's children along it.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Always wraps and always runs rows left to right, unlike the library, whose flexWrap defaults to
 * nowrap. The library also honours flexDirection, alignItems, alignContent and each child's
 * flexGrow, flexShrink and order; none of these are read or applied here.
 */
public class FlexboxLayout extends ViewGroup {

    public static final int JUSTIFY_FLEX_START = 0;
    public static final int JUSTIFY_FLEX_END = 1;
    public static final int JUSTIFY_CENTER = 2;
    public static final int JUSTIFY_SPACE_BETWEEN = 3;
    public static final int JUSTIFY_SPACE_AROUND = 4;

    private int justifyContent = JUSTIFY_FLEX_START;

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only reaches ViewGroup, so the library's own XML attributes, such as
     * justifyContent and flexWrap, are not read here. justifyContent stays flex-start unless it is
     * set from code.
     */
    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        if (this.justifyContent != justifyContent) {
            this.justifyContent = justifyContent;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0, rowHeight = 0, widest = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = outerWidth(child), h = outerHeight(child);
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                widest = Math.max(widest, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        widest = Math.max(widest, rowWidth);
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            int end = start, rowWidth = 0, rowHeight = 0, count = 0;
            for (; end < getChildCount(); end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) continue;
                int w = outerWidth(child);
                if (count > 0 && rowWidth + w > maxWidth) break;
                rowWidth += w;
                rowHeight = Math.max(rowHeight, outerHeight(child));
                count++;
            }
            layoutRow(start, end, count, maxWidth - rowWidth, top);
            top += rowHeight;
            start = end;
        }
    }

    private void layoutRow(int start, int end, int count, int free, int top) {
        float left = getPaddingLeft(), gap = 0;
        free = Math.max(free, 0);
        // A value with no case here, such as the library's space-evenly, falls back to flex-start.
        switch (justifyContent) {
            case JUSTIFY_FLEX_END: left += free; break;
            case JUSTIFY_CENTER: left += free / 2f; break;
            case JUSTIFY_SPACE_BETWEEN: gap = count > 1 ? free / (float) (count - 1) : 0; break;
            case JUSTIFY_SPACE_AROUND: gap = count > 0 ? free / (float) count : 0; left += gap / 2; break;
            default: break;
        }
        for (int i = start; i < end; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int x = Math.round(left) + lp.leftMargin, y = top + lp.topMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            left += outerWidth(child) + gap;
        }
    }

    private static int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int outerHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
