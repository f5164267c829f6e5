package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.OrderMenuFace;

/**
 * Tab bar of the order screen with five tabs (order_menu). The chosen tab is highlighted and
 * reported to the OrderMenuFace. With tag "ikea" (the IKEA return orders) the tabs carry the IKEA
 * steps that OrderActivity maps them to: out of store, start, delivery, arrival, exception.
 */
public class DefaultOrderTitle extends LinearLayout implements View.OnClickListener {

    private final OrderMenuFace face;
    /**
     * tabs, texts, marks and ikeaNames share one order: index i in each is the same tab.
     */
    private final int[] tabs = {R.id.ll_delivery, R.id.ll_dropIn, R.id.ll_sign, R.id.ll_exception, R.id.ll_allOrder};
    private final TextView[] texts = new TextView[5];
    private final ImageView[] marks = new ImageView[5];

    public DefaultOrderTitle(Context context, OrderMenuFace face, String tag) {
        super(context);
        this.face = face;
        LayoutInflater.from(context).inflate(R.layout.order_menu, this);
        int[] textIds = {R.id.tv_delivery, R.id.tv_dropIn, R.id.tv_sign, R.id.tv_exception, R.id.tv_allOrder};
        int[] markIds = {R.id.iv_delivery, R.id.iv_dropIn, R.id.iv_sign, R.id.iv_exception, R.id.iv_allOrder};
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabs[i]).setOnClickListener(this);
            texts[i] = (TextView) findViewById(textIds[i]);
            marks[i] = (ImageView) findViewById(markIds[i]);
        }
        if ("ikea".equals(tag)) {
            // One name per tab, in the order of tabs. With this tag no tab starts highlighted.
            String[] ikeaNames = {"出库", "出发", "配送", "到达", "异常"};
            for (int i = 0; i < texts.length; i++) {
                texts[i].setText(ikeaNames[i]);
            }
        } else {
            // OrderActivity opens the peldaren list on "all orders"
            highlight(R.id.ll_allOrder);
        }
    }

    @Override
    public void onClick(View v) {
        changeOrderMenu(v.getId());
    }

    /**
     * Highlights the tab with the given id and calls the matching OrderMenuFace method.
     */
    public void changeOrderMenu(int layId) {
        highlight(layId);
        // Highlighting comes first for every id. An id outside the five clears all highlights and
        // calls no face method.
        if (layId == R.id.ll_delivery) {
            face.delivery();
        } else if (layId == R.id.ll_dropIn) {
            face.dropIn();
        } else if (layId == R.id.ll_sign) {
            face.sign();
        } else if (layId == R.id.ll_exception) {
            face.exception();
        } else if (layId == R.id.ll_allOrder) {
            face.allOrder();
        }
    }

    private void highlight(int layId) {
        int black = getResources().getColor(R.color.black_color);
        int orange = getResources().getColor(R.color.orange_bg);
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab turns orange and shows its mark; all the others turn black and hide
            // theirs.
            boolean chosen = tabs[i] == layId;
            texts[i].setTextColor(chosen ? orange : black);
            marks[i].setVisibility(chosen ? VISIBLE : GONE);
        }
    }
}
