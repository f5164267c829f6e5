/*
 * Collects registration details (name, ID card, company, skills and an optional picture) into a
 * user object and submits it away from the UI thread. onCreate reads the mobile number,
 * verification code and padding flag from the launching intent and builds the views. In padding
 * mode it also prefills them from the stored user. Skills are chosen in SkillActivity under
 * request code 2004, and the returned array replaces selectname and the tags. registerDone
 * validates the input, fills userDTO and calls startBackThread; backRun posts the server result to
 * mHandler, which saves the user and finishes on error code 0 and shows a warning dialog
 * otherwise.
 */
package com.alibaba.sdk.android.msf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.common.util.MsfLogicUtil;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.RegisterModel;
import com.alibaba.sdk.android.msf.widget.CircleImageView;
import com.alibaba.sdk.android.msf.widget.TagGroup;
import com.alibaba.sdk.android.util.ResourceUtils;
import com.amap.api.location.AMapLocation;

import java.io.ByteArrayOutputStream;

/**
 * 注册信息填写
 */
public class RegisterActivity extends AmapBaseActivity {
	private final String TAG = RegisterActivity.class.getSimpleName();
	
	private CircleImageView	circle_img;
	private EditText	name;
	private EditText	idcard;
	private EditText	comp;
	private View		face_circle;
	private TagGroup	mTagGroup;
	
	private Handler mHandler;
	/**
	 * Message code that links backRun to mHandler; it is the only case the handler acts on.
	 */
	private final int PRREGISTER = 201;

	private Typeface typeface;

	/**
	 * True when the caller asks to complete an existing registration; it makes initBodyView
	 * prefill from the stored user and lets onResume show the completion hint.
	 */
	private boolean		padding = false;
	
	private String mobile;
	private String identifyCode;
	
	private MsfUserDTO	userDTO;
	
	/**
	 * Filled in registerDone from bitmap whenever a picture is present.
	 */
	private byte[] bitmapbytes;
	
