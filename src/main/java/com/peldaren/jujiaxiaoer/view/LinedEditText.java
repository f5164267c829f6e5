/*
 * An EditText that paints a white background and a separator under every text line, including
 * empty lines below the last typed one, and then draws the text on top.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.peldaren.jujiaxiaoer.R;

public class LinedEditText extends EditText {

    private Paint linePaint;
    private int paperColor;
    private int margin = 10;

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.linePaint = new Paint();
        // Both colours are read from resources once, at construction.
        this.linePaint.setColor(context.getResources().getColor(R.color.splitColor)); // 设置分隔线颜色
        paperColor = context.getResources().getColor(R.color.whiteColor); // 设置背景色为白色

    }

    protected void onDraw(Canvas canvas) {
        canvas.drawColor(paperColor);

        int lineCount = 0;
        int height = 0;
        int baseline = 0;

        lineCount = getLineCount(); // 获取总行数
        height = getHeight();// 获取控件高度
        baseline = getLineHeight(); // 获取行高
        // Example: a height of 100 and a line height of 30 give 100/30 = 3, plus 1 = 4 lines, so
        // the leftover 10 pixels also get a line.
        int count = (height / baseline) + 1; // 获取控件可显示的行数，+1是为了补全因为不能整除产生的余数
        if (lineCount < count) // 如果总行数小于可显示行数，则重新赋值
        lineCount = count; // 赋值最终行数，这样就可以避免总行数小于控件高度的时候，空白处不显示分隔线的问题了

        // drawLine(float startX, float startY, float stopX, float stopY,
        // Paint paint)
        // startX, startY指直线起点坐标, stopX, stopY指直线终点坐标
        int paddingTop = getCompoundPaddingTop(); // 获取上padding
        int y = paddingTop; // 设置文字基线上方的高度
        for(int i=0;i<lineCount;i++){ // 绘制每一行的分隔线
            // The line height is added before drawing. With a top padding of 8 and a line height
            // of 30, lines fall at 39, 69, 99 and so on, each one pixel below the line's bottom.
            y +=baseline;
            canvas.drawLine(0, y+1, getRight(), y+1, linePaint);
            canvas.save();
        }

        //设置行间距的函数
        Float spacingMultiplie = new Float(1.2); // 行间距倍数
        // The spacing is applied on every draw after getLineHeight was read, so this pass places
        // lines with the spacing already in effect.
        this.setLineSpacing(spacingMultiplie, spacingMultiplie);
        // Drawing the text after the lines keeps the separators behind it.
        super.onDraw(canvas); // 在分隔线上方绘制文字

        canvas.restore();
    }
}
