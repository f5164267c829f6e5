/*
 * Builds a withdrawal screen with a help icon in the header, a swipeable stack of bank cards, and
 * an amount field. The cards come from the fixed bankName array; each swipe removes the top card,
 * and the stack is topped up with another round when the view reports it is nearly empty. Pressing
 * the withdraw button with a non-empty amount returns the amount to the host activity through
 * popTopFragment. onAttach must have run before a click, because the click uses the stored
 * activity.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.InnerAdapter;
import com.peldaren.jujiaxiaoer.flingswipe.SwipeFlingAdapterView;
import com.peldaren.jujiaxiaoer.model.BankCard;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.mints.base.MintsBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawFragment extends BlackTitleBaseFragment implements SwipeFlingAdapterView.onFlingListener, SwipeFlingAdapterView.OnItemClickListener, View.OnClickListener {
    private SwipeFlingAdapterView swipe_view;
    private List<BankCard> dataList;
    private InnerAdapter adapter;
    /**
     * Each initData call appends one card per name here, so five cards per call.
     */
    private String[] bankName = {"中国银行", "工商银行", "农业银行", "建设银行", "交通银行"};
    private MintsBaseActivity activity;
    private EditText et_withdrawNum;
    private TextView tv_withDraw;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_withdraw, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("提现");
        getTitleHeaderBar().getRightTextView().setVisibility(View.GONE);
        getTitleHeaderBar().getRightImageView().setImageResource(R.mipmap.wallet_wenhao);
        getTitleHeaderBar().getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // dataList must exist before initData appends to it, and initView then hands this same
        // list to InnerAdapter.
        dataList = new ArrayList<>();
        initData();
        initView(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails if the host is not a MintsBaseActivity; the reference is needed for
        // popTopFragment in onClick.
        this.activity = (MintsBaseActivity) activity;
    }

    private void initView(View view) {
        swipe_view = findView(view, R.id.swipe_view);
        tv_withDraw = findView(view, R.id.tv_withDraw);
        et_withdrawNum = findView(view, R.id.et_withdrawNum);
        adapter = new InnerAdapter(dataList);
        swipe_view.setAdapter(adapter);
        swipe_view.setFlingListener(this);
        swipe_view.setOnItemClickListener(this);
        tv_withDraw.setOnClickListener(this);
    }

    private void initData() {
        // Appends without clearing: the first call gives five cards, and each refill adds five
        // more after whatever is left.
        for (int i = 0; i < bankName.length; i++) {
            BankCard card = new BankCard();
            card.setBank(bankName[i]);
            dataList.add(card);
        }
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // Called by the swipe view when the top card leaves, so index 0 is always the card just
        // swiped.
        adapter.remove(0);
    }

    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {

    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // Appends another round of five cards to dataList, with the same bank names in the same
        // order.
        initData();
    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollYProgressPercent) {

    }


    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
    }

    @Override
    public void onClick(View v) {
        // Only the withdraw button is routed to this listener.
        if (v.getId() == R.id.tv_withDraw) {
            String money = et_withdrawNum.getText().toString();
            // Only emptiness is checked; otherwise the text is sent exactly as typed, e.g. "100.5"
            // goes into the map as that string.
            if (TextUtils.isEmpty(money)) {
                ToastUtils.toast(getContext(), "请先输入提现金额");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("withdrawMoney", money);
                // The amount travels under the key "withdrawMoney" in the map given to the host
                // activity's popTopFragment.
                activity.popTopFragment(map);
            }
        }
    }
}
