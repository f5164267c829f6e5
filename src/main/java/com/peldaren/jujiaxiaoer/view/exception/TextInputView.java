/*
 * Shows a titled EditText shaped by the ExceptionModel's type. TextArea gives four lines with a
 * bordered background and the divider hidden, TextNumber gives one numeric line, TextField gives
 * one line, and other values leave the layout defaults. commit() sends the entered text and the
 * model to CommitExceptionFace.textInputFace and always returns true.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;

/**
 * 文本输入框 ---
 */
public class TextInputView extends LinearLayout {
    private TextView tv_title;
    private EditText et_input;
    private ExceptionModel model;
    private View view;
    private Context context;
    /**
     * Captured in the constructor before initView runs, which reads it to configure the input.
     */
    private String type;
    private CommitExceptionFace face;

    public TextInputView(Context context, ExceptionModel model, CommitExceptionFace face) {
        super(context);
        this.type = model.getType();
        this.context = context;
        this.model = model;
        this.face = face;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(
                R.layout.text_input_view, this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_input = (EditText) findViewById(R.id.et_input);
        view = (View) findViewById(R.id.view);
        tv_title.setText(model.getSubject());
        // 长文本，其他默认的为单行
        if ("TextArea".equals(type)) {// 长文本
            view.setVisibility(GONE);
            et_input.setBackgroundResource(R.drawable.stroke_split_bg);
            et_input.setLines(4);
        } else if ("TextNumber".equals(type)) {// 仅数字
            et_input.setLines(1);
            // TYPE_CLASS_NUMBER limits the soft keyboard to numbers.
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("TextField".equals(type)) {// 单行文本

            et_input.setLines(1);
        }
    }


    public boolean commit() {

        String content = et_input.getText().toString();

        // The text is forwarded as is, including when it is empty.
        face.textInputFace(content,model);

        return true;
    }
}
