/*
 * Shows three star ratings and an optional comment, inflated into itself from evaluate_view. If a
 * model is given, the bars are filled from it and made read-only. Without a model they stay
 * editable, and getRating reads back what the user entered.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.Evaluate;

import java.util.ArrayList;
import java.util.List;

public class EvaluateView extends LinearLayout {

    private Context context;
    /**
     * Null when the one-argument constructor is used, which leaves the view in input mode.
     */
    private Evaluate model;
    private TextView tv_title,tv_firstStarLabel,tv_twoStarLabel,tv_threeStarLabel,tv_evaluateMemo;
    private RatingBar rb_firstRating,rb_twoRating,rb_threeRating;

    public EvaluateView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EvaluateView(Context context,Evaluate model) {
        super(context);
        this.context = context;
        // The model must be set before initView, because setData reads it.
        this.model = model;
        initView();
    }

    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.evaluate_view,this);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_firstStarLabel = (TextView)findViewById(R.id.tv_firstStarLabel);
        rb_firstRating = (RatingBar)findViewById(R.id.rb_firstRating);
        tv_twoStarLabel = (TextView)findViewById(R.id.tv_twoStarLabel);
        rb_twoRating = (RatingBar)findViewById(R.id.rb_twoRating);
        tv_threeStarLabel = (TextView)findViewById(R.id.tv_threeStarLabel);
        rb_threeRating = (RatingBar)findViewById(R.id.rb_threeRating);
        tv_evaluateMemo = (TextView)findViewById(R.id.tv_evaluateMemo);
        // Runs only after all lookups, since it writes to the rating bars and the memo.
        setData();
    }

    private void setData(){
        // With no model nothing is changed: the bars stay interactive and the memo keeps the
        // layout's visibility.
        if(model!=null){
            rb_firstRating.setIsIndicator(true);
            rb_twoRating.setIsIndicator(true);
            rb_threeRating.setIsIndicator(true);
            rb_firstRating.setRating(model.getInfoAccuracy());
            rb_twoRating.setRating(model.getQuality());
            rb_threeRating.setRating(model.getPackingSolid());
            String comment = model.getComment();
            // A null or empty comment hides the memo with GONE, so it takes no space.
            if(!TextUtils.isEmpty(comment)){
                tv_evaluateMemo.setVisibility(View.VISIBLE);
                tv_evaluateMemo.setText(comment);
            }else{
                tv_evaluateMemo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order is fixed: first, two, three. For a view filled from a model, this gives
     * infoAccuracy, quality and packingSolid, for example [4.0, 5.0, 3.0].
     */
    public List<Float> getRating(){
        List<Float> list = new ArrayList<>();
        list.add(rb_firstRating.getRating());
        list.add(rb_twoRating.getRating());
        list.add(rb_threeRating.getRating());
        return list;
    }

}
