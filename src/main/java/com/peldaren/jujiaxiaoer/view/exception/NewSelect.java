/*
 * Shows a title and a tappable row that opens a NewSelectDialog listing the options of the
 * NewChildrenBean. The option chosen in the dialog comes back through selectContent, which shows
 * its name and stores it. commit() reports the model and the stored option to face.select and
 * always returns true.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.NewChildrenBean;
import com.peldaren.jujiaxiaoer.dialog.NewSelectDialog;
import com.peldaren.jujiaxiaoer.face.NewCommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.NewSelectFace;
import com.peldaren.jujiaxiaoer.model.NewExceptionItemModel;

public class NewSelect extends LinearLayout implements View.OnClickListener,
        NewSelectFace {

    private TextView tv_title, tv_couse;
    private LinearLayout ll_select;
    private Context context;
    private NewChildrenBean exceptionModel;
    /**
     * Holds the most recent choice from the dialog and stays null until one is made.
     */
    private NewExceptionItemModel exceptionItemModel;
    private NewCommitExceptionFace face;

    public NewSelect(Context context, NewChildrenBean exceptionModel, NewCommitExceptionFace face) {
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
        // This view is passed as the NewSelectFace, so the dialog's choice returns through
        // selectContent.
        new NewSelectDialog(context, exceptionModel, this).show();
    }

    @Override
    public void selectContent(NewExceptionItemModel exceptionItemModel) {
        // A later choice overwrites both the shown name and the stored item.
        tv_couse.setText(exceptionItemModel.getName());
        this.exceptionItemModel = exceptionItemModel;

    }

    /**
     * If nothing was chosen, the stored item passed to the face is null. The method returns true
     * regardless.
     */
    public boolean commit() {

        face.select(exceptionModel, exceptionItemModel);

        return true;
    }


}
