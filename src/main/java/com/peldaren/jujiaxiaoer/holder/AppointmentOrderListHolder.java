/*
 * Binds one appointment order to a list row. createView inflates the row and looks up its views
 * once, then showData writes the appointment date, time window, business and service, address and
 * pre-allocation count from the model. The alarm toggle only swaps the alarm icon through
 * onCheckedChanged; neither showData nor the model touches the toggle's state.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.AppointOrderModel;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.views.list.ViewHolderBase;

/**
 * 预约订单列表
 * 
 *
 */

public class AppointmentOrderListHolder extends ViewHolderBase<AppointOrderModel> implements CompoundButton.OnCheckedChangeListener{

	// 预约时间
	private TextView tv_appointmentTime;
	// 服务类型
	private TextView tv_serviceType;
	// 配送时段
	private TextView tv_timeQuantum;
	// 配送地址
	private TextView tv_address;
	// 预分配日期（格式：月/日(共N单)）
	private TextView tv_time;

	// 开启闹钟
	private ToggleButton tb_offOnAlarmClock;
	// 闹钟图标
	private ImageView iv_alarmClock;

	@Override
	public View createView(LayoutInflater layoutInflater) {
		// Inflated with a null root, so no parent layout params are applied here.
		View view = layoutInflater.inflate(R.layout.appointment_order_holder, null);
		initView(view);
		return view;
	}

	private void initView(View parent) {
		tb_offOnAlarmClock = (ToggleButton) parent.findViewById(R.id.tb_offOnAlarmClock);
		iv_alarmClock = (ImageView) parent.findViewById(R.id.iv_alarmClock);
		tv_appointmentTime = (TextView)parent.findViewById(R.id.tv_appointmentTime);
		tv_serviceType = (TextView)parent.findViewById(R.id.tv_serviceType);
		tv_timeQuantum = (TextView)parent.findViewById(R.id.tv_timeQuantum);
		tv_address = (TextView)parent.findViewById(R.id.tv_address);
		tv_time = (TextView)parent.findViewById(R.id.tv_time);

		// One listener per created view; it fires on any check change, including one made from
		// code.
		tb_offOnAlarmClock.setOnCheckedChangeListener(this);
	}

	@Override
	public void setItemData(int position, View parentView) {
		super.setItemData(position, parentView);

	}

	@Override
	public void showData(int position,  AppointOrderModel itemData) {

		//预约时间
		long arrangedStartTime = itemData.getArrangedStartTime();
		String timeStr = DateUtils.getInstance().format(arrangedStartTime, "MM/dd");
		// Month/day in two digits each, then two spaces and the part-of-day text that
		// FormatUtils.amPmNight gives for the same start time.
		tv_appointmentTime.setText(timeStr+"  " + FormatUtils.amPmNight(arrangedStartTime));

		//配送时段
		String arrangedStartTimeStr = DateUtils.getInstance().format(itemData.getArrangedStartTime(), "HH:mm");
		String arrangedEndTimeStr = DateUtils.getInstance().format(itemData.getArrangedEndTime(), "HH:mm");
		// 24-hour window, e.g. a start of 9:05 and an end of 11:30 give "09:05-11:30".
		tv_timeQuantum.setText(arrangedStartTimeStr + "-" + arrangedEndTimeStr);

		//服务类型
		String fomatServiceInfo = FormatOrderInfo.getService(itemData.getServiceNo(), itemData.getServiceMode());
		String formatBusiness = FormatOrderInfo.getBusiness(itemData.getBusinessNo());
		tv_serviceType.setText(formatBusiness  + "-" +   fomatServiceInfo);

		//配送地址
		tv_address.setText(format(itemData.getProvince()) + format(itemData.getCity()) + format(itemData.getDistrict()) + format(itemData.getConsigneeAddress()));

		//预分配
		int month = itemData.getMonth();
		int day = itemData.getDay();
		// Month and day both 0 hide the label; otherwise plain ints are joined, e.g. month 3, day
		// 7, 5 orders give "3/7(共5单)", and the label is made visible again because the row may
		// have been hidden for an earlier item.
		if (month == 0 && day == 0) {
			tv_time.setVisibility(View.GONE);
		}else {
			tv_time.setText(month + "/" + day + "(共" + itemData.getOrderNum() + "单)");
			tv_time.setVisibility(View.VISIBLE);
		}


		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean b) {
		if (b) {
			iv_alarmClock.setImageResource(R.mipmap.order_nanzhongs);
		}else {
			iv_alarmClock.setImageResource(R.mipmap.order_nanzhong);
		}
	}
	/**
	 * Every address part goes through FormatUtils.formatNullString before being joined.
	 */
	private String format(String str) {
		return FormatUtils.formatNullString(str);
	}
}
