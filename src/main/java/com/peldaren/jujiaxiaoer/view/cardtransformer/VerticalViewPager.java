/*
 * Makes a ViewPager respond to vertical swipes by remapping each touch event's coordinates across
 * the view's diagonal before the superclass handles it, so vertical finger travel drives the
 * pager's horizontal paging logic.
 */
package com.peldaren.jujiaxiaoer.view.cardtransformer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * VerticalViewPager, viewpager的纵向写法，用来实现纵向滚动
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 坐标变换
     * 纵向转成横向
     *
     * @param ev 触摸事件
     * @return 变化后的触摸事件
     */
    private MotionEvent swapTouchEvent(MotionEvent ev) {
        float width = this.getWidth();
        float height = this.getHeight();

        // Each axis is rescaled proportionally: on a 1000x2000 view, a touch at (250, 1000)
        // becomes (1000/2000*1000, 250/1000*2000) = (500, 500); setLocation changes the event in
        // place.
        float swapX
                = ev.getY()
                / height
                * width;
        float swapY = ev.getX() / width * height;
        ev.setLocation(swapX, swapY);
        return ev;
    }

    //我们需要对MotionEvent进行变换，因为当使用纵向的ViewPager时，也就意味着我们当前在使用的手指滑动的是VerticalViewPager
    //但是其实在里面是横向滑动的ViewPager，所以我们需要还原出里面的横向效果，于是就需要对MotionEvent进行变换
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapTouchEvent(ev));
        // Swapping again restores the original coordinates, since applying the swap twice gives
        // back x and y, so the event continues through dispatch unchanged.
        swapTouchEvent(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Here the swapped coordinates are not restored afterwards.
        return super.onTouchEvent(swapTouchEvent(ev));
    }

}
