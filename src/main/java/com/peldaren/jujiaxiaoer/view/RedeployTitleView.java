package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

/**
 * Two-tab switch for the centre of a title bar (e.g. "转单审核" | "审核记录"). The caller sets the
 * texts and click listeners of the two tabs (ids leftTextView and rightTextView) and marks the
 * chosen one with changeBg; the left tab starts chosen.
 */
public class RedeployTitleView extends LinearLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;

    public RedeployTitleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The ids are what changeBg matches against, so the two tabs must keep different ids.
        leftTextView = tab(context, R.id.leftTextView);
        rightTextView = tab(context, R.id.rightTextView);
        // The left tab starts out chosen.
        changeBg(R.id.leftTextView);
    }

    private TextView tab(Context context, int id) {
        TextView tab = new TextView(context);
        tab.setId(id);
        tab.setGravity(Gravity.CENTER);
        // With no unit given, the size is in sp.
        tab.setTextSize(15);
        float density = getResources().getDisplayMetrics().density;
        // This is 14 dp across and 5 dp up and down. At density 2 it comes to 28 px and 10 px.
        tab.setPadding((int) (14 * density), (int) (5 * density), (int) (14 * density), (int) (5 * density));
        addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tab;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Shows the tab with the given id as chosen (filled white, orange text) and the other as not
     * chosen (white outline, white text).
     */
    public void changeBg(int id) {
        int orange = getResources().getColor(R.color.orange_bg);
        int white = getResources().getColor(R.color.whiteColor);
        TextView[] tabs = {leftTextView, rightTextView};
        for (TextView tab : tabs) {
            // An id that matches neither tab shows both tabs as not chosen.
            boolean chosen = tab.getId() == id;
            tab.setBackgroundResource(chosen ? R.drawable.solid_white_butten : R.drawable.stroke_white_butten);
            tab.setTextColor(chosen ? orange : white);
        }
    }
}
