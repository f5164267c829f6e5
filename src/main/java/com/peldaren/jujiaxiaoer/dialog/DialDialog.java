/*
 * Lists pickup phone numbers and a service number in a RecyclerView inside a centred dialog four
 * fifths of the screen wide. The constructor does all the work: it sizes the window, turns the
 * comma-separated pickup string plus the service number into one list, and hands that list to the
 * adapter. A click on the lay_all container closes the dialog.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.DialDialogAdapter;
import com.peldaren.jujiaxiaoer.event.DialsDialogBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class DialDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout layAll;
    private RecyclerView recyclerView;
    private String mDeliveryNo, mServiceNo;
    private List<DialsDialogBean> dataList = new ArrayList<>();
    private DialDialogAdapter adapter;

    public DialDialog(@NonNull Context context, String deliveryNo, String serviceNo) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mDeliveryNo = deliveryNo;
        this.mServiceNo = serviceNo;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dial_dialog);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);
        // Clearing the decor view padding makes the width set below the real content width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer arithmetic: on a 1080-pixel-wide screen this gives 1080 * 4 / 5 = 864.
        lp.width = FormatUtils.getScreenWidth(context) * 4 / 5;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        layAll = (LinearLayout) findViewById(R.id.lay_all);
        layAll.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (!TextUtils.isEmpty(mDeliveryNo)) {
            // Each comma-separated number gets its own numbered label, so "a,b" becomes 提货电话1 for
            // a and 提货电话2 for b. A trailing comma adds no empty entry, because split drops
            // trailing empty strings.
            String deliveryNos[] = mDeliveryNo.split(",");
            for (int i = 0, length = deliveryNos.length; i < length; i++) {
                dataList.add(new DialsDialogBean("提货电话" + (i + 1), deliveryNos[i], null));
            }
        }
        // The service number, when present, comes after all pickup numbers.
        if (!TextUtils.isEmpty(mServiceNo)) {
            dataList.add(new DialsDialogBean("服务电话", mServiceNo, null));

        }

        adapter = new DialDialogAdapter(context, dataList);
        recyclerView.setAdapter(adapter);



    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_all:
                dismiss();
                break;
        }
    }
}
