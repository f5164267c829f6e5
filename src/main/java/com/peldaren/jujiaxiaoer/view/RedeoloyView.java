package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.face.RedeoloyViewFace;
import com.peldaren.jujiaxiaoer.model.WorkerModel;

/**
 * One "choose a worker" row of the appointment dispatch screen. A tap hands the row to the
 * RedeoloyViewFace, which opens the worker chooser; refresh shows the chosen worker (null clears
 * it) and getWorkerModel gives it back.
 */
public class RedeoloyView extends LinearLayout implements View.OnClickListener {

    /**
     * A screen can hold several of these rows. onClick passes the row itself, so the face knows
     * which row to refresh.
     */
    private final RedeoloyViewFace face;
    private final TextView tvWorker;
    private WorkerModel workerModel;

    public RedeoloyView(Context context, RedeoloyViewFace face) {
        super(context);
        this.face = face;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 12 dp in pixels. At density 3 it is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        TextView label = new TextView(context);
        label.setText("派工师傅");
        label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // Width 0 with weight 1 gives the label all the spare width, which pushes the worker text
        // to the right edge.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvWorker = new TextView(context);
        tvWorker.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        addView(tvWorker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(this);
        // The row starts with no worker, so it shows the prompt.
        refresh(null);
    }

    @Override
    public void onClick(View v) {
        face.redeoloyViewOnclick(this);
    }

    public void refresh(WorkerModel workerModel) {
        this.workerModel = workerModel;
        // null shows the prompt. Otherwise the row shows the worker's name with an arrow.
        tvWorker.setText(workerModel == null ? "请选择 >" : workerModel.getName() + " >");
    }

    public WorkerModel getWorkerModel() {
        return workerModel;
    }
}
