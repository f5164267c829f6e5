/*
 * Shows a list of progress records for the id passed in the intent, with an optional hint banner
 * the user can close. initView reads the "id" and "hint" extras, fills the banner and attaches a
 * RefundRecordAdapter to the ListView. initData requests ABNORMAL_NODE with that id and hands the
 * parsed list to the adapter, so it needs mId set by initView first. The back icon finishes the
 * screen and the hint's close icon hides the banner.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.RefundRecordAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.RefundRecordBean;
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
import java.util.List;

public class AbnormalNodeActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.lay_hint)
    LinearLayout layHint;
    private String mId;
    private List<RefundRecordBean> dataList = new ArrayList<>();
    private RefundRecordAdapter mAdapter;
    /**
     * Replaced by the "hint" extra, which is null when absent; FormatUtils handles it as passed.
     */
    private String strHint = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_node;
    }

    @Override
    public void initView() {
        mId = getIntent().getStringExtra("id");
        strHint = getIntent().getStringExtra("hint");
        tvHint.setText(FormatUtils.formatNullString(strHint));
        // The banner's visibility follows strHint through FormatUtils.
        FormatUtils.setViewIsShowString(layHint, strHint);
        tvTitle.setText("进度查询");
        mAdapter = new RefundRecordAdapter(this, dataList);
        listview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        RequestHandler handler = new RequestHandler<LoadResult<List<RefundRecordBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<RefundRecordBean>> loadResult) {
                if (loadResult.isSuccess()) {
                    // The server list replaces dataList rather than adding to it, and the adapter
                    // gets the new list.
                    dataList = loadResult.getData();
                    mAdapter.setDatas(dataList);
                } else {
                    // On a server error the list keeps what it had and only a toast is shown.
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<RefundRecordBean>> processOriginData(JsonData jsonData) {
                //解析json
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<RefundRecordBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ABNORMAL_NODE());
        // The id from the intent is sent as the "id" query parameter.
        requestData.addQueryData("id", mId);
        request.send();
    }

    @OnClick({R.id.iv_back, R.id.iv_choose_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_hint:
                // The banner is hidden for this screen only; nothing records the dismissal.
                layHint.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
