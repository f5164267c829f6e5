/*
 * Shows the user's exception orders as three swipeable tabs: initiated, to-do and finished.
 * onCreate sets the layout, title and progress dialog, then initView builds the pager and
 * indicator and opens the tab named by the "tab" extra. The adapter makes one
 * ExceptionMineFragment per position and passes it arguments derived from that position.
 * onActivityResult reads flag bits in the result code to switch tabs.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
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
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.ExceptionOrderFragmentFace;
import com.peldaren.jujiaxiaoer.fragment.exception.ExceptionMineFragment;

import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.views.pager.TabPageIndicator;

public class ExceptionOrderActivity extends TitleBaseActivity {

	private ViewPager pager;

	private String exceptionTag = "1"; // 标签: 1 我的发起, 2 我的待办, 3 已完结

	/**
	 * Stays 0 here and is passed to every page as the "exceptionType" argument.
	 */
	private int exceptionType = 0;

	public CustomProgressDialog progressDialog;

	private static final String[] CONTENT = new String[] { "我的发起", "我的待办",
			"已完结" };

	private int mTab = 0;
	private FragmentPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exception);
		setHeaderTitle("我的异常");
		progressDialog = new CustomProgressDialog(this, "正在加载中", R.anim.frame);
		initView();
	}

	private void initView() {
		Intent intent = getIntent();
		// Defaults to 0, the initiated tab, when the extra is absent; values outside 0 to 2 do not
		// match any page.
		mTab = intent.getIntExtra("tab", 0); // 发起, 待办, 已完结
		pager = (ViewPager) findView(R.id.pager);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator
				.setViewHolderCreator(new TabPageIndicator.ViewHolderCreator() {
					@Override
					public TabPageIndicator.ViewHolderBase createViewHolder() {
						return new OrderTaskViewHolder();
					}
				});
		adapter = new OrderTaskAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		indicator.setViewPager(pager, CONTENT.length - 1);
		// 切换到传入的页签
		pager.setCurrentItem(mTab);
	}

	private class OrderTaskViewHolder extends TabPageIndicator.ViewHolderBase {

		private TextView mTitleTextView;
		private View mViewSelected;

		@Override
		public View createView(LayoutInflater layoutInflater, final int position) {

			View view = layoutInflater.inflate(R.layout.exception_order_item,
					null, false);
			mTitleTextView = (TextView) view.findViewById(R.id.title);
			mTitleTextView.setText(CONTENT[position]);
			mViewSelected = view.findViewById(R.id.icon);
			// A width of 0 with weight 1, plus -2 (WRAP_CONTENT) height, makes the three tabs
			// share the indicator's width equally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					-2);
			params.weight = 1;
			view.setLayoutParams(params);
			return view;
		}

		@Override
		public void updateView(int position, boolean isSelectedItem) {
			// Only the selected tab shows the marker and orange text; all others revert to black
			// with the marker hidden, keeping its space.
			if (isSelectedItem) {
				mTitleTextView.setText(CONTENT[position]);
				mTitleTextView.setTextColor(getResources().getColor(
						R.color.orange_bg));
				mViewSelected.setVisibility(View.VISIBLE);
			} else {
				mViewSelected.setVisibility(View.INVISIBLE);
				mTitleTextView.setTextColor(getResources().getColor(
						R.color.black_color));
			}
		}

	}

	class OrderTaskAdapter extends FragmentPagerAdapter {

		public OrderTaskAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Maps position to the tag codes listed on the field, so position 0 gives "1" and
			// position 2 gives "3"; the shared field keeps whichever page was built last.
			exceptionTag = (position + 1) + "";

			Fragment fragment = null;
			if (position == 0) {
				// 我的发起
				fragment = new ExceptionMineFragment();
			} else if (position == 1) {
				// 待办
				fragment = new ExceptionMineFragment();
			} else if (position == 2) {
				// 已完结
				fragment = new ExceptionMineFragment();
			}

			Bundle args = new Bundle();
			args.putString("exceptionTag", exceptionTag);
			args.putInt("exceptionType", exceptionType);

			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The cast requires every page fragment to implement ExceptionOrderFragmentFace.
			// refresh runs each time a page is instantiated, including when an existing fragment
			// is reattached.
			ExceptionOrderFragmentFace instantiateItem = (ExceptionOrderFragmentFace) super
					.instantiateItem(container, position);
			instantiateItem.refresh();
			return instantiateItem;
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Flags are checked in order and each match switches tabs, so when several bits are set
		// the last one wins: 0x140 (64 plus 256) ends on the to-do tab.
		if ((resultCode & 0x40) == 64) {
			// 我的发起
			pager.setCurrentItem(0);
		}
		if ((resultCode & 0x100) == 256) {
			// 我的待办
			pager.setCurrentItem(1);
		}
		if ((resultCode & 0x400) == 1024) {
			// 已完结
			pager.setCurrentItem(2);
		}
	}
}
