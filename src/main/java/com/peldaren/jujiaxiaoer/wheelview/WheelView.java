package com.peldaren.jujiaxiaoer.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.peldaren.jujiaxiaoer.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel that shows a few items of its adapter with the current one in the middle. It is
 * dragged or flung with the finger (or an item is tapped) and always comes to rest on one item;
 * the scrolling listeners hear when it starts moving and when it has settled.
 */
public class WheelView extends View {

    private static final int SNAP_DURATION = 200;

    private AbstractWheelTextAdapter adapter;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private int visibleItems = 5;
    private int currentItem = 0;
    private boolean cyclic = false;
    /** Whether the finger may move the wheel. */
    protected boolean scrollEnabled = true;

    /** How far, in pixels, the wheel has moved past the current item (positive: toward the next). */
    private float offset;
    private boolean scrolling;
    private boolean dragging;
    private boolean snapping;
    private float downY;
    private float lastTouchY;
    private int lastScrollY;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        linePaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        offset = 0;
        // Re-applying the current index fits it into the new adapter's range.
        setCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        // Kept at least 1 because getItemHeight divides by it.
        this.visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /**
     * Puts the given item in the middle at once; the scrolling listeners are not told.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (cyclic) {
            // Wrapping also handles negatives. For example, -1 with 10 items gives 9.
            currentItem = ((index % count) + count) % count;
        } else {
            currentItem = Math.max(0, Math.min(count - 1, index));
        }
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getItemHeight() {
        return (float) getHeight() / visibleItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getItemsCount();
        float maxText = 0;
        // The width comes from the widest item text, so every item is measured on each measure
        // pass.
        for (int i = 0; i < count; i++) {
            maxText = Math.max(maxText, textPaint.measureText(adapter.getItemText(i).toString()));
        }
        int width = (int) maxText + (int) (2 * textSize);
        // Height allows 2.2 text sizes per visible item.
        int height = (int) (visibleItems * textSize * 2.2f);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // One extra item on each side is drawn so items sliding in at the edges appear. For
        // example, 5 visible items draw i = -3..3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // A positive offset moves every item up, toward the next one.
            float y = centerY + i * itemHeight - offset;
            // The distance is 0 in the middle and 1 at half rows away. At 1, items drop to 30%
            // alpha and 80% size.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half)));
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            textPaint.setTextSize(textSize * (1f - 0.2f * distance));
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f,
                    y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        // The loop changed the text size; it is restored because onMeasure measures with this
        // paint.
        textPaint.setTextSize(textSize);
    }

    /**
     * Moves the wheel by distance pixels (positive: toward later items). Without cycling it stops
     * at the first and the last item.
     */
    private void scrollBy(float distance) {
        float itemHeight = getItemHeight();
        int count = getItemsCount();
        if (itemHeight <= 0 || count == 0) {
            return;
        }
        offset += distance;
        // Offset is kept within half an item by stepping currentItem. For example, itemHeight 60
        // and offset 100 move two items on and leave offset -20.
        while (offset > itemHeight / 2) {
            if (!cyclic && currentItem >= count - 1) {
                break;
            }
            currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!cyclic && currentItem <= 0) {
                break;
            }
            currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
            offset += itemHeight;
        }
        // Without cycling the wheel cannot move past either end: the offset is zeroed and a fling
        // is stopped. A snap is left to run out.
        if (!cyclic && ((currentItem >= count - 1 && offset > 0) || (currentItem <= 0 && offset < 0))) {
            offset = 0;
            if (!snapping) {
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            // A copy is iterated so a listener may add listeners during the callback.
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        scrolling = false;
        snapping = false;
        offset = 0;
        invalidate();
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private void snapBy(int distance) {
        snapping = true;
        // The snap scroller starts from 0, so the last position must restart from 0 too.
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
        ViewCompat.postOnAnimation(this, scrollStep);
    }

    /** Moves the wheel one animation frame further while it flings or snaps. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // The loop ends once scrolling has finished or a finger holds the wheel again.
            if (!scrolling || dragging) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                scrollBy(y - lastScrollY);
                lastScrollY = y;
            }
            if (scroller.isFinished()) {
                // A fling that ends between items is followed by one snap back onto an item. After
                // a snap the wheel finishes, and finishScrolling zeroes any sub-pixel rest.
                if (!snapping && Math.abs(offset) >= 1) {
                    snapBy(-Math.round(offset));
                } else {
                    finishScrolling();
                }
                return;
            }
            ViewCompat.postOnAnimation(WheelView.this, this);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty wheels fall back to the default touch handling.
        if (!isEnabled() || !scrollEnabled || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // This keeps parents from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                snapping = false;
                downY = event.getY();
                lastTouchY = downY;
                // A touch during a fling or snap stops it and counts as a drag at once. The wheel
                // can then be caught without passing the slop, and the listeners are not told
                // again.
                dragging = scrolling;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    startScrolling();
                }
                if (dragging) {
                    // Moving the finger up gives a positive distance, toward later items.
                    scrollBy(lastTouchY - y);
                }
                lastTouchY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is measured in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    dragging = false;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastScrollY = 0;
                        // The velocity is negated to match the drag direction. The ±1,000,000 px
                        // bounds leave the fling unlimited, since scrollBy stops it at the ends.
                        scroller.fling(0, 0, 0, (int) -velocity, 0, 0, -1000000, 1000000);
                    }
                    // This is posted even without a fling. The scroller is then finished, so the
                    // first step snaps away the remaining offset or finishes.
                    ViewCompat.postOnAnimation(this, scrollStep);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // a tap above or below the middle brings the tapped item to the middle
                    int rows = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                    // The tap distance is rounded to whole rows. For example, height 500 with 5
                    // items and a tap at y 400 gives 1.5, which rounds to 2. A tap on the middle
                    // row does nothing.
                    if (rows != 0) {
                        startScrolling();
                        snapBy(Math.round(rows * getItemHeight() - offset));
                    }
                }
                return true;
        }
        return true;
    }
}
