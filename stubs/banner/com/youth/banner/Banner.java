/* Stand-in for Banner (com.youth.banner:banner is not served; the served 2.x has another API): a self-paging image pager. */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * setImages(list).setDelayTime(ms).setImageLoader(loader).start(): one page per image, drawn by the
 * loader, turning to the next page (after the last, the first) every delay while the banner is on
 * screen.
 */
public class Banner extends FrameLayout {

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private final List<ImageView> mPages = new ArrayList<>();
    private int mDelayTime = 2000;
    private ImageLoader mImageLoader;
    private boolean mStarted;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // From the last page this stub jumps back to the first; Banner's own pager keeps
                // moving forward, through extra pages at each end.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
            }
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /**
     * Makes the pages and starts turning them.
     */
    public Banner start() {
        mPages.clear();
        for (Object image : mImages) {
            ImageView page = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), image, page);
            mPages.add(page);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mStarted = true;
        mHandler.removeCallbacks(mTurnPage);
        if (isAttachedToWindow()) {
            mHandler.postDelayed(mTurnPage, mDelayTime);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            mHandler.removeCallbacks(mTurnPage);
            mHandler.postDelayed(mTurnPage, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }
}
