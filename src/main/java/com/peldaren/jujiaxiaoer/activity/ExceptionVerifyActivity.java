package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.ExceptionOrderFragmentFace;
import com.peldaren.jujiaxiaoer.fragment.exception.ExceptionToDoFragment;

import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.views.pager.TabPageIndicator;

/**
 * Work-order exceptions an administrator has to handle (the admin's counterpart of
 * ExceptionOrderActivity, opened from the older home page): the pending list and the history,
 * both from the pending-exceptions service (exceptionType 1), in ExceptionToDoFragment pages.
 */
public class ExceptionVerifyActivity extends TitleBaseActivity {

    /**
     * Tab titles; TAGS uses the same positions, so both arrays must be the same length, and
     * getCount uses this one.
     */
    private static final String[] CONTENT = new String[]{"待处理", "历史记录"};
    /**
     * The list state sent for each page: "1" pending, "3" history.
     */
    private static final String[] TAGS = new String[]{"1", "3"};
    /**
     * Sent to both pages.
     */
    private static final int EXCEPTION_TYPE = 1;

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_verify);
        setHeaderTitle("异常审核");
        initView();
    }

    private void initView() {
        pager = (ViewPager) findViewById(R.id.pager);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewHolderCreator(new TabPageIndicator.ViewHolderCreator() {
            @Override
            public TabPageIndicator.ViewHolderBase createViewHolder() {
                return new TabViewHolder();
            }
        });
        pager.setAdapter(new VerifyAdapter(getSupportFragmentManager()));
        // The indicator is bound before the start page is set, so it follows that change.
        indicator.setViewPager(pager, 0);
        // The "tab" extra picks the start page, 0 if missing; ViewPager clamps values outside
        // 0..1.
        pager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    private class TabViewHolder extends TabPageIndicator.ViewHolderBase {

        private TextView mTitleTextView;
        private View mViewSelected;

        @Override
        public View createView(LayoutInflater layoutInflater, int position) {
            View view = layoutInflater.inflate(R.layout.exception_order_item, null, false);
            mTitleTextView = (TextView) view.findViewById(R.id.title);
            mTitleTextView.setText(CONTENT[position]);
            mViewSelected = view.findViewById(R.id.icon);
            // Width 0 with weight 1 gives each tab an equal share; -2 is WRAP_CONTENT.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
            params.weight = 1;
            view.setLayoutParams(params);
            return view;
        }

        @Override
        public void updateView(int position, boolean isSelectedItem) {
            mTitleTextView.setTextColor(getResources().getColor(isSelectedItem ? R.color.orange_bg : R.color.black_color));
            mViewSelected.setVisibility(isSelectedItem ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private class VerifyAdapter extends FragmentPagerAdapter {

        VerifyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the FragmentManager holds no fragment for this position; after that
            // the fragment is reused.
            Fragment fragment = new ExceptionToDoFragment();
            Bundle args = new Bundle();
            args.putString("exceptionTag", TAGS[position]);
            args.putInt("exceptionType", EXCEPTION_TYPE);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Runs every time a page is attached, reused fragment or not, so each page reloads
            // then. The fragment must implement ExceptionOrderFragmentFace or this cast throws.
            ExceptionOrderFragmentFace page = (ExceptionOrderFragmentFace) super.instantiateItem(container, position);
            page.refresh();
            return page;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }
}
