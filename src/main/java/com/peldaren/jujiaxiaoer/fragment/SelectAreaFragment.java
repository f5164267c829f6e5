/*
 * Lets the user pick the districts of one city as a service area. When the view is created, the
 * right-hand title text is set up from the caller name passed to onEnter, and a location request
 * starts. The first location result, or a city picked in ChooseCityDialog, fills choosedCity and
 * calls getData, which loads that city's districts into a four-column grid. Item taps toggle
 * selection and keep choosedCount and the commit button in step, while the right-hand text toggles
 * select-all or edit mode. Commit gathers the selected items into choosedCity and hands it back to
 * the calling screen.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.SelectAreaAdapter;
import com.peldaren.jujiaxiaoer.bean.ThreeAreaBean;
import com.peldaren.jujiaxiaoer.dialog.ChooseCityDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.ChooseCityFace;
import com.peldaren.jujiaxiaoer.face.MyItemClick;
import com.peldaren.jujiaxiaoer.model.ChoosedCity;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域
 */
public class SelectAreaFragment extends BlackTitleBaseFragment implements MyItemClick,AMapLocationListener,View.OnClickListener, ChooseCityFace {
	/**
	 * Area items shown in the grid; each successful getData response replaces this list and passes
	 * it to the adapter through setList.
	 */
	private List<ThreeAreaBean> dataList;
	/**
	 * Selected items gathered on commit; the list is cleared before each gathering so repeated
	 * commits do not add duplicate entries.
	 */
	private List<ThreeAreaBean> districts;
	private RecyclerView areaRecycler;
	private SelectAreaAdapter adapter;
	private TextView tv_commit;
	private TextView tv_location;
	private LinearLayout layLocation;
	private CustomProgressDialog progressDialog;
	/**
	 * Result handed back on commit: province and city come from location, the dialog or the loaded
	 * list, and districts come from the selection.
	 */
	private ChoosedCity choosedCity;
	/**
	 * Name of the calling screen, set in onEnter; it decides the right-text label, whether items
	 * start clickable and where commit leads.
	 */
	private String fragment;
	private TextView rightTextView;
	private MintsBaseActivity activity;
	//声明定位客户端和定位参数对象
	public AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;
	/**
	 * Gates ItemClick; it is false for myAccountFragment until its right text is pressed.
	 */
	private boolean canCheck=true;
	/**
	 * Toggle state of the right text: true after an odd number of presses.
	 */
	private boolean isTwoClick=false;
	/**
	 * Number of selected items; zero keeps the commit button disabled and blocks commit.
	 */
	int choosedCount=0;
	/**
	 * Lets only the first location callback be used, so later results cannot override a city
	 * picked in the dialog.
	 */
	private boolean isUserLocation=true;


	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.select_area_fragment, container, false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host is not a MintsBaseActivity; the cast value is used
		// for navigation on commit.
		this.activity = (MintsBaseActivity) activity;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setHeaderTitle("选择服务范围");
		// initTitle reads fragment, which onEnter sets; for any other value the right text gets no
		// label here and items stay clickable.
		initTitle();
		initView(view);
		// Location starts after initView because the callback writes to tv_location and
		// choosedCity, which are created there.
		initAmap();
		MobclickAgent.onEvent(getContext(), "serviceArea");
	}

	private void initTitle() {
		rightTextView = getTitleHeaderBar().getRightTextView();
		if("myAccountFragment".equals(fragment)){
			rightTextView.setText("编辑");
			canCheck=false;
		}else if("PerfectInfomationFragment".equals(fragment)){
			getTitleHeaderBar().getTitleTextView().setTextColor(getResources().getColor(R.color.orange_bg));
			rightTextView.setText("全选");
		}
		rightTextView.setOnClickListener(this);
	}

	/**
	 * 初始化高德地图
	 */
	private void initAmap() {
		//初始化定位
		mLocationClient = new AMapLocationClient(getContext());
		//设置定位回调监听
		mLocationClient.setLocationListener(this);
		//初始化定位参数
		mLocationOption = new AMapLocationClientOption();
		//设置定位模式为高精度模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置返回地址信息
		mLocationOption.setNeedAddress(true);
		//设置允许模拟位置
		mLocationOption.setMockEnable(true);
		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		//启动定位
		mLocationClient.startLocation();
	}

	private void initView(View view) {
		progressDialog = new CustomProgressDialog(getContext(), "", R.anim.frame);
		areaRecycler = findView(view, R.id.areaRecycler);
		choosedCity=new ChoosedCity();
		districts = new ArrayList<ThreeAreaBean>();
		dataList = new ArrayList<>();
		// Four columns, laid out vertically.
		areaRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
		// The fragment is passed as the item click listener; getData later swaps in a new list
		// through setList.
		adapter = new SelectAreaAdapter(dataList, this);
		areaRecycler.setAdapter(adapter);
		tv_commit = findView(view, R.id.tv_commit);
		tv_location = findView(view, R.id.tv_location);
		layLocation = findView(view, R.id.lay_location);
		layLocation.setOnClickListener(this);
		tv_commit.setOnClickListener(this);
	}



	/**
	 * item点击事件,点击每个区域，显示选中状态
	 */
	@Override
	public void ItemClick(View view, int position) {
		// Taps are ignored while canCheck is false. Example: with choosedCount 0, tapping an
		// unselected item selects it and sets the count to 1, which enables the orange button;
		// tapping it again returns the count to 0 and the button to grey and disabled.
		if(canCheck){
			ThreeAreaBean bean = dataList.get(position);
			if (!bean.isSelected()) {
				choosedCount++;
				bean.setSelected(true);
			} else {
				bean.setSelected(false);
				choosedCount--;
			}
			adapter.notifyDataSetChanged();
			if (choosedCount== 0) {
				//底部button背景
				tv_commit.setEnabled(false);
				tv_commit.setBackgroundResource(R.color.grayButton);
				tv_commit.setTextColor(getResources().getColor(R.color.grayText));
			} else {
				//底部button背景
				tv_commit.setEnabled(true);
				tv_commit.setBackgroundResource(R.color.orange_bg);
				tv_commit.setTextColor(getResources().getColor(R.color.whiteColor));
			}
		}
	}


	/**
	 * 高德定位
	 * @param aMapLocation
	 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// isUserLocation is cleared after both success and failure, so a failed fix leaves the
		// user to pick the city through the dialog.
		if (null != aMapLocation && isUserLocation) {
			//解析定位结果
			if (aMapLocation.getErrorCode() == 0) {
				String province = aMapLocation.getProvince();
				String cityName = aMapLocation.getCity();
				aMapLocation.getCityCode();
				tv_location.setText(province + "  " + cityName);
				choosedCity.setProvince(province);
				choosedCity.setCity(cityName);
				// Loads districts by city name; a non-empty response then overwrites choosedCity's
				// province and city with those of the first item.
				getData(aMapLocation.getCity());
			} else {
				Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
				ToastUtils.toast(getContext(), "定位失败！");
				tv_location.setText("定位失败，请选择");
			}
			isUserLocation=false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops and releases the client that initAmap started in onViewCreated.
		mLocationClient.stopLocation();//停止定位
		mLocationClient.onDestroy();//销毁定位客户端。
	}
	private void rightTextClick() {
		if(!isTwoClick){
			// Clears every selection and disables the commit button; onClick has already set
			// choosedCount to zero before this runs.
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setSelected(false);
			}
			adapter.notifyDataSetChanged();
			//底部button背景
			tv_commit.setEnabled(false);
			tv_commit.setBackgroundResource(R.color.grayButton);
			tv_commit.setTextColor(getResources().getColor(R.color.grayText));
		}else{
			// From myAccountFragment this branch re-enables item clicks and recounts the selected
			// items. It leaves the selections and the button as they are.
			if ("myAccountFragment".equals(fragment)) {
				canCheck = true;
				choosedCount=0;
				for (int i = 0; i < dataList.size(); i++) {
					if (dataList.get(i).isSelected()) {
						choosedCount++;
					}
				}
			} else if ("PerfectInfomationFragment".equals(fragment)) {
				for (int i = 0; i < dataList.size(); i++) {
					dataList.get(i).setSelected(true);
				}
				choosedCount=dataList.size();
				adapter.notifyDataSetChanged();
				//底部button背景
				tv_commit.setEnabled(true);
				tv_commit.setBackgroundResource(R.color.orange_bg);
				tv_commit.setTextColor(getResources().getColor(R.color.whiteColor));
				rightTextView.setText("取消");
				isTwoClick=true;
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_commit:
				// Selection is checked first, then province and city; if districts are chosen but
				// no city is known, the user is asked to choose one.
				if(choosedCount==0){
					ToastUtils.toast(getContext(),"请先选择服务范围");
					return;
				}
				districts.clear();
				for (int i = 0; i < dataList.size(); i++) {
					ThreeAreaBean bean = dataList.get(i);
					if (bean.isSelected()) {
						districts.add(bean);
					}
				}
				// districts is stored before the province and city checks, so a rejected commit
				// still updates choosedCity's district list.
				choosedCity.setDistrict(districts);
				if(TextUtils.isEmpty(choosedCity.getProvince())){
					ToastUtils.toast(getContext(),"请先选择省市");
					return;
				}
				if(TextUtils.isEmpty(choosedCity.getCity())){
					ToastUtils.toast(getContext(),"请先选择省市");
					return;
				}
				// myAccountFragment receives the result by popping this screen, and
				// PerfectInfomationFragment is opened with it; for any other caller name the
				// commit does nothing further.
				if("myAccountFragment".equals(fragment)){
					activity.popTopFragment(choosedCity);
				}else 	if("PerfectInfomationFragment".equals(fragment)){
					activity.goToFragment(PerfectInfomationFragment.class,choosedCity);
				}
				break;
			case R.id.lay_location:
				// Disabled until the dialog is dismissed, so a second tap cannot open another
				// dialog.
				layLocation.setEnabled(false);
				ChooseCityDialog dialog=new ChooseCityDialog(getContext(),this);
				dialog.show();
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						layLocation.setEnabled(true);
					}
				});
				break;
			case R.id.right_text:
				if(isTwoClick){
					// Second press: resets the count and label, then rightTextClick clears all
					// selections.
					choosedCount=0;
					isTwoClick=false;
					if ("PerfectInfomationFragment".equals(fragment)) {
					rightTextView.setText("全选");
					}
				}else{
					// isTwoClick flips on every press of the right text, and choosedCount is
					// changed before rightTextClick runs. A press that sets isTwoClick to true
					// selects every item (or enters edit mode) and rightTextClick sets
					// choosedCount to the number of selected items. The next press sets isTwoClick to false, so rightTextClick clears
					// every item and choosedCount goes back to zero.
					choosedCount++;
					isTwoClick=true;
					if ("PerfectInfomationFragment".equals(fragment)) {
						rightTextView.setText("取消");
					}
				}
				rightTextClick();
				break;
		}
	}

	@Override
	public void choosedAddress(ChoosedCity choosedCity) {
		// Only province, city and their numbers are copied. Districts stay unchanged until the
		// next commit, and the list is reloaded for the new city.
		this.choosedCity.setProvince(choosedCity.getProvince());
		this.choosedCity.setProvinceNo(choosedCity.getProvinceNo());
		this.choosedCity.setCity(choosedCity.getCity());
		this.choosedCity.setCityNo(choosedCity.getCityNo());
		tv_location.setText(choosedCity.getProvince() + "  " + choosedCity.getCity());
		getData(this.choosedCity.getCity());
	}

	@Override
	public void onEnter(Object arg) {
		super.onEnter(arg);
		// The enter argument is cast to String, so any other type throws ClassCastException.
		fragment = (String) arg;
	}

	private void getData(String city) {
		// Dismissed in both onRequestFinish and onRequestFail.
		progressDialog.show();
		RequestHandler<LoadResult<List<ThreeAreaBean>>> loadingDataHandler;
		loadingDataHandler = new RequestHandler<LoadResult<List<ThreeAreaBean>>>() {
			@Override
			public void onRequestFinish(LoadResult<List<ThreeAreaBean>> response) {
				progressDialog.dismiss();
				if (response.isSuccess()) {
					// The response list replaces dataList and is handed to the adapter. A null
					// list is replaced by an empty one. choosedCount is reset here, so a count
					// left from an earlier list does not carry over to the new one.
					dataList=response.getData();
					if (dataList == null) {
						dataList = new ArrayList<>();
					}
					choosedCount=0;
					adapter.setList(dataList);
					adapter.notifyDataSetChanged();
					// On an empty list, choosedCity keeps its earlier province and city.
					if (dataList != null && dataList.size() > 0) {
						choosedCity.setProvince(dataList.get(0).getProvince());
						choosedCity.setProvinceNo(dataList.get(0).getProvinceNo());
						// Each item's parent area is taken as the city.
						choosedCity.setCity(dataList.get(0).getParentareaName());
						choosedCity.setCityNo(dataList.get(0).getParentareaNo());
					}
				} else {
					ToastUtils.toast(getContext(), "区域信息获取失败，请重试！");
				}
			}

			@Override
			public LoadResult<List<ThreeAreaBean>> processOriginData(JsonData jsonData) {
				// The TypeToken keeps the generic type, so Gson builds ThreeAreaBean items rather
				// than plain maps.
				return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ThreeAreaBean>>>() {
				}.getType());
			}

			@Override
			public void onRequestFail(FailData failData) {
				progressDialog.dismiss();
				RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(getContext());
				exceptionHandler.handlerException(failData);
			}
		};
		SimpleRequest<LoadResult<List<ThreeAreaBean>>> loadingDataRequest = new SimpleRequest<LoadResult<List<ThreeAreaBean>>>(loadingDataHandler);
		RequestData requestData = loadingDataRequest.getRequestData();
		requestData.setRequestUrl(HttpUrls.AREA_INFO_LIST());
		// The city is sent by name as the query parameter "name".
		requestData.addQueryData("name", city);
		loadingDataRequest.send();
	}
}
