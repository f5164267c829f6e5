/*
 * Lists OrderModel rows in a ListView with a toggleable edit mode. In normal mode each row's
 * button shows the disabled label "待出发". After edit() flips the mode, the button becomes a red
 * delete button, and its click removes that row from the shared list and redraws. The last row
 * gets a different background from the rows above it.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderModel;

import java.util.List;

public class CareofRecordCommitAdapter extends BaseAdapter implements View.OnClickListener {

    private List<OrderModel> data;
    private Context context;
    /**
     * Set to the last row drawn and then to the clicked row's index; deletion takes the index from
     * the button's tag.
     */
    private int currPosition;
    private boolean isEdit = false;
    public CareofRecordCommitAdapter(List<OrderModel> data, Context context) {
        super();
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the size directly, so data must be non-null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row reports a null item and id 0, so callers cannot look rows up through getItem
        // or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int currPosition, View convertView, ViewGroup parent) {
        this.currPosition = currPosition;
        MyHolder holder = null;
        // Inflates only when there is no recycled row to reuse; the holder is stored in the view's
        // tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.careof_record_item, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // the row's own position, read back when its delete button is clicked
        holder.tv_edit.setTag(currPosition);
        // Only the final row, index size-1, gets the bottom background; every other row is reset
        // to the centre one, because rows are recycled.
        if(currPosition == data.size()-1){
            holder.ll_content.setBackgroundResource(R.mipmap.pagorder_detail_bottom);
        }else {
            holder.ll_content.setBackgroundResource(R.mipmap.pagorder_detail_center);
        }
        // In edit mode the button is enabled and wired to onClick. Otherwise it is disabled, so it
        // ignores taps.
        if(isEdit){
            holder.tv_edit.setText("删除");
            holder.tv_edit.setTextColor(context.getResources().getColor(R.color.cube_holo_red_light));
            holder.tv_edit.setEnabled(true);
            holder.tv_edit.setOnClickListener(this);
        }else {
            holder.tv_edit.setText("待出发");
            holder.tv_edit.setTextColor(context.getResources().getColor(R.color.tighten_gray));
            holder.tv_edit.setEnabled(false);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_edit:
                //删除
                currPosition = (Integer) v.getTag();
                // Removes the row from the list passed to the constructor, so the caller's list
                // shrinks too. For example, deleting tag 1 from three rows leaves two, and the old
                // third row becomes index 1.
                data.remove(currPosition);
                this.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Flips edit mode and redraws, so every row's button switches between delete and the waiting
     * label.
     */
    public void edit(){
        if(isEdit){
            isEdit = false;
        }else {
            isEdit = true;
        }
        this.notifyDataSetChanged();
    }

    private class MyHolder {
        LinearLayout ll_content;
        TextView tv_edit;
        public MyHolder(View parent) {
            ll_content = (LinearLayout) parent.findViewById(R.id.ll_content);
            tv_edit = (TextView) parent.findViewById(R.id.tv_edit);
        }
    }
}
