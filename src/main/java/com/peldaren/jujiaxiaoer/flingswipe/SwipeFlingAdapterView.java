package com.peldaren.jujiaxiaoer.flingswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A stack of cards made from the first items of an adapter, item 0 on top. The top card follows
 * the finger (tilting as it goes); let go far enough to one side it flies off: the fling listener
 * hears onLeftCardExit / onRightCardExit with the card's item and then removeFirstObjectInAdapter,
 * upon which the caller removes item 0 from its adapter and the next card comes up. Let go near the
 * middle it returns; a tap goes to the OnItemClickListener. onAdapterAboutToEmpty is called when
 * few cards are left, onScroll while a card is dragged (-1 far left .. 1 far right).
 * setIsNeedSwipe(false) keeps the cards in place (taps still count).
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float scrollYProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    private static final int MAX_VISIBLE = 4;
    private static final int MIN_ADAPTER_STACK = 6;
    private static final float MAX_ROTATION = 15f;
    private static final int EXIT_DURATION = 250;

    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private boolean isNeedSwipe = true;
    private View topCard;
    private boolean flying;
    /** Set when the cards have to be made again from the adapter. */
    private boolean dataChanged = true;

    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsNeedSwipe(boolean isNeedSwipe) {
        this.isNeedSwipe = isNeedSwipe;
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || flying || !(dataChanged || changed)) {
            return;
        }
        dataChanged = false;
        removeAllViewsInLayout();
        topCard = null;
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // the lowest card is added first, so the top card (item 0) is drawn last
        for (int position = count - 1; position >= 0; position--) {
            View card = adapter.getView(position, null, this);
            ViewGroup.LayoutParams params = card.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(card, -1, params, true);
            card.measure(childSpec(params.width, getWidth()), childSpec(params.height, getHeight()));
            int cardLeft = (getWidth() - card.getMeasuredWidth()) / 2;
            int cardTop = (getHeight() - card.getMeasuredHeight()) / 2;
            card.layout(cardLeft, cardTop, cardLeft + card.getMeasuredWidth(), cardTop + card.getMeasuredHeight());
            // the cards below peek out a little under the top one
            float scale = 1f - 0.04f * position;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(position * 8 * getResources().getDisplayMetrics().density);
            card.setTranslationX(0);
            card.setRotation(0);
            if (position == 0) {
                topCard = card;
            }
        }
        if (flingListener != null && adapter.getCount() < MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
    }

    private static int childSpec(int size, int parentSize) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private boolean onTopCard(float x, float y) {
        return topCard != null && x >= topCard.getLeft() && x <= topCard.getRight()
                && y >= topCard.getTop() && y <= topCard.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // a drag that starts on a button of the card still moves the card
                if (isNeedSwipe && !flying && onTopCard(downX, downY)
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topCard == null || flying) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!onTopCard(event.getX(), event.getY())) {
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isNeedSwipe) {
                    return true;
                }
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(dy);
                    topCard.setRotation(MAX_ROTATION * dx / getWidth());
                    if (flingListener != null) {
                        flingListener.onScroll(progress(dx), progress(dy));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (Math.abs(dx) > getWidth() / 3f && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        flyAway(dx < 0, dy);
                    } else {
                        topCard.animate().translationX(0).translationY(0).rotation(0).setDuration(200)
                                .setListener(null).start();
                        if (flingListener != null) {
                            flingListener.onScroll(0, 0);
                        }
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && itemClickListener != null
                        && onTopCard(event.getX(), event.getY())) {
                    itemClickListener.onItemClicked(event, topCard, adapter.getItem(0));
                }
                return true;
        }
        return true;
    }

    private float progress(float distance) {
        float threshold = getWidth() / 3f;
        return threshold <= 0 ? 0 : Math.max(-1f, Math.min(1f, distance / threshold));
    }

    private void flyAway(final boolean toLeft, float dy) {
        flying = true;
        final Object item = adapter.getItem(0);
        float exitX = toLeft ? -getWidth() * 1.5f : getWidth() * 1.5f;
        topCard.animate().translationX(exitX).translationY(dy * 2).rotation(toLeft ? -MAX_ROTATION : MAX_ROTATION)
                .setDuration(EXIT_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flying = false;
                        if (flingListener != null) {
                            if (toLeft) {
                                flingListener.onLeftCardExit(item);
                            } else {
                                flingListener.onRightCardExit(item);
                            }
                            flingListener.removeFirstObjectInAdapter();
                        }
                        dataChanged = true;
                        requestLayout();
                    }
                }).start();
    }
}
