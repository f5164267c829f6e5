/*
 * Shows a titled screen with a cancel action in its header and a grid of exception types built
 * from a locally filled list. onAttach keeps the host activity and onViewCreated sets up the
 * header. onViewCreated then fills typeModels and adds the grid to the ll_types container. A click
 * on the cancel text asks that activity to pop its top fragment.
 */
package com.peldaren.jujiaxiaoer.fragment.exception;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.LunchExceptionDetailFace;
import com.peldaren.jujiaxiaoer.model.ExceptionTypeModel;
import com.peldaren.jujiaxiaoer.view.LunchExceptionDetailGV;

import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.mints.base.TitleBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AppointmentExceptionFragment extends TitleBaseFragment implements View.OnClickListener, LunchExceptionDetailFace {

    private List<ExceptionTypeModel> typeModels;
    private LinearLayout ll_types;
    private MintsBaseActivity activity;
    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.appointment_exception,viewGroup,false);
    }

    @Override
    public void onAttach(Activity mactivity) {
        super.onAttach(mactivity);
        // The host must be a MintsBaseActivity or this cast throws ClassCastException; onClick
        // relies on the stored reference.
        this.activity = (MintsBaseActivity)mactivity;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("预约异常");
        TextView rightTextView = getTitleHeaderBar().getRightTextView();
        rightTextView.setText("取消");
        rightTextView.setOnClickListener(this);
        //获取异常数据
        initData();
        // initData must run first, because the grid receives typeModels here and would get null
        // otherwise; this fragment is passed as the receiver for getCheckedType.
        LunchExceptionDetailGV lunchExceptionDetailGV = new LunchExceptionDetailGV(getContext(),typeModels,this);
        ll_types = (LinearLayout) findView(view,R.id.ll_types);
        ll_types.addView(lunchExceptionDetailGV);
    }


    private void initData() {
            // All three entries are the same ExceptionTypeModel instance, so a change to its name
            // shows in every entry.
            typeModels = new ArrayList<>();
            ExceptionTypeModel m1 = new ExceptionTypeModel();
            m1.setName("小妹崽");
            typeModels.add(m1);
            typeModels.add(m1);
            typeModels.add(m1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_text:
                // The header's right text view is expected to carry R.id.right_text; any other id
                // falls through the switch. The call passes no data to popTopFragment.
                activity.popTopFragment(null);
                break;
        }
    }

    @Override
    public void getCheckedType(ExceptionTypeModel type) {

    }
}
