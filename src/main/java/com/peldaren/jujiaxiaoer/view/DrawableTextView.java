/*
 * Extends TextView to resize its compound drawables to sizes from the DrawableTextView attributes,
 * to report taps on each drawable to a per-side listener, and optionally to cut over-wide lines
 * with "...". The constructor reads the attributes and applies the sizes through setDrawableSize,
 * and recount repeats that step for drawables set later. setDrawableSize also stores the final
 * left and right widths, which onSizeChanged subtracts when it works out how much width the text
 * may use. onTouchEvent checks sides in the fixed order right, left, top, bottom; the first hit
 * calls its listener and consumes the event.
 */
package com.peldaren.jujiaxiaoer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.utils.DrawableListener;

public class DrawableTextView extends TextView {

    private DrawableListener.DrawableRightListener drawableRightListener;
    private DrawableListener.DrawableLeftListener drawableLeftListener;
    private DrawableListener.DrawableTopListener drawableTopListener;
    private DrawableListener.DrawableBottomListener drawableBottomListener;
    /**
     * Set only by setDrawableSize; they stay 0 when that side has no drawable, and onSizeChanged
     * then subtracts nothing for that side.
     */
    private int leftWidth;
    private int rightWidth;
    /**
     * Read from attribute index 8; when true, each size change cuts lines to fit.
     */
    private boolean addTail = false;
    /**
     * These indices match the order of the getCompoundDrawables array (left, top, right, bottom)
     * and the switch in setDrawableSize.
     */
    private final int DRAWABLE_LEFT = 0;
    private final int DRAWABLE_TOP = 1;
    private final int DRAWABLE_RIGHT = 2;
    private final int DRAWABLE_BOTTOM = 3;
    /**
     * Negative means the attribute was not set, and setDrawableSize then uses the drawable's
     * intrinsic size.
     */
    private int leftDrawableHeight;
    private int leftDrawableWidth;
    private int rightDrawableHeight;
    private int rightDrawableWidth;
    private int topDrawableHeight;
    private int topDrawableWidth;
    private int bottomDrawableHeight;
    private int bottomDrawableWidth;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ====获取自定义属性{start}
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView, defStyleAttr, 0);
        // Attributes are read by index: 0/1 left width/height, 2/3 right, 4/5 top, 6/7 bottom. The
        // default is -1 dp in pixels, for example -3 at density 3, or (int)-1.5 = -1 at density
        // 1.5; any negative value only acts as "unset".
        leftDrawableHeight = a.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));// 默认值为-1
        leftDrawableWidth = a.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        rightDrawableHeight = a.getDimensionPixelSize(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));// 默认值为-1
        rightDrawableWidth = a.getDimensionPixelSize(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        topDrawableHeight = a.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));// 默认值为-1
        topDrawableWidth = a.getDimensionPixelSize(4, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        bottomDrawableHeight = a.getDimensionPixelSize(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));// 默认值为-1
        bottomDrawableWidth = a.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        addTail = a.getBoolean(8,false);
        // The TypedArray must be recycled after all reads, and before anything else uses it.
        a.recycle();
        // ====获取自定义属性{end}
        // 获取四个方向的drawable对象
        Drawable[] drawables = getCompoundDrawables();
        // 循环遍历数组并设置其大小
        for (int i = 0; i < drawables.length; i++) {
            // Null sides are skipped. setCompoundDrawables keeps the bounds just set, whereas the
            // intrinsic-bounds variant would reset them.
            setDrawableSize(drawables[i], i);
        }
        // 将改变大小后的drawable设置进去
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * One listener per side; each setter replaces the previous one, and null disables that side.
     */
    public void setDrawableRightListener(DrawableListener.DrawableRightListener listener) {
        this.drawableRightListener = listener;
    }

    public void setDrawableLeftListener(DrawableListener.DrawableLeftListener listener) {
        this.drawableLeftListener = listener;
    }

    public void setDrawableTopListener(DrawableListener.DrawableTopListener listener) {
        this.drawableTopListener = listener;
    }

    public void setDrawableBottomListener(DrawableListener.DrawableBottomListener listener) {
        this.drawableBottomListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, so DOWN and MOVE always reach TextView; a hit returns true
        // and skips TextView's own click handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (drawableRightListener != null) {
                Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                // The view-relative X is compared with the view's width, so the hit zone is the
                // strip at the view's right edge wherever the view is placed.
                if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width()) && event.getX() < getWidth()) {
                    //触发方法。
                    this.drawableRightListener.drawableRightListener(this);
                    return true;
                }
            }
            if (drawableLeftListener != null) {
                Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                // Hit zone measured from the view's left edge, padding ignored: with a 40px-wide
                // drawable, x in (0, 40] fires.
                if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width() && event.getX() > 0) {
                    this.drawableLeftListener.drawableLeftListener(this);
                    return true;
                }
            }
            if (drawableTopListener != null) {
                Drawable drawableTop = getCompoundDrawables()[DRAWABLE_TOP];
                // Same test on the vertical axis: y in (0, drawable height] from the top edge.
                if (drawableTop != null && event.getY() <= drawableTop.getBounds().height() && event.getY() > 0) {
                    this.drawableTopListener.drawableTopListener(this);
                    return true;
                }
            }
            if (drawableBottomListener != null) {
                Drawable drawableBottom = getCompoundDrawables()[DRAWABLE_BOTTOM];
                // Strip of the drawable's height at the bottom edge, from getHeight() minus that
                // height up to, but not including, getHeight().
                if (drawableBottom != null && event.getY() >= (getHeight() - drawableBottom.getBounds().height()) && event.getY() < getHeight()) {
                    this.drawableBottomListener.drawableBottomListener(this);
                    return true;
                }
            }
        }
        // Touches on no drawable, on a side with no listener, or in other actions get normal
        // TextView handling.
        return super.onTouchEvent(event);
    }

    /**
     * 设置drawable大小
     */
    @SuppressLint("NewApi")
    private void setDrawableSize(Drawable drawable, int i) {
        // A missing drawable leaves leftWidth/rightWidth at their previous value.
        if (drawable == null) {
            return;
        }
        // 用于存储改变后的drawable大小的width && height
        int width = 0;
        int height = 0;
        // i is the array position, so it picks the matching configured size pair.
        switch (i) {
            case DRAWABLE_LEFT:
                width = leftDrawableWidth;
                height = leftDrawableHeight;
                break;
            case DRAWABLE_TOP:
                width = topDrawableWidth;
                height = topDrawableHeight;
                break;
            case DRAWABLE_RIGHT:
                width = rightDrawableWidth;
                height = rightDrawableHeight;
                break;
            case DRAWABLE_BOTTOM:
                width = bottomDrawableWidth;
                height = bottomDrawableHeight;
                break;
        }
        // 如果没有设置大小的话就以原来的大小设置
        if (width < 0)
            width = drawable.getIntrinsicWidth();
        // Width and height fall back independently: with width set to 24px and height unset, the
        // result is 24 by the intrinsic height, with no aspect correction.
        if (height < 0)
            height = drawable.getIntrinsicHeight();

        // Only horizontal sides matter for the text width used in onSizeChanged.
        if (i == DRAWABLE_LEFT) {
            leftWidth = width;
        } else if (i == DRAWABLE_RIGHT) {
            rightWidth = width;
        }

        // 设置改变后的大小
        drawable.setBounds(0, 0, width, height);
    }

    /**
     * 重新计算
     */
    public void recount() {
        // 获取四个方向的drawable对象
        Drawable[] drawables = getCompoundDrawables();
        // 循环遍历数组并设置其大小
        for (int i = 0; i < drawables.length; i++) {
            // Call after replacing compound drawables so the new ones get the configured sizes; it
            // is the same pass the constructor runs.
            setDrawableSize(drawables[i], i);
        }
        // 将改变大小后的drawable设置进去
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // setText replaces the content, so any later size change starts from the already-shortened
        // text.
        if (addTail) {
            String content = getText().toString();
            // Example: width 300, padding 10 on each side, a 24px left drawable and drawable
            // padding 8 give 300 - 20 - 24 - 8 = 248 usable.
            float width = getWidth() - getPaddingRight() - getPaddingLeft();
            if (leftWidth != 0) {
                width = width - leftWidth - getCompoundDrawablePadding();
            }
            if (rightWidth != 0) {
                width = width - rightWidth - getCompoundDrawablePadding();
            }
            setText(changeText(content, width));
        }
    }

    /**
     * Each line wider than width loses one trailing character at a time until the line plus "..."
     * fits; if even "..." alone is too wide, the line stays unchanged.
     */
    private String changeText(String value, float width) {
        String regEx = "\\n";
        // String.split drops trailing empty strings, so trailing newlines do not survive the
        // rebuild.
        String[] lines = value.split(regEx);
        for (int i = 0; i < lines.length; i++) {
            String text = lines[i];
            if (getPaint().measureText(text) > width) {
                for (int offset = text.length(); offset >= 0; offset--) {
                    String content = text.substring(0, offset);
                    if (getPaint().measureText(content + "...") <= width) {
                        lines[i] = content.concat("...");
                        break;
                    }
                }
            }
        }
        // Lines are rejoined with a newline between them and none after the last.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i < lines.length - 1) {
                sb.append(lines[i] + "\n");
            } else {
                sb.append(lines[i]);
            }
        }
        return sb.toString();
    }

}
