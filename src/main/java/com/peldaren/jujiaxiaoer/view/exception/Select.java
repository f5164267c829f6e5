/*
 * Shows a titled row that opens a SelectDialog over the ExceptionModel's options when tapped. The
 * dialog reports the chosen ExceptionItemModel through selectContent, which shows its name and
 * keeps it. commit() passes the model and the kept item to CommitExceptionFace.select and always
 * returns true.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.SelectDialog;
import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.SelectFace;
import com.peldaren.jujiaxiaoer.model.ExceptionItemModel;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;

public class Select extends LinearLayout implements View.OnClickListener,
        SelectFace {

    private TextView tv_title, tv_couse;
    private LinearLayout ll_select;
    private Context context;
    private ExceptionModel exceptionModel;
    /**
     * Stays null until the dialog returns a choice, and a later choice replaces it.
     */
    private ExceptionItemModel exceptionItemModel;
    private CommitExceptionFace face;

    public Select(Context context, ExceptionModel exceptionModel, CommitExceptionFace face) {
        super(context);
        this.context = context;
        this.exceptionModel = exceptionModel;
        this.face = face;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(
                R.layout.select_reason_view, this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        tv_couse = (TextView) findViewById(R.id.tv_couse);
        tv_title.setText(exceptionModel.getSubject());
        ll_select.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog calls back into selectContent because this view is passed as its SelectFace.
        new SelectDialog(context, exceptionModel, this).show();
    }

    @Override
    public void selectContent(ExceptionItemModel exceptionItemModel) {
        tv_couse.setText(exceptionItemModel.getName());
        this.exceptionItemModel = exceptionItemModel;

    }

    /**
     * If no option was chosen, a null item is passed to the face. The method still returns true.
     */
    public boolean commit() {
        face.select(exceptionModel, exceptionItemModel);

        return true;
    }


}
