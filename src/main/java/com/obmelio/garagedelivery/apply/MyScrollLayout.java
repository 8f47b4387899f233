package com.obmelio.garagedelivery.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tikt.tools.OnViewChangeListener;

/**
 * Pages its children side by side, one page the width of this view, and shows one page at a time.
 * The form's own buttons and indicators move between pages through snapToScreen.
 */
public class MyScrollLayout extends ViewGroup {
    private int mCurScreen = 0;
    private int mPageSize = 0;
    private OnViewChangeListener mOnViewChangeListener;

    public MyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Every page gets the full width; the tallest page sets the height unless it is fixed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // A page chosen before the first layout is shown once the width is known.
        scrollTo(mCurScreen * width, 0);
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * Shows that page (kept within the pages there are) and tells the listener.
     */
    public void snapToScreen(int whichScreen) {
        int last = (mPageSize > 0 ? mPageSize : getChildCount()) - 1;
        whichScreen = Math.max(0, Math.min(whichScreen, last));
        mCurScreen = whichScreen;
        scrollTo(whichScreen * getWidth(), 0);
        if (mOnViewChangeListener != null) {
            mOnViewChangeListener.OnViewChange(mCurScreen);
        }
    }

    public void setPosition(int position) {
        mCurScreen = position;
    }

    public void SetOnViewChangeListener(OnViewChangeListener listener) {
        mOnViewChangeListener = listener;
    }
}
