/*
 * A horizontal scroller that reveals a delete button: dragging scrolls the content, and on release
 * the position snaps open to the button's width or back to zero. onMeasure finds the button once,
 * onLayout reads its width into mScrollWidth, and onScrollChanged shifts it as the content
 * scrolls. Touches and opening report to a listener, which must be set before either happens.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

public class SlidingButtonView extends HorizontalScrollView{

    private IonSlidingButtonListener mIonSlidingButtonListener;
    private boolean isOpen = false;
    private int mScrollWidth;
    private TextView mTextView_Delete;
    private Boolean once = false;

    public SlidingButtonView(Context context) {

        this(context, null);

    }



    public SlidingButtonView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }



    public SlidingButtonView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        setOverScrollMode(View.OVER_SCROLL_NEVER);

    }



    /**

     * 首次测量时获取删除按钮

     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!once) {
            // Measure runs before layout, so onLayout and onScrollChanged can rely on this lookup.
            mTextView_Delete = (TextView) findViewById(R.id.tv_delete);
            once = true;
        }
    }

    @Override

    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);

        if (changed) {

            // 回到初始位置，滚动宽度取删除按钮的宽度

            scrollTo(0, 0);

            // Read only when the layout changed, once the button has its laid-out width.
            mScrollWidth = mTextView_Delete.getWidth();

            Log.i("asd", "mScrollWidth:" + mScrollWidth);

        }

    }



    @Override

    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN: //按下的时候

            case MotionEvent.ACTION_MOVE:  //移动的时候

                // Down and move both reach this line, telling the listener on every such event.
                mIonSlidingButtonListener.onDownOrMove(this);

                break;

            case MotionEvent.ACTION_UP: //拿起的时候判断是否拖动返回
            case MotionEvent.ACTION_CANCEL://取消的时候同样处理

                // Returning without calling super leaves the release to the snap alone.
                changeScrollx();
                return true;

        }

        return super.onTouchEvent(ev);

    }



    @Override

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // With mScrollWidth 200, scroll 0 gives translation -200 and scroll 200 gives 0; since the
        // content moves by -l, the button keeps the same on-screen spot throughout.
        super.onScrollChanged(l, t, oldl, oldt);

        // 随着View的滚动，平移删除按钮

        mTextView_Delete.setTranslationX(l - mScrollWidth);

    }



    /**

     * 修改滚轮位置

     */

    public void changeScrollx() {

        // Snaps at half the width, integer-divided: with 200, scrollX 100 opens and 99 closes.
        if (getScrollX() >= (mScrollWidth / 2)) {

            this.smoothScrollTo(mScrollWidth, 0);

            isOpen = true;

            mIonSlidingButtonListener.onMenuIsOpen(this);

        } else {

            this.smoothScrollTo(0, 0);

            isOpen = false;

        }

    }



    /**

     * 打开菜单

     */

    public void openMenu() {

        // An already open menu returns early, so the listener is not told twice.
        if (isOpen) {

            return;

        }

        this.smoothScrollTo(mScrollWidth, 0);

        isOpen = true;

        mIonSlidingButtonListener.onMenuIsOpen(this);

    }



    /**

     * 关闭菜单

     */

    public void closeMenu() {

        // Unlike opening, closing does not notify the listener.
        if (!isOpen) {

            return;

        }

        this.smoothScrollTo(0, 0);

        isOpen = false;

    }


    public interface IonSlidingButtonListener {

        /**

         * 菜单打开

         */

         void onMenuIsOpen(View slidingButtonView);

        void onDownOrMove(SlidingButtonView slidingView);

    }



    public void setSlidingButtonListener(IonSlidingButtonListener listener) {

        mIonSlidingButtonListener = listener;

    }

}
