package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * The masters chosen for a redeployment, one row each with the name and the service, e.g.
 * "张三（安装）". The row is a TextView built in code.
 */
public class CheckedMasterAdapter extends BaseAdapter {

    private final List<WorkerModel> data;
    private final Context context;

    public CheckedMasterAdapter(List<WorkerModel> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing reads data while it is null.
        return data == null ? 0 : data.size();
    }

    @Override
    public WorkerModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled row is a TextView, because this adapter creates no other view.
        TextView row = (TextView) convertView;
        if (row == null) {
            int pad = FormatUtils.dip2px(context, 10);
            row = new TextView(context);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(ContextCompat.getColor(context, R.color.black_color));
        }
        WorkerModel worker = data.get(position);
        String service = FormatUtils.formatNullStringEmpty(worker.getService());
        // The full-width brackets are added only for a non-empty service: name "张三" with service
        // "" gives just "张三".
        row.setText(FormatUtils.formatNullStringEmpty(worker.getName()) + (service.length() > 0 ? "（" + service + "）" : ""));
        return row;
    }
}
