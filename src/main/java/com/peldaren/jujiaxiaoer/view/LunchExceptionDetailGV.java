/*
 * Shows exception types in a grid. Tapping an item toggles its checked flag, redraws the grid and
 * reports that type to the callback. The list is shared and not copied: the adapter reads it, and
 * the click handler changes its models in place. Any number of items can be checked at once.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.LunchExceptionDetailFace;
import com.peldaren.jujiaxiaoer.model.ExceptionTypeModel;

import java.util.List;

public class LunchExceptionDetailGV extends LinearLayout implements AdapterView.OnItemClickListener{

    private Context context;
    /**
     * Must be non-null; getCount reads its size.
     */
    private List<ExceptionTypeModel> types;
    private LunchExceptionDetailFace face;
    private BaseAdapter adapter;
    private GridView gridView;

    public LunchExceptionDetailGV(Context context,List<ExceptionTypeModel> types, LunchExceptionDetailFace face) {
        super(context);
        this.context = context;
        this.types = types;
        this.face = face;
        initView();
    }

    private void initView(){
        // The gridview layout is inflated into this view, and its grid is then looked up by id.
        gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.gridview, this).findViewById(R.id.gridView);
        adapter = getAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    private BaseAdapter getAdapter(){
        return new BaseAdapter(){
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public ExceptionTypeModel getItem(int position) {
                return types.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every id is 0, so ids cannot tell items apart; the click handler uses the
                // position instead.
                return 0;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled view is reused; a new one is inflated only when none is supplied.
                if(view == null){
                    view = LayoutInflater.from(context).inflate(R.layout.exception_item, parent, false);
                }

                TextView tv_text = (TextView)view.findViewById(R.id.tv_text);
                ExceptionTypeModel model = types.get(position);
                tv_text.setText(model.getName());
                // Checked items get an orange fill with white text, others an outline with grey
                // text. Both branches set both properties because a recycled view may carry the
                // other state.
                if(model.isChecked()){
                    tv_text.setBackgroundResource(R.drawable.solid_orange_butten);
                    tv_text.setTextColor(getResources().getColor(R.color.whiteColor));
                }else{
                    tv_text.setBackgroundResource(R.drawable.stroke_split_butten);
                    tv_text.setTextColor(getResources().getColor(R.color.text_666));
                }

                return view;
            }
        };
    }

    // 选取类型逻辑是多选
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ExceptionTypeModel model = types.get(i);
        if(model.isChecked()){
            model.setChecked(false);
        }else{
            model.setChecked(true);
        }
        // The whole grid is refreshed so the toggled item's new style shows.
        adapter.notifyDataSetChanged();
        // The callback fires on both check and uncheck and gets the model after the toggle, so the
        // receiver must read isChecked to tell which happened.
        face.getCheckedType(types.get(i));
    }
}
