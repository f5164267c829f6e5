package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import in.srain.cube.image.CubeImageView;

/**
 * A CubeImageView drawn as a circle. While loading is on and no picture has arrived yet, a grey
 * disc is drawn in place of the picture; setting loading on also drops the picture a recycled row
 * still shows.
 */
public class CircleImageView extends CubeImageView {

    private final Path clip = new Path();
    private final Paint placeholder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder.setColor(Color.LTGRAY);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            setImageDrawable(null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side, so a non-square view shows a centred circle, not an
        // ellipse.
        float radius = Math.min(cx, cy);
        // The disc only replaces a missing picture. Once a drawable is set, it is drawn clipped
        // even while loading stays true.
        if (loading && getDrawable() == null) {
            canvas.drawCircle(cx, cy, radius, placeholder);
            return;
        }
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // restore lifts the clip again, so anything drawn on this canvas after onDraw is not cut
        // to the circle.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
