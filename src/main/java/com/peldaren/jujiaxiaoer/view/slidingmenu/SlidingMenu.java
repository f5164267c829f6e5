package com.peldaren.jujiaxiaoer.view.slidingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A side menu behind the content. Attached to an activity it takes over the activity's content;
 * showMenu slides the content aside to uncover the menu (the content keeps a strip of
 * behindOffset pixels on screen), showContent slides it back, toggle switches between the two, and
 * the listeners hear when either has happened. While the menu is open a tap on the content strip
 * closes it. Depending on the touch mode the menu can also be swiped open from the screen edge
 * (TOUCHMODE_MARGIN), from anywhere (TOUCHMODE_FULLSCREEN), or not at all (TOUCHMODE_NONE).
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private static final int DURATION = 250;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private boolean menuShowing;
    private OnOpenedListener onOpenedListener;
    private OnClosedListener onClosedListener;

    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        menuFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        // The menu is added first, so the content frame is drawn over it and hides it until the
        // content slides away.
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The menu stays invisible until showMenu.
        menuFrame.setVisibility(INVISIBLE);
    }

    /** LEFT or RIGHT: the side the menu comes from. */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    /** TOUCHMODE_MARGIN, TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE. */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /**
     * Moves the activity's content (SLIDING_CONTENT) or its whole window content (SLIDING_WINDOW)
     * into this menu and puts the menu in its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // SLIDING_WINDOW takes everything under the decor view. SLIDING_CONTENT takes only the
        // layout under android.R.id.content.
        ViewGroup parent = slideStyle == SLIDING_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        // Children move in their original order, each removed before it is added, since a view can
        // have only one parent. Afterwards this menu is the parent's only child.
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            contentFrame.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutId, menuFrame, false));
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menu = view;
        menuFrame.addView(view);
        requestLayout();
    }

    public View getMenu() {
        return menu;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        this.onOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        this.onClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        menuShowing = true;
        // The menu is shown before the slide starts so it is uncovered as the content moves.
        menuFrame.setVisibility(VISIBLE);
        // Before the first layout getWidth() is 0, so the open translation is 0 and the content
        // does not move.
        slideTo(openTranslation(), new Runnable() {
            @Override
            public void run() {
                if (onOpenedListener != null) {
                    onOpenedListener.onOpened();
                }
            }
        });
    }

    public void showContent() {
        // The flag flips at once, so touches during the slide already see the menu as closed.
        menuShowing = false;
        slideTo(0, new Runnable() {
            @Override
            public void run() {
                // The menu is hidden only after the slide back has finished uncancelled.
                menuFrame.setVisibility(INVISIBLE);
                if (onClosedListener != null) {
                    onClosedListener.onClosed();
                }
            }
        });
    }

    private int menuWidth() {
        // For example, width 1080 and behindOffset 200 give an 880 px menu; it is never negative.
        return Math.max(0, getWidth() - behindOffset);
    }

    private float openTranslation() {
        // RIGHT moves the content to the left to uncover a menu on the right.
        return mode == RIGHT ? -menuWidth() : menuWidth();
    }

    private void slideTo(float translation, final Runnable done) {
        // Cancelling the running slide marks it cancelled, so its done callback is skipped. Only
        // the latest slide reports opened or closed.
        contentFrame.animate().cancel();
        contentFrame.animate().translationX(translation).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    // The flag is needed because a cancelled animation still reports its end
                    // afterwards.
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled) {
                            done.run();
                        }
                    }
                }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The menu frame is measured again after super, so it is narrower than this view by
        // behindOffset.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the menu leaves behindOffset pixels of the content in view
        menuFrame.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - behindOffset), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mode == RIGHT) {
            // For LEFT the frame already sits at the left edge after super. For RIGHT it is moved
            // to start behindOffset px from the left.
            menuFrame.layout(behindOffset, 0, right - left, bottom - top);
        }
    }

    /** Whether a touch at x may start a swipe that opens the menu. */
    private boolean canStartOpen(float x) {
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            // This is a 24dp edge zone. For example, at density 3 it is 72 px wide.
            float margin = 24 * getResources().getDisplayMetrics().density;
            return mode == RIGHT ? x > getWidth() - margin : x < margin;
        }
        return false;
    }

    private boolean onContent(float x) {
        float contentLeft = contentFrame.getTranslationX();
        // The content's span follows its current translation, so x is tested against where the
        // content strip is drawn now.
        return x >= contentLeft && x <= contentLeft + getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // while open, the uncovered strip of content only serves to close the menu
                return menuShowing && onContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A swipe opens only when the menu is closed, the swipe began in the allowed zone,
                // has passed the slop and is more horizontal than vertical. Its direction is
                // judged on release.
                if (!menuShowing && canStartOpen(downX) && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downX was already set by onInterceptTouchEvent. Claiming the DOWN keeps the rest
                // of the gesture here.
                return menuShowing || canStartOpen(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float moved = ev.getX() - downX;
                boolean towardOpen = mode == RIGHT ? moved < 0 : moved > 0;
                // The content does not follow the finger; only the release decides. A drag toward
                // open opens and a drag away closes. Any other gesture while open, such as a tap
                // on the strip, closes.
                if (dragging && Math.abs(moved) > touchSlop) {
                    if (towardOpen && !menuShowing) {
                        showMenu();
                    } else if (!towardOpen && menuShowing) {
                        showContent();
                    }
                } else if (menuShowing) {
                    showContent();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return true;
    }
}
