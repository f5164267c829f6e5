package com.peldaren.jujiaxiaoer.view.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager for picture galleries that runs round endlessly over the pages of a GallerAdapter.
 * It can turn the pages by itself (startAutoCycle / stopAutoCycle) every setDuration
 * milliseconds; setSliderTransformDuration sets how long one turn takes.
 */
public class GallerViewPager extends ViewPager {

    /** How many rounds the endless pager can run in either direction. */
    private static final int ROUNDS = 1000;

    /**
     * This is the time between automatic page turns, in milliseconds.
     */
    private long duration = 4000;
    private boolean autoCycle;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // The task posts itself again, so it keeps turning pages until it is removed.
            setCurrentItem(getCurrentItem() + 1, true);
            postDelayed(this, duration);
        }
    };

    public GallerViewPager(Context context) {
        super(context);
    }

    public GallerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows count pages of the adapter, from page 1, running round when there is more than one.
     */
    public void setAdapter(final GallerAdapter gallerAdapter, final int count) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // With zero or one page the count is real and there is no endless run.
                return count > 1 ? count * ROUNDS : count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // This maps pager positions to adapter pages 1..count. With count 4, position 2001
                // gives 2001 % 4 + 1 = 2. With count 0 this is never called.
                View view = gallerAdapter.getItemView(position % count + 1);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager starts mid-range so the user can swipe back as far as forward. With count 4
        // there are 4000 pages, and it starts at 2000, which is page 1.
        setCurrentItem(count > 1 ? count * ROUNDS / 2 : 0, false);
        restartCycle();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Restarting makes the next turn wait the new interval. A task is posted only while auto
        // cycling is on.
        restartCycle();
    }

    public void startAutoCycle() {
        autoCycle = true;
        restartCycle();
    }

    public void stopAutoCycle() {
        autoCycle = false;
        removeCallbacks(cycleTask);
    }

    /**
     * Makes each page turn take the given time, with the given interpolator (null: the default).
     */
    public void setSliderTransformDuration(final int period, Interpolator interpolator) {
        try {
            // mScroller is a private field of ViewPager, reached by reflection. If it cannot be
            // found, the error is only printed and turns keep their default speed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, period);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void restartCycle() {
        removeCallbacks(cycleTask);
        // Cycling needs an adapter with more than one page.
        if (autoCycle && getAdapter() != null && getAdapter().getCount() > 1) {
            postDelayed(cycleTask, duration);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Cycling pauses while a finger is down. On release the full interval starts again.
            removeCallbacks(cycleTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is removed before detaching, so pages do not keep turning while the pager is
        // off screen.
        removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }
}
