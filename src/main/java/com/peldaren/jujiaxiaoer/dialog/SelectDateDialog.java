/*
 * Fetches the configured appointment time slots from the server, then builds a dialog with two
 * month/day/slot wheel pickers: the first for the YT date and the second for the FL date. onCreate
 * only starts the slot request, and the views are bound by inteView only after that request
 * succeeds, because each picker reads the slot labels in items. MyListener keeps timeYT/timeFL,
 * codeYT/codeFL and the summary labels in step with the wheels, and it toggles the overtime-cause
 * row. The cause comes back from SelectCauseActivity through a broadcast receiver that is
 * registered on demand and unregistered in onStop. On commit the dates are checked against today,
 * packed into an AppointmentModel according to the service mode and posted, and on success the
 * labels are passed to the SelectDateDialogFace callback.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.SelectCauseActivity;
import com.peldaren.jujiaxiaoer.face.SelectDateDialogFace;
import com.peldaren.jujiaxiaoer.model.AppointmentModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderData;
import com.peldaren.jujiaxiaoer.model.OrderInfoBeanReturn;
import com.peldaren.jujiaxiaoer.model.TimeSlotConfigures;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.wheelview.OnWheelScrollListener;
import com.peldaren.jujiaxiaoer.wheelview.WheelView;
import com.peldaren.jujiaxiaoer.wheelview.adapter.ArrayWheelAdapter;
import com.peldaren.jujiaxiaoer.wheelview.adapter.NumericWheelAdapter;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDateDialog extends Dialog implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * tag为0表示yt的date，tag为1表示fl的date
	 */
	private int tag = 0;
	/**
	 * 服务方式：yt 或 fl
	 */
	private String serviceMode = "yt";
	private RadioGroup radioGroup;
	private ImageView iv_cancel;
	private LinearLayout ll_FL, ll_timeYT, ll_timeFL, ll_timeOverYT,
			ll_timeOverFL, ll_content;
	private RadioButton rb_YT;
	private Context context;
	private TextView tv_commit, tv_ytTime, tv_flTime, tv_timeOverFL,
			tv_timeOverYT;
	private OrderData orderData;
	private Calendar calendar;
	private int year;
	/**
	 * Built as year + "-" + month + "-" + day with no zero padding, and later parsed with the
	 * yyyy-MM-dd pattern.
	 */
	private String timeYT;
	/**
	 * Same format, from the second picker; commit() checks it against today even in yt mode.
	 */
	private String timeFL;
	/** 当前时间 **/
	private String currTime;
	private OrderInfoBeanReturn orderInfo;
	private AppointmentModel model;
	private SelectDateDialogFace face;
	/**
	 * Starts empty and is replaced by the server list; position i matches items[i] and the slot
	 * wheel position.
	 */
	private List<TimeSlotConfigures> timeSlotConfigures;
	private CustomProgressDialog progressDialog;
	/**
	 * Display labels in the form name(begin-end), one per slot; null until the slot request
	 * succeeds.
	 */
	private String[] items;
	/**
	 * Slot code from the first picker; in fl mode it is sent as the PS code.
	 */
	private String codeYT;
	/**
	 * Slot code from the second picker; it is sent as the AZ code in fl mode.
	 */
	private String codeFL;
	/**第二次预约**/
	private boolean isSecondAppoint;
	
	/**
	 * Records which overtime row was tapped, so refreshCuase writes the returned cause into the
	 * matching TextView.
	 */
	private int cuaseId;
	private MintsBaseActivity activity;
	
	/**
	 * Only stores references, and the views are prepared later; orderInfo must be non-null because
	 * its order data is read here.
	 */
	public SelectDateDialog(Context context, SelectDateDialogFace face,
			OrderInfoBeanReturn orderInfo,MintsBaseActivity activity,boolean isSecondAppoint) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.orderData = orderInfo.getOrderData();
		this.face = face;
		this.isSecondAppoint = isSecondAppoint;
	}

	/**
	 * Views are not bound here: timeSlotConfigures() binds them once the slot list arrives, so
	 * nothing is wired while that request is pending or if it does not succeed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		window.setBackgroundDrawableResource(R.color.window_color);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度为全屏
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		setContentView(R.layout.select_date_dialog);
		// The calendar is captured once, and both pickers and MyListener measure month and year
		// against this instant.
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		progressDialog = new CustomProgressDialog(context, "加载中", R.anim.frame);
		timeSlotConfigures = new ArrayList<TimeSlotConfigures>();
		timeSlotConfigures();
	}

	/**
	 * Must run after items and timeSlotConfigures are filled, and expects at least two slots,
	 * because getDataPick reads index 1 of both.
	 */
	private void inteView() {
		iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		ll_FL = (LinearLayout) findViewById(R.id.ll_FL);
		ll_timeYT = (LinearLayout) findViewById(R.id.ll_timeYT);
		ll_timeFL = (LinearLayout) findViewById(R.id.ll_timeFL);
		tv_ytTime = (TextView) findViewById(R.id.tv_ytTime);
		tv_flTime = (TextView) findViewById(R.id.tv_flTime);
		ll_timeOverYT = (LinearLayout) findViewById(R.id.ll_timeOverYT);
		ll_timeOverFL = (LinearLayout) findViewById(R.id.ll_timeOverFL);
		tv_timeOverFL = (TextView) findViewById(R.id.tv_timeOverFL);
		tv_timeOverYT = (TextView) findViewById(R.id.tv_timeOverYT);
		tv_commit = (TextView) findViewById(R.id.tv_commit_selectTimeDialog);
		rb_YT = (RadioButton) findViewById(R.id.rb_YT);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);

		// The two calls run in this order, so the first picker gets tag 0 (YT) and the second gets
		// tag 1 (FL); each call also resets timeYT, timeFL and currTime to today.
		ll_timeYT.addView(getDataPick());
		ll_timeFL.addView(getDataPick());

		radioGroup.setOnCheckedChangeListener(this);
		// The listener is already attached, so checking YT runs onCheckedChanged, which hides the
		// FL block and sets serviceMode to yt.
		rb_YT.setChecked(true);
		ll_FL.setVisibility(View.GONE);

		iv_cancel.setOnClickListener(this);
		ll_timeOverFL.setOnClickListener(this);
		tv_commit.setOnClickListener(this);
		
		// Shows the overtime-reason row when more than 3 days have
		// passed since the delivery time.
		long createTime = orderInfo.getDeliveryTime();
		// Today from CalendarDay as epoch milliseconds; this local shadows the currTime field.
		long currTime = CalendarDay.today().getCalendar().getTime().getTime();
		long ms = currTime - createTime;
		// Converts the elapsed milliseconds to a count of whole days.
		if (ms / (24L * 60 * 60 * 1000) > 3)
			ll_timeOverFL.setVisibility(View.VISIBLE);
		else
			ll_timeOverFL.setVisibility(View.GONE);
	}

	/**
	 * Cancel closes the dialog; either overtime row records which row asked and opens
	 * SelectCauseActivity; the commit button validates and posts.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_cancel:// 取消
			dismiss();
			break;
		case R.id.ll_timeOverYT:// 超时原因
			cuaseId = R.id.ll_timeOverYT;
			intent = new Intent(activity, SelectCauseActivity.class);
			break;
		case R.id.ll_timeOverFL:
			cuaseId = R.id.ll_timeOverFL;
			intent = new Intent(activity, SelectCauseActivity.class);
			break;
		case R.id.tv_commit_selectTimeDialog:// 确定
			// Stays disabled until the request handler re-enables it, or until commit() returns
			// early on the date check or throws.
			tv_commit.setEnabled(false);
			try {
				commit();
			} catch (ParseException e) {
				// A parse failure re-enables the button so the user can try again.
				tv_commit.setEnabled(true);
				e.printStackTrace();
			}
			break;
		}
		if(intent!=null) {
			// SelectCauseActivity sends the chosen cause back by broadcast
			if (causeReceiver == null) {
				// Created at most once while the dialog is shown, so a second tap on a cause row
				// does not register a duplicate receiver.
				causeReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent data) {
						refreshCuase(data.getStringExtra("cause"));
					}
				};
				// Registered on the dialog's context, so it must be unregistered; onStop does
				// that.
				context.registerReceiver(causeReceiver, new IntentFilter("com.peldaren.selectCause"));
			}
			activity.startActivity(intent);
		}
	}

	/**
	 * Non-null only between the first cause-row tap and onStop.
	 */
	private BroadcastReceiver causeReceiver;

	/**
	 * Unregisters and clears the receiver, so a later tap registers a new one.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (causeReceiver != null) {
			context.unregisterReceiver(causeReceiver);
			causeReceiver = null;
		}
	}

	/**刷新原因**/
	public void refreshCuase(String cause)
	{
		// Writes into the row stored in cuaseId; if no row was tapped, the cause is ignored.
		switch (cuaseId) 
		{
			case R.id.ll_timeOverYT:
				tv_timeOverYT.setText(cause);
				break;
			case R.id.ll_timeOverFL:
				tv_timeOverFL.setText(cause);
				break;
		}
	}
	
	/**
	 * Validation runs before the model is filled. For example, with today on day 10 and the YT
	 * picker on day 9 of the same month, currDate is later than ytDate, so the toast appears and
	 * the submit stops.
	 */
	private void commit() throws ParseException {
		model = new AppointmentModel();
		model.setId(orderData.getId());

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date currDate = format.parse(currTime);
		Date ytDate = format.parse(timeYT);
		Date flDate = format.parse(timeFL);
		if (currDate.getTime() > ytDate.getTime()
				|| currDate.getTime() > flDate.getTime()) {
			ToastUtils.toast(context, "选择时间不能小于当前时间");
			tv_commit.setEnabled(true);
			return;
		}

		// yt sends only the first picker's slot and date; fl sends the first picker as the PS pair
		// and the second picker as the AZ pair.
		if ("yt".equals(serviceMode)) {
			model.setServiceMode("CZSETE01");
			model.setCodeYT(codeYT);
			model.setTimeYT(timeYT);
		} else if ("fl".equals(serviceMode)) {
			model.setServiceMode("CZSETE0203");
			model.setCodePS(codeYT);
			model.setTimePS(timeYT);
			model.setCodeAZ(codeFL);
			model.setTimeAZ(timeFL);
		}
		// The cause text always comes from the FL overtime row, whichever mode is active.
		model.setCause(tv_timeOverFL.getText().toString());
		commit(model);
	}

	/**
	 * Scans every child instead of using checkedId and casts each child to RadioButton, so the
	 * group must hold only radio buttons.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton rb = (RadioButton) group.getChildAt(i);
			if (rb.isChecked()) {
				switch (rb.getId()) {
				case R.id.rb_YT:
					ll_FL.setVisibility(View.GONE);
					serviceMode = "yt";
					break;
				case R.id.rb_FL:
					ll_FL.setVisibility(View.VISIBLE);
					serviceMode = "fl";
					break;
				}
			}
		}
	}

	/**
	 * The month wheel spans 1-12, the day wheel spans the current month's length, and the slot
	 * wheel shows items; the picker starts on today and on slot index 1, which is why both codes
	 * are taken from entry 1.
	 */
	private View getDataPick() {
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		View datePickerDialogView = LayoutInflater.from(context).inflate(
				R.layout.wheel_date_picker, null);
		WheelView month_wheel_view = (WheelView) datePickerDialogView
				.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				context, 1, 12, "%02d");
		numericWheelAdapter1.setLabel("月");
		month_wheel_view.setViewAdapter(numericWheelAdapter1);
		month_wheel_view.setCyclic(false);
		month_wheel_view.setTag(tag);

		WheelView day_wheel_view = (WheelView) datePickerDialogView
				.findViewById(R.id.day);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
				context, 1, getDay(year, month), "%02d");
		numericWheelAdapter2.setLabel("日");
		day_wheel_view.setViewAdapter(numericWheelAdapter2);
		day_wheel_view.setCyclic(false);
		day_wheel_view.setTag(tag);

		WheelView time_wheel_view = (WheelView) datePickerDialogView
				.findViewById(R.id.time);
		ArrayWheelAdapter<String> stringWheelViewAdapter = new ArrayWheelAdapter<String>(
				context, items);
		time_wheel_view.setViewAdapter(stringWheelViewAdapter);
		time_wheel_view.setCyclic(false);
		time_wheel_view.setTag(tag);
		// 监听器在构造时注册到三个滚轮上
		new MyListener(month_wheel_view, day_wheel_view,
				time_wheel_view);

		month_wheel_view.setVisibleItems(5);
		day_wheel_view.setVisibleItems(5);
		time_wheel_view.setVisibleItems(3);

		// Wheel positions are zero-based, hence month - 1 and day - 1.
		month_wheel_view.setCurrentItem(month - 1);
		day_wheel_view.setCurrentItem(day - 1);
		time_wheel_view.setCurrentItem(1);

		// Month and day are not padded, so month 3 gives "-3-" and not "-03-".
		timeYT = year + "-" + month + "-" + day;
		timeFL = year + "-" + month + "-" + day;
		currTime = year + "-" + month + "-" + day;
		
		tv_ytTime.setText(year + "年" + month + "月" + day + "日  " + items[1]);
		tv_flTime.setText(year + "年" + month + "月" + day + "日  " + items[1]);
		codeYT = timeSlotConfigures.get(1).getCode();
		codeFL = timeSlotConfigures.get(1).getCode();
		tag++;
		return datePickerDialogView;
	}

	/**
	 * Returns the length of months 1-12, counting any year divisible by 4 as leap (February gets
	 * 29 days); months 4, 6, 9 and 11 fall to the default of 30.
	 */
	private int getDay(int year, int month) {
		boolean isLeapYear = (year % 4 == 0);// 判断是否是闰年
		int day = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = isLeapYear ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	/**
	 * Registers itself on all three wheels of one picker, and after any of them stops scrolling it
	 * recomputes that picker's date, slot and label.
	 */
	class MyListener implements OnWheelScrollListener {
		private WheelView month;
		private WheelView day;
		private WheelView time;

		public MyListener(WheelView month, WheelView day, WheelView time) {
			this.month = month;
			this.day = day;
			this.time = time;

			month.addScrollingListener(this);
			day.addScrollingListener(this);
			time.addScrollingListener(this);
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Wheel items are zero-based, so one is added to both month and day.
			int month = this.month.getCurrentItem();
			month += 1;
			// A month before the current one is next year's.
			int year = month < calendar.get(Calendar.MONTH) + 1 ? SelectDateDialog.this.year + 1 : SelectDateDialog.this.year;
			int day = this.day.getCurrentItem();
			day += 1;
			int time = this.time.getCurrentItem(); // 从0开始

			// 在主UI线程中
			if (wheel.getId() == R.id.month) {
				// Only a month change rebuilds the day adapter; a day past the new month's length
				// is clamped, so day 31 moved to month 4 becomes 30.
				NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
						context, 1, getDay(year, month), "%02d");
				numericWheelAdapter.setLabel("日");
				this.day.setViewAdapter(numericWheelAdapter);
				int maxDay = getDay(year, month);
				if (day > maxDay) {
					day = maxDay;
					this.day.setCurrentItem(day - 1);
				}
			}

			// The tag from getDataPick(): 0 updates the YT date, 1 updates the FL date.
			int flag = (Integer) wheel.getTag();
			switch (flag) {
			case 0:
				// The slot index selects both the code from timeSlotConfigures and the label from
				// items.
				codeYT = timeSlotConfigures.get(time).getCode();
				timeYT = year + "-" + month + "-" + day;
				tv_ytTime.setText(year + "年" + month + "月" + day + "日  "
						+ items[time]);

				break;
			case 1:
				codeFL = timeSlotConfigures.get(time).getCode();
				timeFL = year + "-" + month + "-" + day;
				tv_flTime.setText(year + "年" + month + "月" + day + "日  "
						+ items[time]);

				break;
			}
			// Re-evaluates the overtime row from the chosen dates instead of today: it is shown
			// when either date falls more than 3 whole days after the delivery time, for example a
			// date 4 days later gives 4 > 3.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date currDate = format.parse(currTime);
				Date ytDate = format.parse(timeYT);
				Date flDate = format.parse(timeFL);
				
				long createTime = orderInfo.getDeliveryTime();
				long ytTime = ytDate.getTime();
				long flTime = flDate.getTime();
				long dayMs = 24L * 60 * 60 * 1000;
				if ((ytTime - createTime) / dayMs > 3
						|| (flTime - createTime) / dayMs > 3)
					ll_timeOverFL.setVisibility(View.VISIBLE);
				else
					ll_timeOverFL.setVisibility(View.GONE);
			} catch (ParseException e) {
				// On a parse failure the row keeps its previous visibility.
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Posts the model as byteData, to the second-appointment URL when isSecondAppoint is set and
	 * to the first otherwise; both the finish and fail paths hide the progress dialog and
	 * re-enable the button.
	 */
	private void commit(AppointmentModel model) {
		progressDialog.show();
		RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {

			@Override
			public void onRequestFinish(LoadResult<Boolean> response) {
				progressDialog.dismiss();
				tv_commit.setEnabled(true);
				// On success the dialog closes and face receives the YT label, plus the FL label
				// in fl mode; an unsuccessful result only shows the server message.
				if (response.isSuccess()) {
					ToastUtils.toast(getContext(), "预约成功！");
					dismiss();
					if("yt".equals(serviceMode))
						face.selectTime(tv_ytTime.getText().toString(), "");
					else if("fl".equals(serviceMode))	
						face.selectTime(tv_ytTime.getText().toString(), tv_flTime.getText().toString());
				} else {
					ToastUtils.toast(getContext(), "" + response.getError_message());
				}
			}

			@Override
			public LoadResult<Boolean> processOriginData(JsonData data) {
				Log.d("预约中...", data.toString());
				Gson gson = new Gson();
				return gson.fromJson(data.toString(),
						new TypeToken<LoadResult<Boolean>>() {
						}.getType());
			}

			@Override
			public void onRequestFail(FailData failData) {
				progressDialog.dismiss();
				tv_commit.setEnabled(true);
				new RequestExceptionHandler(getContext())
						.handlerException(failData);
			}

		};

		SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<LoadResult<Boolean>>(
				handler);
		RequestData requestData = request.getRequestData();
		if(isSecondAppoint)
			requestData.setRequestUrl(HttpUrls.ORDER_APPOINTMENTTWO());
		else
			requestData.setRequestUrl(HttpUrls.ORDER_APPOINTMENT());
		requestData.addPostData("byteData", model);

		request.send();
	}

	/**
	 * 查询预约时间段
	 */

	public void timeSlotConfigures() {
		progressDialog.show();
		RequestHandler<LoadResult<List<TimeSlotConfigures>>> handler = new RequestHandler<LoadResult<List<TimeSlotConfigures>>>() {

			@Override
			public void onRequestFinish(LoadResult<List<TimeSlotConfigures>> response) {
				progressDialog.dismiss();
				if (response.isSuccess()) {
					timeSlotConfigures = response.getData();
					// One label per slot, in server order, formatted as name(begin-end).
					items = new String[timeSlotConfigures.size()];
					for (int i = 0; i < timeSlotConfigures.size(); i++) {
						TimeSlotConfigures configures = timeSlotConfigures
								.get(i);
						items[i] = configures.getName() + "("
								+ configures.getBeginTime()
								+ "-"
								+ configures.getEndTime() + ")";
					}
					// inteView must come after items is built, because getDataPick reads it.
					inteView();
					ll_content.setVisibility(View.VISIBLE);	
				}
			}

			@Override
			public LoadResult<List<TimeSlotConfigures>> processOriginData(JsonData data) {
				Log.d("查询预约时间段中...", data.toString());
				Gson gson = new Gson();
				return gson.fromJson(data.toString(),
						new TypeToken<LoadResult<List<TimeSlotConfigures>>>() {
						}.getType());
			}

			@Override
			public void onRequestFail(FailData failData) {
				progressDialog.dismiss();
				new RequestExceptionHandler(getContext())
						.handlerException(failData);
			}

		};

		SimpleRequest<LoadResult<List<TimeSlotConfigures>>> request = new SimpleRequest<LoadResult<List<TimeSlotConfigures>>>(
				handler);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl(HttpUrls.ORDER_TIMESLOTCONFIGURES());

		request.send();
	}
}
