package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar beside a name list. Touching or sliding over it reports the letter under the
 * finger ("#" for names that start with no letter), and the list scrolls to that letter.
 */
public class NavView extends View {

    public interface onTouchCharacterListener {
        void touchCharacterListener(String character);
    }

    /**
     * The order here is the top-to-bottom drawing order and also the order onTouchEvent indexes
     * into, so "#" sits at the bottom.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onTouchCharacterListener listener;
    /**
     * -1 means no letter is under the finger, so no letter is highlighted.
     */
    private int touched = -1;

    public NavView(Context context) {
        this(context, null);
    }

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setListener(onTouchCharacterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? Color.rgb(0xFF, 0x88, 0x00) : Color.GRAY);
            // The ascent is negative, so this puts the glyph's middle at the cell's middle. With
            // cellHeight 20, ascent -11 and descent 3, cell 0 gets baseline 10 + 4 = 14.
            float baseline = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The bar is split into 27 equal cells. With height 540 and y 100: 100 / 540 * 27
                // = 5, which is "F". A finger above or below the bar gives a value out of range,
                // which the next line clamps.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener fires only when the letter changes, so moving within one cell does
                // not scroll the list again on every move.
                if (index != touched) {
                    touched = index;
                    invalidate();
                    if (listener != null) {
                        listener.touchCharacterListener(LETTERS[index]);
                    }
                }
                // Returning true on ACTION_DOWN keeps the MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
