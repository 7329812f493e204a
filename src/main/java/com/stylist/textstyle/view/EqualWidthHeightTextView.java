package com.stylist.textstyle.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView as tall as it is wide, the larger of its two measured sides.
 */
public class EqualWidthHeightTextView extends AppCompatTextView {
    public EqualWidthHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure first, so both sides are known.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // Takes the larger side, which may exceed the parent's limit. Example: 40 by 60 gives 60
        // by 60.
        setMeasuredDimension(size, size);
    }
}
