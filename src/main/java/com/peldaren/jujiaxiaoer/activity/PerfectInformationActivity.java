/*
 * Opens one step of the verification flow, chosen by the intent's loadType. It holds a three-slot
 * bitmap array that is handed to the info fragment by reference, and it makes the back key close
 * the whole activity.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.AttestationFragment;
import com.peldaren.jujiaxiaoer.fragment.PerfectInfomationFragment;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.mints.base.MintsBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证流程页面
 *
 */
public class PerfectInformationActivity extends MintsBaseActivity{
	private int loadType = 0;
    private boolean isEdit = false;
	/**
	 * Passed in the fragment map as this same array object, so bitmaps a fragment stores in it
	 * live with the activity.
	 */
	public Bitmap[] bitmapS = {null, null, null};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container);		
		loadType = getIntent().getIntExtra("loadType", 0);
        isEdit = getIntent().getBooleanExtra("isEdit",false);

		// Case 0 shows AttestationFragment and case 1 shows PerfectInfomationFragment; any other
		// value pushes nothing and leaves the container empty.
		switch (loadType) {
		case 0:
			pushFragmentToBackStack(AttestationFragment.class, null);
			break;
		case 1:
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("fragment", "attestationFragment");
			map.put("bitmaps", bitmapS);
			pushFragmentToBackStack(PerfectInfomationFragment.class,map);
			break;

		default:
			break;
		}
		
	}
	

	@Override
	protected int getFragmentContainerId() {
		super.getFragmentContainerId();
		return R.id.container;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity at once rather than popping the fragment stack, and returns
        // false after finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
