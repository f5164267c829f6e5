/*
 * Renders a single-choice question from a NewChildrenBean as rows of tappable text buttons, three
 * per row, with a container below them for follow-up questions. Tapping a button marks that item
 * as the only checked one, restyles every button and rebuilds the child views for that item
 * through NewExceptionViewManager. commit() reads the checked flags on the model and reports to
 * the NewCommitExceptionFace callback. If the checked item has children, it also adds their count
 * to LunchExceptionDetailActivity.viewCount and commits the last child manager that was built.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.LunchExceptionDetailActivity;
import com.peldaren.jujiaxiaoer.bean.NewChildrenBean;
import com.peldaren.jujiaxiaoer.face.NewCommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.NewDrawImageGroupView;
import com.peldaren.jujiaxiaoer.model.NewExceptionItemModel;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.NewExceptionViewManager;

import java.util.List;

public  class NewMyRadioGroup extends LinearLayout implements View.OnClickListener {

    private TextView tv_title;
    /**
     * groupLayout holds the row currently being filled, and it persists across loop iterations in
     * addButton.
     */
    private LinearLayout ll_radioButtons, ll_childrens , groupLayout = null;
    private Context context;
    private NewChildrenBean model;
    private NewCommitExceptionFace face;
    private NewDrawImageGroupView drawImageGroupView;
    /**
     * Replaced on every child drawn in drawChildren, so after a tap it holds the manager for the
     * last non-null child of the chosen item. Until the first tap it is null.
     */
    private NewExceptionViewManager build;
    private List<NewExceptionItemModel> items;
    private LayoutInflater inflater;

    public NewMyRadioGroup(Context context, NewChildrenBean model, NewCommitExceptionFace face, NewDrawImageGroupView drawImageGroupView) {
        super(context);
        this.context = context;
        this.model = model;
        this.face = face;
        this.drawImageGroupView = drawImageGroupView;
        inflater = LayoutInflater.from(context);
        initView();

    }

    /**
     * The inflate call must come before the findViewById lookups, because the ids live in the
     * inflated radio_group layout attached to this view.
     */
    private void initView() {
        inflater.inflate(R.layout.radio_group, this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_radioButtons = (LinearLayout) findViewById(R.id.ll_radioButtons);
        ll_childrens = (LinearLayout) findViewById(R.id.ll_childrens);
        tv_title.setText(FormatUtils.formatNullString(model.getSubject()));
        addButton();
    }

    /**
     * Builds one button per model item. For example, 5 items give i%3 = 0,1,2,0,1, so row A holds
     * items 0 to 2 and row B holds items 3 and 4.
     */
    private void addButton() {
        items = model.getItems();
        for (int i = 0; i < items.size(); i++) {
            View view = inflater.inflate(R.layout.radio_button, null);
            TextView radioButton = (TextView) view.findViewById(R.id.radioButton);
            radioButton.setOnClickListener(this);
            //每行3个
            int line = i % 3;
            // A new horizontal row starts at indexes 0, 3, 6 and so on. The buttons in between
            // join the row created most recently.
            if (line == 0) {// 是不是第一个
                groupLayout = new LinearLayout(getContext());// 新建一行
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = 10;
                groupLayout.setLayoutParams(params);
                groupLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            radioButton.setText(items.get(i).getName());
            // The tag is the item's index. onClick reads it back as an int, and changeBg finds the
            // button by it, so every button must keep a distinct Integer tag.
            radioButton.setTag(i);
            groupLayout.addView(view);// 按钮

            // The row is attached to ll_radioButtons as soon as its first button is in. The later
            // buttons added to the same row object then appear without another addView.
            if (line == 0) {
                ll_radioButtons.addView(groupLayout);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This view is the listener for every button, so the id check accepts only clicks coming
        // from radioButton views.
        if (v.getId() == R.id.radioButton) {
            int position = (int) v.getTag();
            // The loop sets the tapped index true and all the others false, which leaves exactly
            // one checked item. commit depends on this flag state.
            for (int i = 0; i < model.getItems().size(); i++) {
                NewExceptionItemModel exceptionItemModel = model.getItems().get(i);
                if (position == i) {
                    exceptionItemModel.setChecked(true);
                } else {
                    exceptionItemModel.setChecked(false);
                }
            }

            // 改变背景
            changeBg(position);
            // 递归画子选项的控件

            drawChildren(position);

        }
    }
    // 画子选项

    private void drawChildren(int position) {
        // Old child views are cleared first, so switching to another choice replaces the follow-up
        // questions instead of stacking them.
        if (ll_childrens.getChildCount() != 0)
            ll_childrens.removeAllViews();
        // An item with null or empty children leaves the container empty and leaves build as it
        // was.
        List<NewChildrenBean> childrens = items.get(position).getChildren();
        if (childrens == null || childrens.size() == 0)
            return;

        for (int j = 0; j < childrens.size(); j++) {
            NewChildrenBean exceptionModel2 = childrens.get(j);
            if (exceptionModel2 == null)
                continue;
            // Each child gets its own manager that draws into ll_childrens. Only the final
            // assignment to build is kept.
            build = new NewExceptionViewManager.Builder().context(context)
                    .exceptionModel(exceptionModel2).commitExceptionFace(face)
                    .parentView(ll_childrens).drawImageGroupViewFace(drawImageGroupView).build();
            build.addView();// 有子项
        }
    }

    // 实现互斥
    private void changeBg(int position) {
        // Every button is reset to black text with the stroked background, and then the tapped one
        // gets white text and the orange solid background. findViewWithTag matches by equals, so
        // the boxed index finds the button.
        for (int i = 0; i < items.size(); i++) {
            TextView v = (TextView) ll_radioButtons.findViewWithTag(i);

            v.setTextColor(this.getResources().getColor(R.color.black_color));
            v.setBackgroundResource(R.drawable.stroke_split_butten);


        }
        TextView v2 = (TextView) ll_radioButtons.findViewWithTag(position);

        v2.setTextColor(this.getResources().getColor(R.color.whiteColor));
        v2.setBackgroundResource(R.drawable.solid_orange_butten);
    }

    /**
     * Iterates the model's items. When at most one item is checked and the list is not empty,
     * face.radioGroupFace(model) is called once: either on the checked item, or on the last index
     * when nothing was checked. An empty item list calls nothing.
     */
    public void commit() {
        boolean hasSelect = false;
        // 遍历选项
        for (int i = 0; i < model.getItems().size(); i++) {
            NewExceptionItemModel exceptionItemModel2 = model.getItems().get(i);
            if (exceptionItemModel2.isChecked()) {
                hasSelect = true;
                List<NewChildrenBean> childrens = exceptionItemModel2.getChildren();
                // 有子项
                if (childrens != null && childrens.size() != 0) {
                    // The static counter grows by the number of children of the chosen item before
                    // the child manager commits.
                    LunchExceptionDetailActivity.viewCount += childrens.size();
                    face.radioGroupFace(model);
                    // With no child manager built yet, the method stops after notifying the face
                    // and skips the child commit.
                    if (build == null)
                        return;
                    build.commit(true);
                } else {
                    face.radioGroupFace(model);
                }
            } else {
                // This branch fires only at the final index and only when no earlier item was
                // checked, so the face still hears once about an unanswered group.
                if (i == model.getItems().size() - 1 && !hasSelect) {
                    face.radioGroupFace(model);
                }
            }

        }


    }
}
