/*
 * Shows a list of skills to tick and returns the ticked names to the caller. onCreate reads the
 * caller's current selection and target class. onResume picks the list source: first the stored
 * comma-joined skill string from PreHandler, else the incoming selection, else the built-in names,
 * and hands the list and selection to SkillAdapter. Item taps toggle selection inside the adapter,
 * and back returns the selected names as RESULT_OK under "select" before finishing.
 */
package com.alibaba.sdk.android.msf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.adapter.SkillAdapter;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.util.ResourceUtils;

/**
 * 技能选择
 */
public class SkillActivity extends BaseActivity {
	private String TAG = SkillActivity.class.getSimpleName();
	
	private ListView listv;

	private SkillAdapter skilladapter;

	private String[] selectname = new String[0];//保存已填写内容
	/**
	 * Default list, used only when neither stored skills nor an incoming selection exist.
	 */
	private String[] skills = new String[]{"送货入户","家具安装","建材安装","装修项目经理","设计师","装修项目监理"};
	
	/**
	 * Target class of the result intent; stays RegisterActivity when the caller sends no "class"
	 * extra.
	 */
	private Class	tagclass = RegisterActivity.class;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getRLayout("msf_activity_skill"));
		Intent intent = getIntent();
		if(intent!=null){
			if(intent.hasExtra("select")){
				selectname = intent.getStringArrayExtra("select");
			}
			if(intent.hasExtra("class")){
				tagclass = (Class)intent.getSerializableExtra("class");
			}
		}
		hideTranslucent();
        initProgressDialog();
        initTitleView();
        listv = (ListView)findViewById(ResourceUtils.getRId("list_v"));
        skilladapter = new SkillAdapter(this);
        listv.setAdapter(skilladapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				skilladapter.changeItemSelect(position);
				skilladapter.notifyDataSetChanged();
			}
		});
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	// Done in onResume so a skill list saved meanwhile, for example by SplashAsyncTask's
    	// heartbeat, is read each time. "a,b,c" gives three rows, and when nothing is stored only
    	// the already selected names are listed.
    	String skillstr = PreHandler.getSkill(this);
		if(skillstr!=null&&!"".equals(skillstr.trim())){
			skills = skillstr.split(",");
		}else if(selectname!=null&&selectname.length>0){
			skills = selectname;
		}
    	skilladapter.initMap(skills,selectname);
    	skilladapter.notifyDataSetChanged();
    }
	
	@Override
	protected void back(){
		// If building the result throws, the error is logged and the activity still finishes
		// without setResult, so the caller gets RESULT_CANCELED, which RegisterActivity ignores.
		try{
			selectname = skilladapter.getSelectItem();
			Intent intent = new Intent(SkillActivity.this,tagclass);
			intent.putExtra("select",selectname);
			setResult(Activity.RESULT_OK,intent);
		}catch (Exception e) {
			Log.e(TAG,"",e);
		}
		this.finish();
		this.overridePendingTransition(-1, -1);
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
	    tv_title.setText(ResourceUtils.getString("register_skill"));
	}
}