	/**
	 * Current skill selection, kept non-null: onActivityResult swaps a null result for an empty
	 * array, so registerDone's length check sees 0 rather than failing.
	 */
	private String[] selectname = new String[0];//保存已填写内容
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		identifyCode = intent.getStringExtra("identifyCode");
		// getLongExtra defaults to 0, so a missing extra yields the string "0"; the concatenation
		// turns the long into the string that userDTO.setMobile takes.
		mobile = ""+intent.getLongExtra("mobile",0);
		this.padding = intent.getBooleanExtra("padding",false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtils.getRLayout("msf_activity_sdkregister"));  
		typeface = Typeface.createFromAsset(getAssets(),"tae_sdk_plugins/msficonfont.ttf");
		hideTranslucent();
		initProgressDialog();
		initTitleView();
		initBodyView();
		initHandler();
	}
	
	private boolean isshow = false;

	@Override
	protected void onResume() {
		super.onResume();
		if(this.padding&&isshow){
			Toast.makeText(RegisterActivity.this,"需要补全注册信息。",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void back(){
		super.back();
		// Leaving through back raises the static closesdk flag on VerifyBySdkActivity; finishing
		// after a successful registration does not.
		VerifyBySdkActivity.closesdk = true;
	}

	private void initTitleView(){
		Button backbutton = (Button) findViewById(ResourceUtils.getRId("msf_button_back"));
		backbutton.setVisibility(View.VISIBLE);
		backbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	back();
            }
        });
		
	    TextView tv_title = (TextView)findViewById(ResourceUtils.getRId("msf_top_title"));
	    tv_title.setText(ResourceUtils.getString("register_title"));
	    
	}
	
	private void initBodyView(){
		TextView rjt_icon = (TextView)findViewById(ResourceUtils.getRId("rjt_icon"));
		rjt_icon.setTypeface(this.typeface);
		
		TextView face_icon = (TextView)findViewById(ResourceUtils.getRId("face_icon"));
		face_icon.setTypeface(this.typeface);
		
		name = (EditText)findViewById(ResourceUtils.getRId("name_EditText"));
		
		idcard = (EditText)findViewById(ResourceUtils.getRId("id_EditText"));
		
		comp = (EditText)findViewById(ResourceUtils.getRId("comp_EditText"));
		
		// Both picture views share this listener, which only shows a "not supported yet" toast, so
		// no picture can be picked from this screen.
		View.OnClickListener oncnlist = new View.OnClickListener() {
			
			public void onClick(View v) {
				Toast.makeText(RegisterActivity.this,"亲，暂不支持头像上传功能，稍后开放。",Toast.LENGTH_SHORT).show();
			}
		};
		
		circle_img = (CircleImageView)findViewById(ResourceUtils.getRId("face_img"));
		// The picture view stays hidden until a bitmap exists and face_circle shows as the
		// placeholder; both places that load a picture swap the two views together.
		circle_img.setVisibility(View.GONE);
		circle_img.setFocusable(true);
		circle_img.setClickable(true);
		// Gaining focus performs a click, so moving focus onto the view with keys triggers the
		// same action as a tap; face_circle and right_skill_btn use the same pattern.
		circle_img.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					v.performClick();
				}
			}
		});
		circle_img.setOnClickListener(oncnlist);
		
		face_circle = findViewById(ResourceUtils.getRId("face_circle"));
		face_circle.setFocusable(true);
		face_circle.setClickable(true);
		face_circle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					v.performClick();
				}
			}
		});
		face_circle.setOnClickListener(oncnlist);
		
		RelativeLayout right_skill_btn = (RelativeLayout)findViewById(ResourceUtils.getRId("right_skill_btn"));
		right_skill_btn.setFocusable(true);
		right_skill_btn.setClickable(true);
		right_skill_btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					v.performClick();
				}
			}
		});
		right_skill_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoSkillList();
			}
		});
		
		mTagGroup = (TagGroup)findViewById(ResourceUtils.getRId("tag_group"));
		
		// Tapping any tag reopens the skill list, just like right_skill_btn, so the tags act as an
		// edit entry point.
		mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
			@Override
			public void onTagClick(String tag) {
				gotoSkillList();
			}
		});
		
		// In padding mode the form is prefilled from the saved user, and userDTO keeps that stored
		// object so untouched fields are resent. If no user is saved, a new empty user is used.
		if(this.padding){
			userDTO = PreHandler.getUserDTO(this);
			if(userDTO==null){
				userDTO = new MsfUserDTO();
			}
			if(userDTO!=null){
				if(userDTO.getName()!=null&&!"".equals(userDTO.getName())){
					name.setText(userDTO.getName());
				}
				if(userDTO.getIdCard()!=null&&!"".equals(userDTO.getIdCard())){
					idcard.setText(userDTO.getIdCard());
				}
				if(userDTO.getCompanyName()!=null&&!"".equals(userDTO.getCompanyName())){
					comp.setText(userDTO.getCompanyName());
				}
				if(userDTO.getSkill()!=null&&!"".equals(userDTO.getSkill())){
					// Skills are stored comma-joined, so "a,b" becomes two tags. selectname is set
					// too, so registerDone and the skill list start from the saved skills.
					selectname = userDTO.getSkill().split(",");
					mTagGroup.setTags(selectname);
				}
				// picData is Base64 text. The visibility swap comes after decoding, so if decoding
				// throws, the error is logged and the placeholder stays visible.
				if(userDTO.getPicData()!=null&&!"".equals(userDTO.getPicData())){
					try{
						bitmap = BitmapUtil.Bytes2Bimap(Base64.decode(userDTO.getPicData(), Base64.DEFAULT));
						circle_img.setVisibility(View.VISIBLE);
						face_circle.setVisibility(View.GONE);
						circle_img.setImageBitmap(bitmap);
					}catch (Exception e) {
						Log.e(TAG,"",e);
					}
				}
				
			}
		}else{
			userDTO = new MsfUserDTO();
		}
	}
	
	
	/**
	 * 设置handler
	 */
	public void initHandler(){
		// The no-argument Handler binds to the looper of the thread that creates it; initHandler
		// runs from onCreate, so results from backRun are handled on the UI thread.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case PRREGISTER:
					RegisterActivity.this.hideProgressBar();
					// The instanceof test also rejects null, so a null result only hides the
					// progress bar and leaves the screen open.
					if(msg.obj instanceof ResultSdk<?>){
						ResultSdk ret = (ResultSdk)msg.obj;
						if(ret.getErrorCode()!=0){
							RegisterActivity.this.creatWarnAlertDialog("提示",ret.getErrorMessage());
						}else{
							// The user is stored only after the server accepts it, so PreHandler
							// keeps the last registered data, which padding mode later reads back.
							PreHandler.saveUserDTO(userDTO,RegisterActivity.this);
							RegisterActivity.this.finish();
							RegisterActivity.this.overridePendingTransition(-1, -1);
						}
					}
					break;
				}
			}
		};
	}
	
	private Bitmap bitmap;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK ){
			// Code 2000 returns a bitmap in the "data" extra. It is encoded as JPEG at quality 50,
			// shrunk again by BitmapUtil.comp and decoded back. If the final decode gives null,
			// the placeholder is shown instead.
			if(2000 ==requestCode){
				bitmap = (Bitmap) data.getParcelableExtra("data");
				//对图片大小进行压缩
				ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
				byte[] bytes = BitmapUtil.comp(baos.toByteArray(),10);
				bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		        if(bitmap!=null){
					circle_img.setVisibility(View.VISIBLE);
		        	face_circle.setVisibility(View.GONE);
		        	circle_img.setImageBitmap(bitmap);
		        }else{
					circle_img.setVisibility(View.GONE);
					face_circle.setVisibility(View.VISIBLE);
		        }
			}else if(2004 ==requestCode){
				// Code 2004 is the result of gotoSkillList; SkillActivity.back puts the ticked
				// names under "select".
				selectname = data.getStringArrayExtra("select");
				if(selectname==null){
					selectname = new String[0];
				}
		        mTagGroup.setTags(selectname);
			}
		}
	}

	@Override
	public void backRun() {
		byte[] bitmapbytes = this.bitmapbytes;
		// This blocking network call runs in the background work started by registerDone, and the
		// result travels to the UI thread only through mHandler.
		ResultSdk ret = RegisterModel.getInstance().register(userDTO);
		Message msg = new Message();
		msg.what = PRREGISTER;
		msg.obj = ret;
		mHandler.sendMessage(msg);
	}
	
	public void registerDone(View view){
		// The checks run in a fixed order (network, name, ID card, skill), and the first failure
		// returns before userDTO is touched. An empty company name is accepted.
		if(!UriUtil.isConnect(RegisterActivity.this)){
			Toast.makeText(RegisterActivity.this,"需要链接网络才可以使用哦。",Toast.LENGTH_SHORT).show();
			return;
		}
		String namestr = name.getText().toString().trim();
		if(TextUtils.isEmpty(namestr)){
			Toast.makeText(RegisterActivity.this,"请输入姓名。",Toast.LENGTH_SHORT).show();
			return;
		}
		String idcardstr = idcard.getText().toString().trim();
		if(TextUtils.isEmpty(idcardstr)){
			Toast.makeText(RegisterActivity.this,"请输入身份证。",Toast.LENGTH_SHORT).show();
			return;
		}
		if(selectname==null||selectname.length==0){
			Toast.makeText(RegisterActivity.this,"请选择技能。",Toast.LENGTH_SHORT).show();
			return;
		}
		String compstr = comp.getText().toString().trim();
		// bitmap comes either from the stored picture in padding mode or from the request-code
		// 2000 result.
		if(bitmap!=null){
			bitmapbytes = BitmapUtil.Bitmap2Bytes(bitmap);
		}
		
		userDTO.setMobile(mobile);
		userDTO.setName(namestr);
		userDTO.setIdCard(idcardstr);
		userDTO.setCompanyName(compstr);
		userDTO.setIdentifyCode(this.identifyCode);
		userDTO.setDeviceId(GlobalUserInfo.getImei(this));
		userDTO.setMobileCardId(GlobalUserInfo.getImsi(this));
		
		// Skills are joined with commas, for example {"x","y","z"} becomes "x,y,z", the same
		// format that initBodyView splits when prefilling.
		if(selectname!=null&&selectname.length>0){
			String skillstr = MsfLogicUtil.stringJoin(selectname,',');
			userDTO.setSkill(skillstr);
		}
		
		// The city is set only when a location is known; otherwise userDTO keeps its earlier
		// cityName, which in padding mode is the stored one.
		AMapLocation aMapLocation = PrivateGlobal.getAlocation();
		if(aMapLocation!=null){
			userDTO.setCityName(aMapLocation.getCity());
		}
		
		// The progress bar is shown before the work starts, and the PRREGISTER handler hides it
		// again.
		this.showProgressBar();
		this.startBackThread();
	}
	
	private void gotoSkillList(){
		Intent intent = new Intent(RegisterActivity.this,SkillActivity.class);
		Bundle bundle = new Bundle();
		// The current selection lets SkillActivity pre-mark items, and "class" names the activity
		// its result intent targets.
		intent.putExtra("select",selectname);
		intent.putExtra("class",RegisterActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 2004);
	}



}
