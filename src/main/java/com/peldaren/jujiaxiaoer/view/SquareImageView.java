/*
 * An ImageView whose measured height is always forced to equal its measured width.
 */
package com.peldaren.jujiaxiaoer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView{
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs first so getMeasuredWidth holds this pass's width; for example,
        // 300 wide becomes 300 tall.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽高始终相等
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
