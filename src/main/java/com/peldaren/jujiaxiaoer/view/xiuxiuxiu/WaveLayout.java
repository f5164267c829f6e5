package com.peldaren.jujiaxiaoer.view.xiuxiuxiu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * The ripple behind the voice-search button: while it is shown it sends out a new WaveCircleView
 * every second; each ring widens and fades over a few seconds and is then removed.
 */
public class WaveLayout extends FrameLayout {

    private static final long INTERVAL = 1000;
    private static final long RING_DURATION = 3000;

    private final Runnable spawn = new Runnable() {
        @Override
        public void run() {
            addRing();
            // The spawner re-posts itself and stops only through removeCallbacks.
            postDelayed(this, INTERVAL);
        }
    };

    public WaveLayout(Context context) {
        this(context, null);
    }

    public WaveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addRing() {
        final WaveCircleView ring = new WaveCircleView(getContext());
        // Index 0 puts each new ring beneath the older rings and any other children.
        addView(ring, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // With 3000 ms per ring and one new ring every 1000 ms, about three rings are on screen at
        // once.
        animator.setDuration(RING_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ring.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each ring removes itself when its animation ends.
                removeView(ring);
            }
        });
        animator.start();
    }

    private void update() {
        // Removing first means repeated attach or visibility calls never queue a second spawner,
        // which would double the rate.
        removeCallbacks(spawn);
        // Only this view's own visibility is checked, though ancestor changes also reach update.
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            post(spawn);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops new rings; rings already animating finish on their own.
        removeCallbacks(spawn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        update();
    }
}
