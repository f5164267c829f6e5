/*
 * Runs a visit-confirmation screen where the signed-in worker's profile is shown, a sign-in task
 * runs, photos and a confirmation code are collected, and both are submitted for verification.
 * Order context arrives as intent extras, is stored in PrivateGlobal, and is read back when
 * requests are built and when the screen returns its result. The sign-in task, the verify task and
 * the resend-code background thread all report to one Handler, each with its own what-code, and
 * that Handler updates views and state. The hassplash and passsigin state set there decides
 * whether the next onResume signs in again or starts the heartbeat. The verify button is enabled
 * only while a code has been typed and at least one image is present.
 */
package com.alibaba.sdk.android.msf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.msf.adapter.GridViewAdapter;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.dto.SignDO;
import com.alibaba.sdk.android.msf.net.model.VerifyModel;
import com.alibaba.sdk.android.msf.plugin.ResultToPartner;
import com.alibaba.sdk.android.msf.widget.CircleImageView;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.io.File;
import java.util.List;

public class VerifyBySdkActivity extends AmapBaseActivity {
	
	
		/**
		 * Static, so it is shared by every instance; while true, onResume leaves at once through
		 * back(), and onDestroy resets it to false.
		 */
		static boolean closesdk=false;
		
		
		/**
		 * backRun acts only in SENDMSG, which sendVcode sets before starting the background
		 * thread; nothing in this class sets VERIFY.
		 */
		private enum State{VERIFY,SENDMSG};
		private State state; 
		
		
		/**
		 * Handler what-codes for the resend-code result and the countdown tick; they must differ
		 * from 2100 and 8084001, which the verify and sign-in tasks are given.
		 */
		private final int PRSENDVCODE=100011;
		private final int WAITBTN =100012;
		
		private final String TAG = VerifyBySdkActivity.class.getSimpleName();	
		
		private GridViewAdapter gridViewAdapter;
		private GridView gridView;
		
		
		private MsfUserDTO userdo = null;
		
		
		private EditText msf_vcode_EditText = null;
		private Button verify_btn;
		/**
		 * False until a sign-in result reports success or the user picks "continue service"; while
		 * false, each onResume runs the sign-in task again.
		 */
		private boolean hassplash = false;
		private AlertDialog dlg;
		


		private Typeface typeface;
		
		
		private TextView codefrommobilemsg_t;
		private TextView signtext_msg;
		private Button msf_sm_btn;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Runs first because the GlobalUserInfo getters for ttid, IMEI and IMSI are read later
			// by verify and backRun.
			GlobalUserInfo.init(this);
			Intent intent = getIntent();
			// Each extra is copied only when present, so values already stored in PrivateGlobal
			// stay when an extra is absent; onDestroy clears them all.
			if (intent != null) {
				if (intent.hasExtra("outerId")) {
					PrivateGlobal.setOuterId(
							intent.getStringExtra("outerId"), this);
				}
				if (intent.hasExtra("orderIds")) {
					PrivateGlobal.setOrderIds(
							intent.getStringExtra("orderIds"), this);
				}
				if (intent.hasExtra("tpid")) {
					PrivateGlobal.setTpId(intent.getStringExtra("tpid"), this);
				}
				if (intent.hasExtra("serviceType")) {
					PrivateGlobal.setServiceType(
							intent.getIntExtra("serviceType", 0), this);
				}
				// Activity class that back() targets with the result intent; if it is absent,
				// back() just finishes without setting a result.
				if (intent.hasExtra("tagclass")) {
					this.tagclass = (Class) intent.getSerializableExtra("tagclass");
				}
			}
			// Android requires window features to be requested before setContentView, so these two
			// calls cannot swap.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(ResourceUtils.getRLayout("msf_activity_sdkverify"));

