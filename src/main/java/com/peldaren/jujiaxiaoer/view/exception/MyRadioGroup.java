/*
 * Shows one exception question as single-choice buttons, three per row, built from the model's
 * items. A tap marks only that item checked in the model, highlights its button and rebuilds the
 * chosen item's child questions below the buttons through LunchExceptionViewManager. commit reads
 * the checked flags back from the model and reports to CommitExceptionFace, also counting and
 * committing the child views of the checked item.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.LunchExceptionDetailActivity;
import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.DrawImageGroupView;
import com.peldaren.jujiaxiaoer.model.ExceptionItemModel;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;
import com.peldaren.jujiaxiaoer.utils.LunchExceptionViewManager;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class MyRadioGroup extends LinearLayout implements View.OnClickListener {
    private TextView tv_title;
    private LinearLayout ll_radioButtons, ll_childrens;
    private CommitExceptionFace face;
    private LayoutInflater inflater;
    private LinearLayout groupLayout = null;
    private Context context;
    private List<ExceptionItemModel> items;
    private ExceptionModel model;
    private DrawImageGroupView drawImageGroupView;
    /**
     * Manager for the last child view drawn. commit uses it, and it stays null until an item with
     * children has been drawn.
     */
    private LunchExceptionViewManager build;

    public MyRadioGroup(Context context, ExceptionModel model, CommitExceptionFace face, DrawImageGroupView drawImageGroupView) {
        super(context);
        this.context = context;
        this.model = model;
        this.face = face;
        this.drawImageGroupView = drawImageGroupView;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        inflater.inflate(R.layout.radio_group, this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_radioButtons = (LinearLayout) findViewById(R.id.ll_radioButtons);
        ll_childrens = (LinearLayout) findViewById(R.id.ll_childrens);
        tv_title.setText(FormatUtils.formatNullString(model.getSubject()));
        addButton();
    }

    /**
     * Each button is tagged with its item index, which onClick and changeBg use to find it. Items
     * 0, 3 and 6 each open a new horizontal row that is attached to ll_radioButtons at once, e.g.
     * five items give rows of three and two.
     */
    private void addButton() {
        items = model.getItems();
        for (int i = 0; i < items.size(); i++) {
            View view = inflater.inflate(R.layout.radio_button, null);
            TextView tv_radioButton = (TextView) view.findViewById(R.id.radioButton);
            tv_radioButton.setOnClickListener(this);
            int index = i % 3;
            if (index == 0) {
                groupLayout = new LinearLayout(getContext());
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = 10;
                groupLayout.setLayoutParams(params);
                groupLayout.setOrientation(HORIZONTAL);
            }
            tv_radioButton.setText(items.get(i).getName());
            tv_radioButton.setTag(i);
            groupLayout.addView(view);
            if (index == 0)
                ll_radioButtons.addView(groupLayout);
        }
    }

    /**
     * The checked flags live in the model so that commit sees the selection; after any tap exactly
     * one item is checked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.radioButton) {
            int position = (int) v.getTag();
            for (int i = 0; i < model.getItems().size(); i++) {
                ExceptionItemModel exceptionItemModel = model.getItems().get(i);
                if (position == i) {
                    exceptionItemModel.setChecked(true);
                } else {
                    exceptionItemModel.setChecked(false);
                }
            }
            changeBg(position);
            drawChildren(position);
        }
    }

    /**
     * Clears earlier children before drawing, so switching choices replaces child views rather
     * than stacking them; null child models are skipped.
     */
    private void drawChildren(int position) {
        int count = ll_childrens.getChildCount();
        if (count != 0) {
            ll_childrens.removeAllViews();
        }
        List<ExceptionModel> childrenExceptionModels = items.get(position).getChildren();
        if (childrenExceptionModels == null || childrenExceptionModels.size() == 0) {
            return;
        } else {
            for (int i = 0; i < childrenExceptionModels.size(); i++) {
                ExceptionModel exceptionModel = childrenExceptionModels.get(i);
                if (exceptionModel != null) {
                    build = new LunchExceptionViewManager.Builder()
                            .context(context)
                            .exceptionModel(exceptionModel)
                            .commitExceptionFace(face)
                            .parentView(ll_childrens)
                            .drawImageGroupViewFace(drawImageGroupView)
                            .build();
                    build.addView();
                }

            }
        }
    }

    /**
     * Resets every button to the plain style, then paints the chosen one white on orange; buttons
     * are found by their integer tag.
     */
    private void changeBg(int position) {
        for (int i = 0; i < items.size(); i++) {
            TextView textView = (TextView) ll_radioButtons.findViewWithTag(i);
            textView.setTextColor(getResources().getColor(R.color.black_color));
            textView.setBackgroundResource(R.drawable.stroke_split_butten);
        }
        final TextView textView = (TextView) ll_radioButtons.findViewWithTag(position);
        textView.setTextColor(getResources().getColor(R.color.whiteColor));
        textView.setBackgroundResource(R.drawable.solid_orange_butten);
    }

    /**
     * Each checked item reports the model once. If it has children, their count is added to the
     * shared viewCount before the report, and then the last drawn child manager is committed; if
     * that manager is null the method returns. When nothing is checked, one report is made at the
     * last item, e.g. three unchecked items report at i = 2. An empty item list reports nothing.
     */
    public void commit() {
        int count1 = 0;
        for (int i = 0; i < model.getItems().size(); i++) {
            ExceptionItemModel exceptionItemModel = model.getItems().get(i);
            if (exceptionItemModel.isChecked()) {
                count1++;
                List<ExceptionModel> childrenExceptionModels = exceptionItemModel.getChildren();
                if (childrenExceptionModels == null || childrenExceptionModels.size() == 0) {
                    face.radioGroupFace(model);

                } else {
                    //因为有添加图层，所以模型个数也就要相应增加
                    LunchExceptionDetailActivity.viewCount += childrenExceptionModels.size();
                    face.radioGroupFace(model);
                    if (build == null) {
                        return;
                    }
                    build.commit(true);
                }
            } else {
                if (i == model.getItems().size() - 1 && count1 == 0){
                    face.radioGroupFace(model);
                }
            }
        }
    }


}
