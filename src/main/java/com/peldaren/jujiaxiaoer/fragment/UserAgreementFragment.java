/*
 * Displays agreement text handed over through onEnter in a TextView titled 用户协议. onEnter stores
 * the text and a tag, and onViewCreated reads both, so onEnter has to run before the view is
 * created.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

import in.srain.cube.mints.base.TitleBaseFragment;

import java.util.Map;

public class UserAgreementFragment extends TitleBaseFragment{
    private TextView userAgreement;
    private String content="";
    private String sTag;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_user_agreement,container,false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("用户协议");
        // Comparing from the literal keeps a null sTag from throwing, and the title bar is hidden
        // only for the exact value Register.
        if ("Register".equals(sTag)){
            getTitleHeaderBar().setVisibility(View.GONE);
        }
        init(view);
    }

    private void init(View view) {
        userAgreement = (TextView) findView(view, R.id.tv_content);
        userAgreement.setText(content);
    }

    @Override
    public void onEnter(Object data) {
        super.onEnter(data);
        // data must be a Map; a non-Map throws ClassCastException here, and the String type
        // arguments are not checked. A missing explain or sTag key leaves that field null.
        Map<String,String> map = (Map<String, String>) data;
        content = map.get("explain");
        sTag = map.get("sTag");
        Log.d("传递过来的数据",""+map);

    }
}