			userdo = PreHandler.getUserDTO(this);
			// Loaded before initBodyView, which applies this icon font to three TextViews.
			typeface =Typeface.createFromAsset(getAssets(),"tae_sdk_plugins/msficonfont.ttf");
			hideTranslucent();
			initProgressDialog();
			initTitleView();
			initBodyView();
			initDialog();
			initHandler();
		}

		private Class tagclass;

		@Override
		protected void onStart() {
			super.onStart();
		}

		@Override
		protected void onResume() {
			super.onResume();
			// When closesdk is set, the screen closes on resume instead of refreshing.
			if (!closesdk) {
				userdo = PreHandler.getUserDTO(this);
				initUserBanner(userdo);
				if (!this.hassplash) {
					// The sign-in task is skipped while the sign-in-failed dialog is showing, so a
					// resume cannot start a second run over an open prompt.
					if (dlg == null || !dlg.isShowing()) {
						showProgressBar();
						new SplashAsyncTask(this, mHandler, 8084001)
								.execute(new String[]{});
					}
				} else {
					// The starth flag starts the heartbeat only once per activity instance; its
					// arguments are 3000, 1 and 180000 ms.
					if (!starth) {
						new HeartBeatAsyncTask(this, mHandler, 3 * 1000, 1,
								3 * 60 * 1000L).execute(new String[0]);
						starth = true;
					}
				}
			} else {
				this.back();
			}
		}
		
		@Override
		protected void onDestroy() {
			
			//设置回退为假
			VerifyBySdkActivity.closesdk=false;
			// Clears the order context so the next launch starts only from its own intent extras.
			PrivateGlobal.clear(this);
			super.onDestroy();
		}
		
		@Override
		protected void back() {
			if (this.tagclass != null) {
				Intent intent = new Intent(this, this.tagclass);
				ResultToPartner rp = new ResultToPartner();
				rp.setImgpath(PrivateGlobal.getImgpathjson(this));
				rp.setOrderIds(PrivateGlobal.getOrderIds(this));
				rp.setOuterId(PrivateGlobal.getOuterId(this));
				rp.setServiceType(PrivateGlobal.getServiceType(this));
				rp.setSiginsuccess(PrivateGlobal.isSiginsuccess(this));
				rp.setTpId(PrivateGlobal.getTpId(this));
				rp.setVerifysuccess(PrivateGlobal.isVerifysuccess(this));
				// fastjson serialises the gathered PrivateGlobal values; passing true asks for
				// formatted output.
				intent.putExtra("ResultToPartner", 
				com.alibaba.fastjson.JSON.toJSONString(rp, true));
				this.setResult(RESULT_OK, intent);
			}
			this.finish();
			// Passing -1 for both animation resources asks for no valid enter or exit animation
			// when the screen finishes.
			overridePendingTransition(-1, -1);
		}

		private void initTitleView() {
			Button back = (Button) this.findViewById(ResourceUtils
					.getRId("msf_button_back"));
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
			TextView title = (TextView) this.findViewById(ResourceUtils
					.getRId("msf_top_title"));
			title.setText(ResourceUtils.getString("msf_title"));
		}
		
		private void initBodyView() {
			initUserBanner(userdo);
			verify_btn = (Button) this.findViewById(ResourceUtils.getRId("verify_btn"));
			// Starts disabled; afterTextChanged and checkEnableBtn both require hasvcode and
			// hasimg before enabling it.
			verify_btn.setEnabled(false);
			msf_vcode_EditText = (EditText) findViewById(ResourceUtils
					.getRId("msf_vcode_EditText"));
			
			
			msf_vcode_EditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Text only enables the button if an image already exists; clearing the text
					// always disables it, whatever the image state.
					if (s.toString().length() > 0) {
						hasvcode = true;
						if (hasimg) {
							verify_btn.setEnabled(true);
						}
					} else {
						hasvcode = false;
						verify_btn.setEnabled(false);
					}
				}
			});
			
			
			 codefrommobilemsg_t = (TextView)findViewById(ResourceUtils.getRId("codefrommobilemsg_t"));
			 signtext_msg = (TextView)findViewById(ResourceUtils.getRId("signtext_msg"));
			 msf_sm_btn = (Button)findViewById(ResourceUtils.getRId("msf_sm_btn"));
			 
			 
			gridView=(GridView)findViewById(ResourceUtils.getRId("msf_id_gridView"));
			gridViewAdapter = new GridViewAdapter(this);
			gridView.setAdapter(gridViewAdapter);
			// A null item is put in the grid at once, so the grid is never empty at start.
			gridViewAdapter.addItem(null);
			gridViewAdapter.notifyDataSetChanged();
			((TextView)findViewById(ResourceUtils.getRId("xiazainext"))).setTypeface(typeface);
			((TextView)findViewById(ResourceUtils.getRId("verifynext"))).setTypeface(typeface);
			((TextView)findViewById(ResourceUtils.getRId("prompt_icon"))).setTypeface(typeface);
		}
		
		
		private TextView comp_t;
		private TextView name_t;
		private TextView msfrate_t;
		private CircleImageView face_img;
		private RatingBar msfrate_r;
		private void initUserBanner(MsfUserDTO userdo){
			// Views are looked up only on the first call and cached, since onResume and each
			// sign-in result call this again.
			try{
				if (comp_t == null) {
					comp_t = (TextView) this
							.findViewById(ResourceUtils.getRId("comp_t"));
				}
				if (name_t == null) {
					name_t = (TextView) this.findViewById(ResourceUtils
							.getRId("name_t"));
				}
				
				if (msfrate_t == null) {
					msfrate_t = (TextView) this
							.findViewById(ResourceUtils.getRId("msfrate_t"));
				}
				if (face_img == null) {
					face_img = (CircleImageView) this.findViewById(ResourceUtils
							.getRId("face_img"));
				}
				if (msfrate_r == null) {
					msfrate_r = (RatingBar) this.findViewById(ResourceUtils
							.getRId("msfrate_r"));
				}
				if (userdo != null) {
					if(name_t==null){
						Log.e("TAG", "获得控件为空。");
					}
					
					// Joining with an empty string turns any value, null included, into text
					// without throwing.
					name_t.setText(""+userdo.getName());
					
					comp_t.setText(""+userdo.getCompanyName());
					msfrate_t.setText(""+userdo.getMsfrate());
					try {
						// Rating parse failures are logged and the rating bar keeps its previous
						// value; the text field above is still set.
						msfrate_r.setRating(Float.valueOf((userdo.getMsfrate())));
					} catch (Exception e) {
						Log.e(TAG, "", e);
					}
					// The picture arrives as Base64 text and is decoded to bytes and then to a
					// Bitmap; a decoding failure leaves the old image.
					if (userdo.getPicData() != null
							&& !"".equals(userdo.getPicData())) {
						try {
							Bitmap face = BitmapUtil.Bytes2Bimap(Base64.decode(
									userdo.getPicData(), Base64.DEFAULT));
							face_img.setImageBitmap(face);
						} catch (Exception e) {
							Log.e(TAG, "", e);
						}
					}
	
				}
			}catch(Exception e){
				Log.e("TAG", "",e);
			}
	
		}
		
		private Handler mHandler;

		/**
		 * The first button signs in again and clears hassplash; the second marks passsigin so
		 * later failed sign-ins no longer reopen this dialog, and sets hassplash so the next
		 * resume starts the heartbeat.
		 */
		private void initDialog() {
			dlg = this.creatAlertDialog("您签到失败",
					"如果您选择继续服务，我们根据服务完成时间来判断您上门是否及时。",
					"重新签到", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showProgressBar();
							new SplashAsyncTask(VerifyBySdkActivity.this,
									mHandler, 8084001).execute(new String[]{});
							hassplash = false;
						}
					}, "继续服务", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							PrivateGlobal.setPasssigin(true, VerifyBySdkActivity.this);
							hassplash = true;
							dlg.cancel();
						}
					});
		}

		private void initHandler() {
			// Handler() with no Looper binds to the thread running onCreate, the main thread, so
			// background results posted here can touch views.
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					SignDO signDO = null;
					
					switch (msg.what) {
					// Verify result: success offers a dialog whose OK calls back(); error code 311
					// opens LoginActivity on OK; any other error shows a plain warning. The
					// progress bar is hidden in every case.
					case 2100:
					if (msg.obj instanceof ResultSdk) {
						ResultSdk result = (ResultSdk) msg.obj;
						if (result.isSuccess()) {
							creatAlertDialog("提交完成", "该订单已经完成核销，点击确认返回上级页面",
									new AlertDialog.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											back();
										}
									}).show();
						} else {
							if (311 == result.getErrorCode()) {
								creatAlertDialog("核销错误", result.getErrorMessage(),
										new AlertDialog.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Intent intent = new Intent(
														VerifyBySdkActivity.this,
														LoginActivity.class);
												startActivity(intent);
											}
										}).show();
							} else {
								creatWarnAlertDialog("核销错误",result.getErrorMessage());
							}
						}
					}
					hideProgressBar();
					break;
					// Sign-in result: the profile from the result always refreshes the banner
					// before the login, success and failure branches.
					case 8084001:
						long startTime = System.currentTimeMillis();
						if (msg.obj instanceof SignDO) {
							signDO = (SignDO) msg.obj;
							userdo = signDO.getMdto();
							initUserBanner(userdo);
							// A login requirement clears hassplash, so returning from
							// LoginActivity runs sign-in again on resume.
							if (signDO.isNeedlogin()) {
								hassplash = false;
								//需要登录，跳到登录逻辑
								Intent intent = new Intent(VerifyBySdkActivity.this,
										LoginActivity.class);
								startActivity(intent);
							} else {

								// On success the stored siginsuccess flag is what back() later
								// reports to the caller.
								if (signDO.isSignstate()) {
									hassplash = true;
									PrivateGlobal.setSiginsuccess(true,VerifyBySdkActivity.this);
									signtext_msg.setText(signDO.getSignerrormsg());
									codefrommobilemsg_t.setText("服务确认码已发送给"+signDO.getCodefromMobile()+"(服务完成后向用户索取)");
								} else {
									codefrommobilemsg_t.setText("服务确认码已发送到用户手机(服务完成后向用户索取)");
									signtext_msg.setText(signDO.getSignerrormsg());

									// A failed sign-in prompts only until the user has chosen to
									// continue without it.
									if (!PrivateGlobal.isPasssigin(VerifyBySdkActivity.this)) {
										try {
											if (!dlg.isShowing()) {
												dlg.show();
											}
										} catch (Exception e) {
											Log.e(TAG, "", e);
										}
									}

								}
							}
						}
						Log.w("SPLASHTASK CostTime", "CostTime:"
								+ (System.currentTimeMillis() - startTime)
								+ "MS");
						hideProgressBar();
						break;
					case WAITBTN:
						// Countdown: waitsecond starts at 60, so the first tick shows "59s" and
						// each tick reschedules itself one second later. The button stays disabled
						// until the tick that reaches 0.
						waitsecond--;
						if (waitsecond > 0) {
							msf_sm_btn.setEnabled(false);
							mHandler.sendEmptyMessageDelayed(WAITBTN, 1000);
							msf_sm_btn.setText(waitsecond+"s后重新获取");
							
						} else {
							// At zero the button is restored and waitsecond is reset to 60, ready
							// for the next resend.
							msf_sm_btn.setText("补发确认码");
							msf_sm_btn.setEnabled(true);
							waitsecond = 60;
						}
						break;	
				
					// Resend result from backRun: success and failure both start the countdown,
					// and failure also shows the server message or a generic one if it is empty.
					case PRSENDVCODE:
						hideProgressBar();
						if (msg.obj instanceof ResultSdk) {
							ResultSdk rs = (ResultSdk) msg.obj;
							if (rs.isSuccess()) {
								//发送成功，等待按钮
								mHandler.sendEmptyMessage(WAITBTN);
							} else {
								mHandler.sendEmptyMessage(WAITBTN);
								String errorMessage =rs.getErrorMessage();
								errorMessage=TextUtils.isEmpty(errorMessage)?"请求错误，请稍后再试！":errorMessage;
								creatWarnAlertDialog("提示", errorMessage);
							}
						}
						break;
					}
				}
			};
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			

			// Only RESULT_OK is handled; every code that gets this far ends in checkEnableBtn,
			// 2003 from goNoIdentiy included.
			if (resultCode == RESULT_OK) {
				// Request 2001 adds a returned image Uri to the grid, and request 2002 removes the
				// image at the returned index.
				if(2001==requestCode){
					Uri uri = (Uri) data.getParcelableExtra("uri");
                    if (uri != null) {
                    gridViewAdapter.addItem(uri);
                    gridViewAdapter.notifyDataSetChanged();
                    hideProgressBar();
                }
				}else if (2002 == requestCode) {
				            int position = data.getIntExtra("imgIndex", -1);
				            // The default -1 and any index at or past the item count are ignored,
				            // so a bad index removes nothing.
				            if (position >= 0 && position < gridViewAdapter.getCount()) {
				                gridViewAdapter.removeItem(position);
				                gridViewAdapter.notifyDataSetChanged();
				                hideProgressBar();
				            }
				 }
				 checkEnableBtn();
			}
		}
		
		/**
		 * Sets SENDMSG before startBackThread so that backRun builds the resend request; its View
		 * parameter is not read.
		 */
		public void sendVcode(View v) {
			state=State.SENDMSG;
			showProgressBar();
			this.startBackThread();	
		}
		
		public void goNoIdentiy(View v) {
			//未填写验证码页面，补发验证码
			Intent intent=new Intent(this, NoIdentifyCodeActivity.class);
			// Request code 2003 has no branch of its own in onActivityResult.
			startActivityForResult(intent, 2003);
		}
		
		
		public void goMsfUrl(View v) {
			// Opens a fixed web page in whatever app handles ACTION_VIEW for it.
			Uri uri = Uri.parse("https://pages.tmall.com/wow/jz/act/miaodownload?spm=a312d.7832034.0.0.oUsLKW");
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
			startActivity(intent); 
		}
		public void verify(View v){
			
			// Checks run in order: network, then a non-blank trimmed code, then at least one
			// image; the first failure shows a toast and returns.
			if (!(UriUtil.isConnect(this))) {
				Toast.makeText(this, "需要链接网络才可以使用哦。", Toast.LENGTH_SHORT).show();
				return;
			}
			String msfcode = msf_vcode_EditText.getText().toString().trim();
			if (TextUtils.isEmpty(msfcode)) {
				Toast.makeText(this, "请输入服务码。", Toast.LENGTH_SHORT).show();
				return;
			}
			List<File> imgs = this.gridViewAdapter.getItems();
			if (imgs == null || imgs.size() == 0) {
				Toast.makeText(this, "至少需要一张照片。", Toast.LENGTH_SHORT).show();
				return;
			}
			MsfIdentifyDTO mi = new MsfIdentifyDTO();
			mi.setIdentifyCode(msfcode);
			mi.setOrderIds(PrivateGlobal.getOrderIds(this));
			mi.setOutId(PrivateGlobal.getOuterId(this));
			mi.setTpId(PrivateGlobal.getTpId(this));
			mi.setServiceType(PrivateGlobal.getServiceType(this));
			mi.setTtid(GlobalUserInfo.getTtid());
			
			mi.setDeviceId(GlobalUserInfo.getImei(this));
			//验证时的数据来源，这里用IMSI
			mi.setIdentifySource(GlobalUserInfo.getImsi(this));
			
			// Attaches the local image files from the grid to the request.
			mi.pullLocalimgs(imgs);
			
			// Coordinates are set only when a location is stored; otherwise the DTO keeps its
			// defaults.
			if (PrivateGlobal.getAlocation() != null) {
				mi.setIdentifyLatitude(PrivateGlobal.getAlocation().getLatitude());
				mi.setIdentifyLongitude(PrivateGlobal.getAlocation().getLongitude());
			}
			
			// If the stored mobile is not numeric or userdo is null, the error is logged and the
			// request is still sent without that field.
			try {
				mi.setIdentifyUserMobile(Long.valueOf(userdo.getMobile()));
			} catch (Exception e) {
				Log.e(TAG, "",e);
			}

			// The result comes back to mHandler as what-code 2100.
			showProgressBar();
			new VerifyAsyncTask(this, mHandler,
					2100)
					.execute(new MsfIdentifyDTO[] { mi });
		}
		
		
		
		

		@Override
		public void backRun() {
			// Runs the network call off the UI thread and hands the result to mHandler as
			// PRSENDVCODE, so the view updates happen on the main thread.
			if (state == State.SENDMSG) {
		    	IdentifyCodeReqDTO icr = new IdentifyCodeReqDTO();
				icr.setDeviceId(GlobalUserInfo.getImei(this));
				icr.setIsSign(false);
				icr.setMobileCardId(GlobalUserInfo.getImsi(this));
				if (PrivateGlobal.getAlocation() != null) {
					icr.setLat(PrivateGlobal.getAlocation().getLatitude() + "");
					icr.setLon(PrivateGlobal.getAlocation().getLongitude() + "");
				}
				icr.setTpId(PrivateGlobal.getTpId(this));
				icr.setOrderIds(PrivateGlobal.getOrderIds(this));
				icr.setOuterId(PrivateGlobal.getOuterId(this));
				icr.setMobile(userdo.getMobile());
				icr.setServiceType(PrivateGlobal.getServiceType(this));
				// The request is sent with isSign false.
				ResultSdk<String> resultSdk = VerifyModel.getInstance().sign(icr);
				Message smsg = new Message();
				smsg.what = PRSENDVCODE;
				smsg.obj = resultSdk;
				this.mHandler.sendMessage(smsg);
			}
		}
		//验证开始心跳的标志位
		private boolean starth = false;

		//60秒后重新点击“补发确认码”
		private int waitsecond = 60;
		/**
		 * hasvcode and hasimg are both needed to enable verify_btn; the text watcher updates
		 * hasvcode and checkEnableBtn updates hasimg.
		 */
		private boolean hasvcode = false;
		private boolean hasimg=false;

		
		
		/**
		 * Recomputes hasimg from the adapter's current files, then sets the button; called after
		 * images are added or removed.
		 */
		public void checkEnableBtn(){
			List<File> imgs = this.gridViewAdapter.getItems();
			if (imgs==null||imgs.size()==0) {
				hasimg=false;
			}else {
				hasimg=true;
			}

			if (hasvcode&&hasimg) {
				verify_btn.setEnabled(true);
			} else {
				verify_btn.setEnabled(false);
			}
		}
			
}
