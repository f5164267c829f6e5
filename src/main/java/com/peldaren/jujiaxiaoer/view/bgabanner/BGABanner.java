package com.peldaren.jujiaxiaoer.view.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: one page per model, each an ImageView that the Adapter fills (e.g. loads the
 * model's URL into it) and whose taps go to the Delegate with the model's position. With more than
 * one page it runs round endlessly, and when auto play is on it turns to the next page every few
 * seconds (not while a finger is on it). Dots at the bottom show the current page.
 */
public class BGABanner extends FrameLayout {

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * This is the time between automatic page turns, in milliseconds.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;
    /** How many rounds the endless pager can run in either direction. */
    private static final int ROUNDS = 1000;

    protected final ViewPager viewPager;
    protected final LinearLayout bottomBar;
    private final LinearLayout dots;
    /**
     * These lists are replaced by copies in setData. Subclasses read tips from here.
     */
    protected List<Object> models = new ArrayList<>();
    protected List<String> tips = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;

    /**
     * The task posts itself again, so it keeps turning pages until it is removed.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        bottomBar.setPadding(padding, padding, padding, padding);
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(dots, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bottomBar.setGravity(Gravity.CENTER);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions run into the thousands. realPosition maps each one back to a
                // model index.
                onPageShown(realPosition(position));
            }
        });
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        updateAutoPlay();
    }

    /**
     * Shows one page per model (the list is copied), with the tips as the pages' titles where the
     * banner shows titles, and gap pixels between pages.
     */
    public void setData(List<?> models, List<String> tips, int gap) {
        // Both lists are copied, so a later change to the caller's list cannot change the page
        // count under the pager.
        this.models = models == null ? new ArrayList<Object>() : new ArrayList<Object>(models);
        this.tips = tips == null ? new ArrayList<String>() : new ArrayList<String>(tips);
        viewPager.setPageMargin(gap);
        dots.removeAllViews();
        // Dots are made only when there is more than one model. A single page or an empty list
        // shows no dots.
        for (int i = 0; this.models.size() > 1 && i < this.models.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        // A fresh adapter makes the pager drop the pages it built for the old data.
        viewPager.setAdapter(new BannerPagerAdapter());
        // The pager starts mid-range so the user can swipe back as far as forward. With 3 models
        // there are 3000 pages, and it starts at 1500; 1500 % 3 = 0, the first model.
        viewPager.setCurrentItem(this.models.size() > 1 ? this.models.size() * ROUNDS / 2 : 0, false);
        // Both start positions show model 0, so the first dot and title are marked here.
        onPageShown(0);
        updateAutoPlay();
    }

    private int realPosition(int position) {
        // The empty check avoids a remainder by zero when there are no models.
        return models.isEmpty() ? 0 : position % models.size();
    }

    protected void fillItem(ImageView itemView, Object model, int position) {
        if (adapter != null) {
            adapter.fillBannerItem(this, itemView, model, position);
        }
    }

    protected void clickItem(ImageView itemView, Object model, int position) {
        if (delegate != null) {
            delegate.onBannerItemClick(this, itemView, model, position);
        }
    }

    /** Called when the page of the given model position comes into view. */
    protected void onPageShown(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // 0x80FFFFFF is half-transparent white, used for the dots that are not current.
            circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    private void updateAutoPlay() {
        // The pending task is removed first, so repeated calls never leave two tasks posted, which
        // would turn pages twice as often.
        removeCallbacks(autoPlayTask);
        // Nothing is posted while the banner is detached. onAttachedToWindow calls this again.
        if (autoPlayAble && models.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Auto play pauses while a finger is down. On release the full interval starts again.
            removeCallbacks(autoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            updateAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is removed before detaching, so it does not go on turning pages, or hold the
        // view, while the banner is off screen.
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With zero or one model the page count is real and there is no endless run. Zero
            // shows nothing.
            return models.size() > 1 ? models.size() * ROUNDS : models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The model index is worked out once and captured, so a click reports the model's
            // position, not the pager position.
            final int real = realPosition(position);
            final Object model = models.get(real);
            final ImageView itemView = new ImageView(container.getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem(itemView, model, real);
                }
            });
            container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            fillItem(itemView, model, real);
            // The view is its own key, which is what isViewFromObject checks.
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
