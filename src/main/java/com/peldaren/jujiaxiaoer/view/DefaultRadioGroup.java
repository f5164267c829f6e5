package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.CheckExcptionItem;

import java.util.List;

/**
 * Single choice among the exception types of a failed check, three buttons per row. Nothing is
 * chosen at first; getCurrItem gives the chosen type or null.
 */
public class DefaultRadioGroup extends LinearLayout implements View.OnClickListener {

    private final List<CheckExcptionItem> items;
    private final LinearLayout buttons;
    private CheckExcptionItem currItem;

    public DefaultRadioGroup(Context context, List<CheckExcptionItem> items) {
        super(context);
        this.items = items;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.radio_group, this);
        findViewById(R.id.tv_title).setVisibility(GONE);
        buttons = (LinearLayout) findViewById(R.id.ll_radioButtons);
        LinearLayout row = null;
        // A null list builds no buttons, so onClick never fires and getCurrItem stays null.
        for (int i = 0; items != null && i < items.size(); i++) {
            // A new row starts every third item: items 0–2 go in the first row, 3–5 in the second.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = 10;
                row.setLayoutParams(params);
                row.setOrientation(HORIZONTAL);
                buttons.addView(row);
            }
            View view = inflater.inflate(R.layout.radio_button, null);
            TextView button = (TextView) view.findViewById(R.id.radioButton);
            button.setText(items.get(i).getName());
            // The tag is the item's index. onClick reads it back, and findViewWithTag(i) finds
            // each button again, so no other view under buttons may carry an Integer tag.
            button.setTag(i);
            button.setOnClickListener(this);
            row.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a tap sets currItem; it stays null until the first one.
        int position = (int) v.getTag();
        currItem = items.get(position);
        for (int i = 0; i < items.size(); i++) {
            TextView button = (TextView) buttons.findViewWithTag(i);
            if (i == position) {
                button.setTextColor(getResources().getColor(R.color.whiteColor));
                button.setBackgroundResource(R.drawable.solid_orange_butten);
            } else {
                button.setTextColor(getResources().getColor(R.color.black_color));
                button.setBackgroundResource(R.drawable.stroke_split_butten);
            }
        }
    }

    public CheckExcptionItem getCurrItem() {
        return currItem;
    }
}
