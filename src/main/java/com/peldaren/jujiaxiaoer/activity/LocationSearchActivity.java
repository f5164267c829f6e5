package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.LocationSearchAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Changes the delivery address of the order passed as "mOrderId": the typed text is looked up as
 * AMap input tips, the picked tip is the new address, and "确定" sends it; the screen closes with
 * RESULT_OK once the server has taken it.
 */
public class LocationSearchActivity extends BaseActivity {

    /**
     * mapView is the only view here bound by annotation that also needs its lifecycle forwarded,
     * from onCreate through onDestroy.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map)
    MapView mapView;

    private EditText etSearch;
    private TextView tvSelectedAddress;
    private ListView lvTips;
    private CustomProgressDialog progressDialog;

    private String mOrderId;
    /**
     * Tips shown in lvTips, all with a non-null point. A list position is the index used on item
     * click.
     */
    private List<Tip> mTips = new ArrayList<>();
    /**
     * Null until a tip is picked. Once set, it is always taken from mTips, so it has a point.
     */
    private Tip mSelectedTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super, because mapView is a bound field and is only set once the views are bound.
        // AMap's MapView needs every lifecycle call forwarded, starting here with the saved state.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Sent as orderId unchanged. It is null when the starter gave no such extra.
        mOrderId = getIntent().getStringExtra("mOrderId");
        tvTitle.setText("修改地址");
        tvRight.setText("确定");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSelectedAddress = (TextView) findViewById(R.id.tv_selected_address);
        lvTips = (ListView) findViewById(R.id.lv_tips);
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mTips, the same list the current adapter was built from.
                mSelectedTip = mTips.get(position);
                tvSelectedAddress.setText(addressOf(mSelectedTip));
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // Clearing the box starts no search, so the last tips stay on screen.
                if (!TextUtils.isEmpty(keyword)) {
                    searchTips(keyword);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Asks AMap for input tips of keyword; only tips with a position can be an address.
     */
    private void searchTips(final String keyword) {
        Inputtips inputtips = new Inputtips(this, new InputtipsQuery(keyword, ""));
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int code) {
                // The reply arrives asynchronously and may come after the screen has started
                // closing.
                if (isFinishing()) {
                    return;
                }
                // 1000 is AMap's success code. Any other code, or no list, leaves the current tips
                // in place.
                if (code != 1000 || list == null) {
                    return;
                }
                // A new list rather than clear(), so the old adapter's list is not changed while
                // the new adapter is set.
                mTips = new ArrayList<>();
                for (Tip tip : list) {
                    // updateAddress reads the point's coordinates, so tips without one are
                    // dropped.
                    if (tip.getPoint() != null) {
                        mTips.add(tip);
                    }
                }
                lvTips.setAdapter(new LocationSearchAdapter(mContext, R.layout.route_inputs, mTips, keyword));
            }
        });
        inputtips.requestInputtipsAsyn();
    }

    private String addressOf(Tip tip) {
        // District, address and name are joined with no separator, each through
        // formatNullStringEmpty. For example, "X区" + "Y路1号" + "Z大厦" gives "X区Y路1号Z大厦". The same
        // text is shown and sent.
        return FormatUtils.formatNullStringEmpty(tip.getDistrict()) + FormatUtils.formatNullStringEmpty(tip.getAddress())
                + FormatUtils.formatNullStringEmpty(tip.getName());
    }

    @OnClick({R.id.iv_back, R.id.lay_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_right:
                if (mSelectedTip == null) {
                    ToastUtils.toast(mContext, "请选择新的地址");
                    return;
                }
                // mSelectedTip always has a point here, because only filtered tips can be picked.
                updateAddress(mSelectedTip);
                break;
        }
    }

    private void updateAddress(Tip tip) {
        // Dismissed on both the finish path and the fail path below.
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                progressDialog.dismiss();
                // Only a successful reply closes the screen. Otherwise the server's message is
                // shown and another tip can be picked.
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                // The anonymous TypeToken keeps the generic type, so Gson builds a LoadResult
                // rather than a bare map.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPDATE_DELIVERY_ADDRESS());
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", mOrderId);
        params.put("address", addressOf(tip));
        params.put("adcode", tip.getAdcode());
        params.put("longitude", tip.getPoint().getLongitude());
        params.put("latitude", tip.getPoint().getLatitude());
        // The whole map goes as the single "byteData" entry. Longitude and latitude come from the
        // same tip as address and adcode.
        requestData.addPostData("byteData", params);
        request.send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the map can restore its state in the next onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds (clears) mapView.
        mapView.onDestroy();
        super.onDestroy();
    }
}
