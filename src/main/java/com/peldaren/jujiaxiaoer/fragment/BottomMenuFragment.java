/*
 * Provides the bottom navigation bar. It inflates a five-tab layout, passes each tab click to the
 * hosting activity through the BottomMenuFace callbacks, and logs a Umeng analytics event for it.
 * onAttach captures the activity as the callback target, and onViewCreated then looks up the tab
 * views and wires the clicks. changeBottomMenu repaints the tabs so that one of four is orange and
 * the rest are black. The grab-order tab has no highlighted state, and its click is wired through
 * its image view rather than its frame.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.BottomMenuFace;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.CubeFragment;

/**
 * 底部菜单Fragment
 */
public class BottomMenuFragment extends CubeFragment implements View.OnClickListener {
    /**
     * Callback target for tab clicks. It stays null unless the hosting activity implements
     * BottomMenuFace, and onClick calls it without a check.
     */
    private BottomMenuFace face;
	/**
	 * 首页
	 */
	private FrameLayout homepage;
	/**
	 * 订单
	 */
	private FrameLayout order;
	/**
	 * 抢单
	 */
	private FrameLayout grabOrder;
	/**
	 * 消息
	 */
	private FrameLayout message;
	/**
	 * 我的
	 */
	private FrameLayout mine;
	
	/**
	 * 首页图标
	 */
	private ImageView homepageImg;
	/**
	 * 订单图标
	 */
	private ImageView orderImg;
	/**
	 * 抢单图标
	 */
	private ImageView grabOrderImg;
	/**
	 * 消息图标
	 */
	private ImageView messageImg;
	/**
	 * 我的图标
	 */
	private ImageView mineImg;

	private TextView homepageText;
	private TextView orderText;
	private TextView messageText;
	private TextView mineText;

    /**
     * 首页数量
     */
    private TextView homepageNum;
    /**
     * 订单数量
     */
    private TextView orderNum;
    /**
     * 消息数量
     */
    private TextView messageNum;
    /**
     * 我的数量
     */
    private TextView mineNum;

    /**
     * CubeFragment requires this method, but the view actually shown comes from the onCreateView
     * override below, which inflates the layout itself.
     */
    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
       return null;
    }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// attachToRoot is false so that the fragment manager, not the inflater, adds the view to
		// the container.
		View view = inflater.inflate(R.layout.bottom_menu_fragment, container, false);
        return view;
	}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookups run here because onCreateView has already returned the inflated tree;
        // changeBottomMenu and onClick both depend on these fields being filled.
        init(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instance check keeps a host that does not implement the interface from causing a
        // ClassCastException; such a host leaves face null.
        if (activity instanceof BottomMenuFace) {
            face = (BottomMenuFace) activity;
        }

    }

    private void init(View view) {
        homepage = findView(view, R.id.homepage_bottomMenuFragment);
        order = findView(view, R.id.order_bottomMenuFragment);
        grabOrder = findView(view, R.id.grabOrder_bottomMenuFragment);
		message = findView(view,R.id.message_bottomMenuFragment);
        mine = findView(view,R.id.mine_bottomMenuFragment);

        homepageImg = findView(view, R.id.homepageImg_bottomMenuFragment);
        orderImg = findView(view, R.id.orderImg_bottomMenuFragment);
        grabOrderImg = findView(view, R.id.grabOrderImg_bottomMenuFragment);
        messageImg = findView(view, R.id.messageImg_bottomMenuFragment);
        mineImg = findView(view, R.id.mineImg_bottomMenuFragment);
        homepageText = findView(view, R.id.homepageText_bottomMenuFragment);
        orderText = findView(view, R.id.orderText_bottomMenuFragment);
        messageText = findView(view, R.id.messageText_bottomMenuFragment);
        mineText = findView(view, R.id.mineText_bottomMenuFragment);
        homepageNum = findView(view, R.id.homepageNum_bottomMenuFragment);
        orderNum = findView(view, R.id.orderNum_bottomMenuFragment);
        messageNum = findView(view, R.id.messageNum_bottomMenuFragment);
        mineNum = findView(view, R.id.mineNum_bottomMenuFragment);

        // The fragment handles all five clicks itself and onClick tells them apart by view id, so
        // each id registered here needs a matching case there.
        homepage.setOnClickListener(this);
        order.setOnClickListener(this);
        // The listener is on the grab-order icon, so onClick matches the icon's id, not the
        // frame's.
        grabOrderImg.setOnClickListener(this);
		message.setOnClickListener(this);
        mine.setOnClickListener(this);
    }

    /**
     * Resets all four highlightable tabs to a black icon and black text, then highlights only the
     * tab whose frame id is passed, so at most one tab ends up orange. An id that is not in the
     * switch, such as the grab-order icon's, leaves every tab black. It must run after init
     * because it uses the looked-up views.
     */
    public void changeBottomMenu(int viewId){
        homepageImg.setImageResource(R.mipmap.index_black);
        orderImg.setImageResource(R.mipmap.order_black);
        messageImg.setImageResource(R.mipmap.message_black);
        mineImg.setImageResource(R.mipmap.mine_black);

        // getResources needs the fragment to be attached to an activity; calling it while detached
        // throws.
        homepageText.setTextColor(getResources().getColor(R.color.black_color));
        orderText.setTextColor(getResources().getColor(R.color.black_color));
        messageText.setTextColor(getResources().getColor(R.color.black_color));
        mineText.setTextColor(getResources().getColor(R.color.black_color));

        switch (viewId){
            case R.id.homepage_bottomMenuFragment:
                homepageImg.setImageResource(R.mipmap.index);
                homepageText.setTextColor(getResources().getColor(R.color.orange_bg));
                break;
            case R.id.order_bottomMenuFragment:
                orderImg.setImageResource(R.mipmap.order);
                orderText.setTextColor(getResources().getColor(R.color.orange_bg));
                break;
            case R.id.message_bottomMenuFragment:
                messageImg.setImageResource(R.mipmap.message);
                messageText.setTextColor(getResources().getColor(R.color.orange_bg));
                break;
            case R.id.mine_bottomMenuFragment:
                mineImg.setImageResource(R.mipmap.mine);
                mineText.setTextColor(getResources().getColor(R.color.orange_bg));
                break;
        }
    }

	@Override
	public void onClick(View v) {
		// Only the home tab repaints the bar here. The other tabs only notify the host, so their
		// highlight has to come from a separate changeBottomMenu call.
		switch (v.getId()) {
            case R.id.homepage_bottomMenuFragment: // 首页
                changeBottomMenu(v.getId());
                face.index();
			    // The event id string is the key the analytics events are recorded under, so
			    // changing it records clicks under a new event.
			    MobclickAgent.onEvent(getContext(),"index");//底部菜单事件
				break;
            case R.id.order_bottomMenuFragment: // 订单
                face.order();
                MobclickAgent.onEvent(getContext(),"index_order");//底部菜单事件
                break;
            case R.id.grabOrderImg_bottomMenuFragment: // 抢单
                face.grabOrder();
                MobclickAgent.onEvent(getContext(),"index_rob_order");//底部菜单事件
                break;
			case R.id.message_bottomMenuFragment: // 消息
                face.message();
			    MobclickAgent.onEvent(getContext(),"index_mssage");//底部菜单事件
				break;
            case R.id.mine_bottomMenuFragment: // 我的
                face.mine();
                MobclickAgent.onEvent(getContext(),"index_my");//底部菜单事件
                break;
		}
	}
}
