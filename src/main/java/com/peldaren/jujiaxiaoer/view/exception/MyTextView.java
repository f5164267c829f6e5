/*
 * Shows an exception item's subject as a centered line of black text; it takes no input, and
 * commit only reports it to CommitExceptionFace through textLabel.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

public class MyTextView extends TextView {
    private String text;
    private Context context;
    private CommitExceptionFace face;

    public MyTextView(Context context, ExceptionModel dataModel, CommitExceptionFace face) {
        super(context);
        this.context = context;
        text = dataModel.getSubject();
        this.face = face;
        initView();
    }

    private void initView() {
        // The size passed is the pixel count that dip2px returns for 7, handed to setTextSize.
        setTextSize(FormatUtils.dip2px(context, 7.0F));
        setTextColor(getResources().getColor(R.color.black_color));
        setGravity(Gravity.CENTER);
        setText(text);
    }

    public void commit() {
        face.textLabel();
    }
}
