/*
 * A title-bar base for fragments: after the base header is set up, it colors the right text
 * orange, sets the back image, and turns the title text black. createView returns null here;
 * BankDetailFragment overrides it with its own layout.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldaren.jujiaxiaoer.R;

import in.srain.cube.mints.base.TitleBaseFragment;

public class BlackTitleBaseFragment extends TitleBaseFragment  {

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling runs after super.onViewCreated, so it is applied to the header bar the base
        // class has already prepared.
        getTitleHeaderBar().getRightTextView().setTextColor(getResources().getColor(R.color.orange_bg));
        getTitleHeaderBar().getLeftImageView().setImageResource(R.mipmap.title_back_o);
        getTitleHeaderBar().getTitleTextView().setTextColor(getResources().getColor(R.color.black_color));
    }


}
