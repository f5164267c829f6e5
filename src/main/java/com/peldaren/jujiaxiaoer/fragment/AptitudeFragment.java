/*
 * Builds a fixed, in-code skills list and renders it as one titled block per group, with each
 * group's entries laid out as buttons three to a row. The blocks are built with two groups on
 * first show, and again after a plain back finds the layout cleared. After the edit screen returns
 * with data, they are rebuilt with a third group added. Tapping edit pushes
 * PerfectInfomationFragment and clears the blocks and title, which onBack and onBackWithData rely
 * on to know when to rebuild.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.Aptitude;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.mints.base.TitleBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AptitudeFragment extends CubeFragment implements View.OnClickListener {

    private TitleBaseActivity activity;
    private LinearLayout aptitudeLayout;
    private Button edit;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host is stored before super.onAttach and must be a TitleBaseActivity, or the cast
        // throws ClassCastException.
        this.activity = (TitleBaseActivity) activity;
        super.onAttach(this.activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aptitude_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setHeaderTitle(getString(R.string.aptitude));
        edit = (Button) findView(view, R.id.btn_edit);
        edit.setOnClickListener(this);
        aptitudeLayout = (LinearLayout) findView(view, R.id.aptitude_layout);
        initData(false);
    }

    /**
     * Assembles the groups and hands them to init; hasName true appends a third group, so the
     * first show has two blocks and the rebuild after onBackWithData has three.
     */
    private void initData(boolean hasName) {
        List<Aptitude> data = new ArrayList<>();

        Aptitude aptitude1 = new Aptitude();
        aptitude1.setId("1");
        aptitude1.setName("家具订单");
        List<Aptitude> list1 = new ArrayList<>();
        Aptitude ap1a1 = new Aptitude();
        ap1a1.setId("1");
        ap1a1.setName("配送");
        list1.add(ap1a1);
        Aptitude ap1b = new Aptitude();
        ap1b.setId("1");
        ap1b.setName("家居贴膜");
        list1.add(ap1b);
        Aptitude ap1c = new Aptitude();
        ap1c.setId("1");
        ap1c.setName("安装");
        list1.add(ap1c);
        list1.add(ap1c);
        aptitude1.setAptitudes(list1);
        data.add(aptitude1);

        Aptitude aptitude2 = new Aptitude();
        aptitude2.setId("1");
        aptitude2.setName("建材订单");
        List<Aptitude> list2 = new ArrayList<>();
        Aptitude ap2a1 = new Aptitude();
        ap2a1.setId("1");
        ap2a1.setName("哈哈");
        list2.add(ap2a1);
        Aptitude ap2b = new Aptitude();
        ap2b.setId("1");
        ap2b.setName("嘿嘿");
        list2.add(ap2b);
        aptitude2.setAptitudes(list2);
        data.add(aptitude2);

        if (hasName) {
            Aptitude aptitude3 = new Aptitude();
            aptitude3.setId("1");
            aptitude3.setName("窗帘订单");
            List<Aptitude> list3 = new ArrayList<>();
            Aptitude ap3a1 = new Aptitude();
            ap3a1.setId("1");
            ap3a1.setName("大哥");
            list3.add(ap3a1);
            Aptitude ap3b = new Aptitude();
            ap3b.setId("1");
            ap3b.setName("嘿嘿");
            list3.add(ap3b);
            Aptitude ap3c = new Aptitude();
            ap3c.setId("1");
            ap3c.setName("二爷家的狗");
            list3.add(ap3c);
            aptitude3.setAptitudes(list3);
            data.add(aptitude3);
        }

        init(data);
    }

    @Override
    public void onBack() {
        super.onBack();
        activity.getTitleHeaderBar().setVisibility(View.VISIBLE);
        // An empty layout means edit cleared it and no data came back, so the two default groups
        // and the title are restored; a non-empty layout is left alone.
        if (aptitudeLayout != null && aptitudeLayout.getChildCount() == 0) {
            initData(false);
            activity.setHeaderTitle(getString(R.string.aptitude));
        }
    }

    /**
     * Appends to aptitudeLayout without clearing it, so callers must remove old views first or the
     * blocks repeat. Each entry's button goes into a horizontal row that is created when the index
     * is a multiple of three, so indices 0, 3 and 6 start new rows. A group with no entries shows
     * only its title.
     */
    public void init(List<Aptitude> data) {
        for (Aptitude aptitude : data) {
            LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.aptitude_module, null, false);
            TextView titleView = (TextView) findView(linearlayout, R.id.tv_title);
            titleView.setText(aptitude.getName());

            LinearLayout lay = null;
            for (int i = 0; i < aptitude.getAptitudes().size(); i++) {
                Aptitude child = aptitude.getAptitudes().get(i);
                // Inflated with a null root, so the layout params are set by hand below.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.aptitude_module_item, null, false);
                Button btn = (Button) findView(view, R.id.btn_name);
                btn.setText(child.getName());
                if (i % 3 == 0) {
                    lay = new LinearLayout(getContext());
                    lay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    lay.setOrientation(LinearLayout.HORIZONTAL);
                    linearlayout.addView(lay);
                }
                // Match-parent width with equal weight 1.0 splits each row into three equal cells.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                // lay is never null here, because index 0 always creates the first row.
                lay.addView(view);
                if (i == aptitude.getAptitudes().size() - 1) {
                    // fill the last row up to three cells with invisible placeholders
                    for (int j = 0; j < (3 - (i + 1) % 3) % 3; j++) {
                        // Placeholders are INVISIBLE rather than GONE so they keep their width.
                        // For example, two entries end at i = 1, giving (3 - 2 % 3) % 3 = 1
                        // placeholder, while three entries give (3 - 0) % 3 = 0.
                        View view2 = LayoutInflater.from(getContext()).inflate(R.layout.aptitude_module_item, null, false);
                        view2.setVisibility(View.INVISIBLE);
                        view2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                        lay.addView(view2);
                    }
                }
            }
            aptitudeLayout.addView(linearlayout);
        }
    }

    @Override
    public void onClick(View view) {
        ImageView imageView = new ImageView(getContext());
        switch (view.getId()) {
            case R.id.btn_edit:
                imageView.setImageResource(R.mipmap.bg_header_mine);
                Map<String, String> intentData = new HashMap<String, String>();
                intentData.put("fragment", "aptitudeFragment");
                activity.pushFragmentToBackStack(PerfectInfomationFragment.class, intentData);
                // Cleared after the push so that onBack or onBackWithData can tell the screen must
                // be rebuilt.
                aptitudeLayout.removeAllViews();
                activity.setHeaderTitle("");
                break;
        }
    }

    @Override
    public void onBackWithData(Object data) {
        super.onBackWithData(data);
        aptitudeLayout.removeAllViews();
        initData(true);
        activity.setHeaderTitle("我的技能");
    }

}
