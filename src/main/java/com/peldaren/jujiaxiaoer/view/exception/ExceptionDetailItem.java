/*
 * Builds one entry of a detail list from a LunchExceptionDetailBean: it inflates a fixed layout,
 * shows the deal time and handler name, and picks an avatar by user type. Each non-null child bean
 * is handed to a NewExceptionViewManager that targets ll_content, with this view passed in as its
 * image-group callback. drawImageGroupView turns a comma-separated value into an ImageGroup added
 * to the given parent, and imageGroupCommit accepts every commit.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.LunchExceptionDetailBean;
import com.peldaren.jujiaxiaoer.bean.NewChildrenBean;
import com.peldaren.jujiaxiaoer.face.NewDrawImageGroupView;
import com.peldaren.jujiaxiaoer.utils.NewExceptionViewManager;

import java.util.ArrayList;
import java.util.List;

public class ExceptionDetailItem extends LinearLayout implements NewDrawImageGroupView {
	private Context context;
	private LunchExceptionDetailBean data;
	private LinearLayout ll_content;
	private ImageView iv_ring, ivHead;
	private TextView tv_time, tv_name;
	/**
	 * Position of this entry; only 0 gets special styling.
	 */
	private int index;
	private View mask;
	private NewExceptionViewManager build;


	public ExceptionDetailItem(Context context, LunchExceptionDetailBean data, int index) {
		super(context);
		this.context = context;
		this.data = data;
		this.index = index;
		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.exception_detail_item, this);
		ll_content = ((LinearLayout) findViewById(R.id.ll_content));
		iv_ring = ((ImageView) findViewById(R.id.iv_ring));
		tv_time = ((TextView) findViewById(R.id.tv_time));
		tv_name = (TextView) findViewById(R.id.tv_name);
		ivHead = ((ImageView) findViewById(R.id.iv_head));
		mask = findViewById(R.id.mask);
		// Only the first entry gets the read ring and the visible mask; other entries keep
		// whatever the layout defines.
		if (index == 0) {
			iv_ring.setImageResource(R.drawable.ring_read);
			mask.setVisibility(View.VISIBLE);
		}
		tv_time.setText(data.getDealTime());
		// With a department the name reads "name(dept)", otherwise just the name.
		if (TextUtils.isEmpty(data.getDealUserDept())) {
			tv_name.setText(data.getDealUserName());
		} else {
			tv_name.setText(data.getDealUserName() + "(" + data.getDealUserDept() + ")");
		}

		// The list itself must be non-null, but null elements inside it are skipped.
		final List<NewChildrenBean> children = data.getChildren();
		for (int i = 0; i < children.size(); i++) {
			NewChildrenBean newChildrenBean = children.get(i);
			if (newChildrenBean != null) {
				drawView(newChildrenBean);
			}
		}
		// "1" selects the service icon, "2" the master icon, and any other value, including null,
		// falls back to the default avatar.
		if (TextUtils.equals(data.getUserType(), "1")) {
			ivHead.setImageResource(R.mipmap.service_icon);
		} else if (TextUtils.equals(data.getUserType(), "2")) {
			ivHead.setImageResource(R.mipmap.master_icon);
		}else {
			ivHead.setImageResource(R.mipmap.sidebar_touxiang);
		}
	}

	private void drawView(NewChildrenBean newChildrenBean) {
		// A new manager is built per child with no commit callback, and the field keeps only the
		// last one.
		build = new NewExceptionViewManager.Builder()
				.context(context)
				.parentView(ll_content)
				.commitExceptionFace(null)
				.exceptionModel(newChildrenBean)
				.drawImageGroupViewFace(this)
				.build();
		build.addView();
	}

	@Override
	public void drawImageGroupView(NewChildrenBean data, final ViewGroup parent) {
		String defaultValue = data.getDefaultValue();
		// A null or empty value adds no image group at all.
		if (TextUtils.isEmpty(defaultValue)) {
			return;
		}
		// String.split drops trailing empty segments, so "a,b," yields two URLs while "a,,b"
		// yields three, including an empty one.
		final String[] ids = defaultValue.split(",");
		final List<String> picUrls = new ArrayList<>();
		for (int i = 0; i < ids.length; i++) {
			picUrls.add(ids[i]);
		}
		ImageGroup imageGroup = new ImageGroup(context, picUrls);
		imageGroup.setTag("ImageGroup");
		parent.addView(imageGroup);
	}

	@Override
	public boolean imageGroupCommit(NewChildrenBean model) {
		// Always returns true, so every commit is accepted without checking the model.
		return true;
	}
}
