package com.peldaren.jujiaxiaoer.view.xiuxiuxiu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * The moving sound wave shown while the user speaks: a few sine lines that run sideways once
 * start() has been called.
 */
public class WaveView extends View {

    private static final int LINES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0xFF, 0x88, 0x00));
    }

    public void start() {
        running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        for (int line = 0; line < LINES; line++) {
            // The lines shrink and fade: amplitudes are 80%, 56% and 32% of half the height, with
            // alpha 255, 185 and 115.
            float amplitude = centerY * 0.8f * (1f - line * 0.3f);
            paint.setAlpha(255 - line * 70);
            path.reset();
            // Samples are taken every 4 px, so the last one may fall up to 3 px short of the right
            // edge.
            for (int x = 0; x <= width; x += 4) {
                // There are 1.5 periods across the width, and each line is shifted 0.8 rad. max(1,
                // width) avoids dividing by zero.
                double angle = 2 * Math.PI * x / Math.max(1, width) * 1.5 + phase + line * 0.8;
                // the wave is damped towards both ends
                double damp = Math.sin(Math.PI * x / Math.max(1, width));
                float y = (float) (centerY + amplitude * damp * Math.sin(angle));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        if (running) {
            // Lowering the phase by 0.15 rad per frame moves the crests rightward. running is
            // never reset here, so once started the view redraws every frame.
            phase -= 0.15f;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
