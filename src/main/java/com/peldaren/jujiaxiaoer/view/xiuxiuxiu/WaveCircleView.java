package com.peldaren.jujiaxiaoer.view.xiuxiuxiu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One ring of the voice-search ripple: a circle whose radius and fading are set by progress
 * (0 = a small solid ring in the middle, 1 = a ring at the view's edge that has faded away).
 * WaveLayout creates and animates these rings.
 */
public class WaveCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public WaveCircleView(Context context) {
        this(context, null);
    }

    public WaveCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xFF, 0x88, 0x00));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width is taken off so the ring stays fully inside the view at progress 1.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        // The radius grows from 20% to 100% of maxRadius. For example, maxRadius 100 and progress
        // 0.5 give 60.
        float radius = maxRadius * (0.2f + 0.8f * progress);
        // Alpha falls from 255 to 0. progress is expected within 0..1, since it is not clamped.
        paint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
