/*
 * Searches orders by typed or spoken text and shows the matches in a paged list that supports
 * pull-to-refresh and load-more. A search can start from the Enter key, the search button, a
 * "searchStr" intent extra or a voice result, and every route follows the same path. The first
 * search builds the list, its data source and its event handler once. Later searches reuse them by
 * swapping the query text and starting an auto-refresh. Voice recognition starts when the voice
 * label is pressed and stops when it is released, and the recognized text is routed through
 * mHandler back into search.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.holder.OrderListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.SearchOrderListData;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.utils.voice.AlarmListener;
import com.peldaren.jujiaxiaoer.utils.voice.RecogEventAdapter;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveCircleView;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveLayout;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveView;

import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.list.PagedListViewDataAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchOrderActivity extends MintsBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, TextWatcher {

	private TextView tv_search;
	private EditText et_orderNo;
	private ImageView iv_inputDel;

	/**
	 * Set from the launching intent. When true, onCreate fills the field from the "searchStr"
	 * extra and searches at once.
	 */
	private boolean isCarryData = false;
	private ListView pendingList;
	private PagedListViewDataAdapter<OrderModel> mAdapter;
	/**
	 * Stays null until the first search, and every search path checks it to decide whether
	 * initList still has to run.
	 */
	private SearchOrderListData listData;
	private PtrFrameLayout refresh;
	private LoadMoreListViewContainer loadMore;
	private SimpleEventHandler handler;
	/**
	 * 加载提示框
	 */
	private CustomProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_order);
		// The dialog cannot be cancelled by the user, so it stays up until a result or error event
		// dismisses it.
		mDialog = new CustomProgressDialog(this, "加载中", R.anim.frame);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setCancelable(false);

		isCarryData = getIntent().getBooleanExtra("isCarryData", false);

		tv_search = (TextView) findView(R.id.tv_search);
		et_orderNo = (EditText) findView(R.id.et_orderNo);
		iv_inputDel = (ImageView) findView(R.id.iv_inputDel);

		et_orderNo.addTextChangedListener(this);

		tv_search.setOnClickListener(this);
		iv_inputDel.setOnClickListener(this);

		// Reacts only to ACTION_DOWN of Enter, so a single press searches once rather than on both
		// down and up. Returning true consumes the key.
		et_orderNo.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 回车键
				if (KeyEvent.KEYCODE_ENTER == keyCode
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					String str = et_orderNo.getText().toString();
					if (TextUtils.isEmpty(str)) {
						ToastUtils.toast(SearchOrderActivity.this, "请输入单号");
					} else {
						mDialog.show();

						// 隐藏软键盘
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(et_orderNo.getWindowToken(),
								0);

						// Same branch as search(), plus hiding the soft keyboard first.
						if (listData == null) {
							initList(str);
						} else {
							// Ends any refresh still showing and then sets the new query text.
							// autoRefresh then calls onRefreshBegin, which queries the first page
							// with that text.
							refresh.refreshComplete();
							listData.refreshData(str);
							refresh.autoRefresh(true);
						}
					}
					return true;
				}
				return false;
			}
		});

		// 携带数据
		if (isCarryData) {
			String searchStr = getIntent().getStringExtra("searchStr");
			if (!TextUtils.isEmpty(searchStr)) {
				et_orderNo.setText(searchStr);
				search(searchStr);
			}
		}

		initVoice();
	}

	/**
	 * Runs only once, on the first search. It wires the list, adapter, refresh header, load-more
	 * footer and event handler around a single SearchOrderListData.
	 */
	private void initList(String orderNo) {
		pendingList = (ListView) findView(R.id.list);

		refresh = (PtrFrameLayout) findView(R.id.refresh);
		loadMore = (LoadMoreListViewContainer) findView(R.id.loadMore);

		pendingList.setOnItemClickListener(this);

		listData = new SearchOrderListData(SearchOrderActivity.this, orderNo,
				mDialog);
		mAdapter = new PagedListViewDataAdapter<OrderModel>();
		mAdapter.setViewHolderClass(this, OrderListHolder.class);
		mAdapter.setListPageInfo(listData.getListPageInfo());

		pendingList.setOnTouchListener(onTouchListener);

		// Keeps the refresh header visible for at least 100 ms, even when the query returns
		// sooner.
		refresh.setLoadingMinTime(100);
		refresh.setPtrHandler(new PtrHandler() {

			/**
			 * 在这里判断content的内容是否支持刷新操作。 例如ListView和其他容器，如果ListView中的第一个item可见
			 * 说明已经在顶部，可以允许刷新动作。
			 *
			 * 如果不实现这个方法或者直接返回true，所有的情况都可以刷新，可能会覆盖content View的touch事件
			 * 导致不可操作；如果直接返回false，所有的情况都不进行刷新动作。
			 */
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
			                                 View content, View header) {
				// Checks pendingList rather than the content view passed in, so a pull only starts
				// a refresh when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						pendingList, header);
			}

			/**
			 * 下拉刷新的动作,查询第一页
			 */
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				listData.queryFirstPage();
			}
		});

		// A 5 dp spacer header. Because of it, adapter positions are one less than list positions,
		// which is why onItemClick reads position - 1.
		View _view = new View(this);
		_view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
		pendingList.addHeaderView(_view);
		loadMore.useDefaultFooter();

		pendingList.setAdapter(mAdapter);

		loadMore.setLoadMoreHandler(new LoadMoreHandler() {

			/**
			 * 加载更多的动作,查询下一页
			 */
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				listData.queryNextPage();
			}
		});

		// The two onEvent overloads are chosen by event type: the first handles a loaded page and
		// the second handles an error. Nothing in this class calls them directly, hence the
		// unused-warning suppression.
		handler = new SimpleEventHandler() {
			@SuppressWarnings("unused")
			public void onEvent(
					RequestJsonDataEvent<List<BillListInfo>> event) {
				try {
					// Whatever the result, the footer is told whether the list is empty and
					// whether more pages exist, which decides if load-more can fire again.
					refresh.refreshComplete();
					loadMore.loadMoreFinish(listData.getListPageInfo()
							.isEmpty(), listData.getListPageInfo()
							.hasMore());
					mAdapter.notifyDataSetChanged();
					mDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@SuppressWarnings("unused")
			public void onEvent(
					ErrorMessageDataEvent event) {
				refresh.refreshComplete();
				// Puts the footer into its error state with the event's message, so the user can
				// see why loading stopped.
				loadMore.loadMoreError(0, event.message);

				mDialog.dismiss();
			}
		};
		// Registers the handler only if it is not already registered for this activity.
		EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();

		// Starts the first query 150 ms after wiring: autoRefresh leads to onRefreshBegin and
		// queryFirstPage.
		refresh.postDelayed(new Runnable() {

			@Override
			public void run() {
				refresh.autoRefresh(true);
			}
		}, 150);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_search:
				String orderNo = et_orderNo.getText().toString();
				if (TextUtils.isEmpty(orderNo)) {
					// An empty field shows the hint text for what can be searched instead of
					// running a query.
					ToastUtils.toast(SearchOrderActivity.this,
							"订单号/收件人/收件人电话");
				} else {
					search(orderNo);
				}
				break;

			case R.id.iv_inputDel:
				// Clearing the text fires onTextChanged, which hides this delete icon again.
				et_orderNo.setText("");
				break;
		}
	}

	private EventManager asr;
	private RecogEventAdapter recogListener;
	protected Handler mHandler;

	/**
	 * 动画相关
	 **/
	private WaveLayout wl_content;
	private WaveView wave_view;
	private FrameLayout layFram;
	private LinearLayout layHint;
	private TextView tvVoice;
	private TextView tvHintTitle;
	private TextView tvHintContent;

	/**
	 * Sets up the wave animation and the speech recognizer. Recognition events go through
	 * RecogEventAdapter to AlarmListener, which hands results to mHandler.
	 */
	public void initVoice() {
		layFram = (FrameLayout) findViewById(R.id.lay_fram);
		layHint = (LinearLayout) findViewById(R.id.lay_hint);
		wl_content = (WaveLayout) findViewById(R.id.wl_content);
		wave_view = (WaveView) findViewById(R.id.wave_view);
		// Begins adding wave circles one second after setup.
		wl_content.postDelayed(waveRunable, 1000);

		tvVoice = (TextView) findView(R.id.tv_voice);
		tvHintTitle = (TextView) findView(R.id.tv_hint_title);
		tvHintContent = (TextView) findView(R.id.tv_hint_content);

		tvVoice.setOnTouchListener(pressOnTouchListener);

		wave_view.start();

		// Created on the UI thread, so handleMsg runs there and can update views directly.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				SearchOrderActivity.this.handleMsg(msg);
			}
		};

		asr = EventManagerFactory.create(this, "asr");
		AlarmListener listener = new AlarmListener(mHandler);
		recogListener = new RecogEventAdapter(listener);
		asr.registerListener(recogListener);
	}

	/**
	 * Cancels any running recognition and unregisters the listener. It also drops queued messages
	 * and the pending wave callback, so handleMsg and waveRunable cannot run after the activity is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		if (asr != null) {
			asr.send("asr.cancel", null, null, 0, 0);
			asr.unregisterListener(recogListener);
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		wl_content.removeCallbacks(waveRunable);
		super.onDestroy();
	}

	/**
	 * Shared by the button, the intent extra and voice results. Empty text is rejected by the
	 * callers, not here.
	 */
	public void search(String searchString) {
		mDialog.show();

		if (listData == null) {
			initList(searchString);
		} else {
			refresh.refreshComplete();
			listData.refreshData(searchString);
			refresh.autoRefresh(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		try {
			if (ClickUtils.isFastDoubleClick()) {
				return;
			}
			// Adjusts for the spacer header: list position 3 maps to adapter item 2. Any exception
			// thrown here is caught and printed below.
			OrderModel item = mAdapter.getItem(position - 1);
			if (item == null) {
				return;
			}

			Intent it = new Intent(SearchOrderActivity.this,
					OrderInfoActivity.class);

			// Picks the detail screen. For example, isArriva() of 0 with getIsSCM() of 1 opens
			// AppointmentFragment with the commit view shown. isArriva() of 1 with isDispatch()
			// true opens ReservationFragment.
			if (item.isArriva() != 1) {
				it.putExtra("fragment", "AppointmentFragment");
				if (item.getIsSCM() == 1) {
					it.putExtra("isShowCommitView", true);
				} else {
					it.putExtra("isShowCommitView", false);
				}
			} else {
				if (item.isDispatch()) {
					it.putExtra("fragment", "ReservationFragment");
				} else {
					it.putExtra("fragment", "SearchOrderActivity");
				}
			}
			it.putExtra("OrderModel", item);
			// On returning from the detail screen, onResume reruns the current query.
			startActivityForResult(it, 128);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	                              int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Shows the delete icon only while the field has text.
		if (TextUtils.isEmpty(et_orderNo.getText().toString())) {
			iv_inputDel.setVisibility(View.GONE);
		} else {
			iv_inputDel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Re-queries each time the screen becomes visible, once the list exists. When the onCreate
	 * intent search has already built the list, this also triggers a refresh alongside initList's
	 * delayed one.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (refresh != null) {
			refresh.refreshComplete();
		}
		if (listData != null) {
			mDialog.show();
			listData.refresh();
			if (refresh != null) {
				refresh.autoRefresh(true);
			}
		}
	}

	/**
	 * Touch coordinates shared between the down and up events of onTouchListener.
	 */
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	/**
	 * Treats a move of more than 50 px between down and up as a swipe, testing vertical first. For
	 * example, down at y=400 and up at y=300 gives y1-y2=100, so the voice label is hidden. Only
	 * vertical swipes change the UI.
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				x1 = event.getX();
				y1 = event.getY();
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				x2 = event.getX();
				y2 = event.getY();
				if (y1 - y2 > 50) {
					tvVoice.setVisibility(View.GONE);
					XLog.d("TEST", "向上滑");
				} else if (y2 - y1 > 50) {
					tvVoice.setVisibility(View.VISIBLE);
					XLog.d("TEST", "向下滑");
				} else if (x1 - x2 > 50) {
					XLog.d("TEST", "向左滑");
				} else if (x2 - x1 > 50) {
					XLog.d("TEST", "向右滑");
				}
			}
			return onTouchEvent(event);
		}
	};

	/**
	 * Each run creates a WaveCircleView and reschedules itself every second while wl_content has
	 * fewer than 10 children.
	 */
	private Runnable waveRunable = new Runnable() {
		@Override
		public void run() {
			new WaveCircleView(SearchOrderActivity.this);
			if (wl_content.getChildCount() < 10) {
				wl_content.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * Press-and-hold control: down starts recognition and shows the wave overlay, and up stops it
	 * and hides the overlay. Returning true is needed to receive the ACTION_UP at all.
	 */
	View.OnTouchListener pressOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					start();
					wl_content.setVisibility(View.VISIBLE);
					layFram.setVisibility(View.VISIBLE);
					break;

				case MotionEvent.ACTION_UP:
					stop();
					wl_content.setVisibility(View.GONE);
					layFram.setVisibility(View.GONE);
					break;
			}

			return true;
		}
	};

	/**
	 * Clears the field so the recognized text replaces it. The params serialize to
	 * {"accept-audio-volume":false} and are sent as the start command's JSON.
	 */
	private void start() {
		et_orderNo.setText("");

		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("accept-audio-volume", false);
		String json = null;
		json = new JSONObject(params).toString();
		asr.send("asr.start", json, null, 0, 0);
		XLog.d("TEST", "输入参数：" + json);
	}

	private void stop() {
		asr.send("asr.stop", null, null, 0, 0);
	}

	/**
	 * Takes msg.obj as the recognized text, shows it with the cursor at its end and searches with
	 * it. Empty or null results are ignored.
	 */
	protected void handleMsg(Message msg) {
		if (et_orderNo != null) {
			if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
				String strJson = msg.obj.toString();
				XLog.d("TEST", "输出参数：" + strJson + "\n");
				et_orderNo.setText(strJson);
				et_orderNo.setSelection(strJson.length());

				search(strJson);
			}
		}
	}
}
