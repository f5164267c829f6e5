/*
 * Shows a screen for picking one extra-service type from four categories and returns the choice to
 * the caller. initView reads any previously chosen item from the launching intent, looks up the
 * four section layouts and grids, and starts queryService. When the request succeeds, each
 * non-null list (BYLM, PSLM, AZLM, ORLM) gets an adapter and any item whose id matches the
 * incoming choice is marked selected; a null list hides its section. Tapping a grid item goes
 * through setAdapterView, which moves the selection flag to that item, puts it in the result
 * intent and finishes the activity.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.OrderDictionaryInfoAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.OrderDictionaryInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

public class OrderDictionaryInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Response payload holding the four item lists; it is null until onRequestFinish succeeds and
     * is reused by setAdapterView to clear and set selection flags.
     */
    private OrderDictionaryInfoBean datas;

    private LinearLayout layCarry;
    private LinearLayout layDistribution;
    private LinearLayout layInstall;
    private LinearLayout layOther;
    private GridView gridCarry;
    private GridView gridDistribution;
    private GridView gridInstall;
    private GridView gridOther;
    private OrderDictionaryInfoAdapter carryAdapter;
    private OrderDictionaryInfoAdapter distributionAdapter;
    private OrderDictionaryInfoAdapter installAdapter;
    private OrderDictionaryInfoAdapter otherAdapter;

    /**
     * Holds the incoming choice from the intent at first and is overwritten with the tapped item,
     * which becomes the returned result.
     */
    private OrderDictionaryInfoBean.CurrencyBean currencyBean;

    private CustomProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setListener below needs the grid fields to be assigned by initView before it runs, or
        // registering the click listeners throws a NullPointerException.
        super.onCreate(savedInstanceState);

        setListener();
    }

    @Override
    public void initView() {
        // The extra may be absent, leaving this null; queryService then marks no item as
        // preselected.
        currencyBean = (OrderDictionaryInfoBean.CurrencyBean) getIntent().getSerializableExtra("currencyBean");

        //        初始化加载框
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);

        tvTitle.setText("选择类型");
        //        四个项目所在的布局
        layCarry = (LinearLayout) findViewById(R.id.lay_carry);
        layDistribution = (LinearLayout) findViewById(R.id.lay_distribution);
        layInstall = (LinearLayout) findViewById(R.id.lay_install);
        layOther = (LinearLayout) findViewById(R.id.lay_other);
        //        四个项目对应的显示   grid
        gridCarry = (GridView) findViewById(R.id.grid_carry);
        gridDistribution = (GridView) findViewById(R.id.grid_distribution);
        gridInstall = (GridView) findViewById(R.id.grid_install);
        gridOther = (GridView) findViewById(R.id.grid_other);
        // A transparent selector hides the grid's own press highlight, so the select flag on each
        // item carries the visible selection state instead.
        gridCarry.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridDistribution.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridInstall.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridOther.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Started last because the response callback writes into the grids and section layouts
        // looked up above.
        queryService();

    }

    @Override
    protected void initData() {

    }

    /**
     * Each grid passes a fixed type index to setAdapterView: 0 for the carry grid (BYLM), 1 for
     * distribution (PSLM), 2 for install (AZLM) and 3 for other (ORLM).
     */
    public void setListener() {
        //        搬运项目    条目点击事件
        gridCarry.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                setAdapterView(0, position);
            }
        });
        //        配送项目   条目点击事件
        gridDistribution.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                setAdapterView(1, position);
            }
        });
        //        安装项目   条目点击事件
        gridInstall.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                setAdapterView(2, position);

            }
        });
        //       其他项目     条目点击事件
        gridOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                setAdapterView(3, position);
            }
        });

    }

    /**
     * @param type     条目所属类型
     * @param position 条目所在位置
     */
    public void setAdapterView(int type, int position) {
        //        遍历 list   ----设置  选中状态  为 false
        for (int i = 0, size = datas.getBYLM() == null ? 0 : datas.getBYLM().size(); i < size; i++) {
            datas.getBYLM().get(i).setSelect(false);
        }
        for (int i = 0, size = datas.getPSLM() == null ? 0 : datas.getPSLM().size(); i < size; i++) {
            datas.getPSLM().get(i).setSelect(false);
        }
        for (int i = 0, size = datas.getAZLM() == null ? 0 : datas.getAZLM().size(); i < size; i++) {
            datas.getAZLM().get(i).setSelect(false);
        }
        for (int i = 0, size = datas.getORLM() == null ? 0 : datas.getORLM().size(); i < size; i++) {
            datas.getORLM().get(i).setSelect(false);
        }
        // For example, tapping the third cell of the install grid gives type 2 and position 2, so
        // AZLM item 2 becomes currencyBean and is the only item flagged selected.
        switch (type) {
            case 0:
                currencyBean = datas.getBYLM().get(position);
                //                给选中的条目   设置为  选中
                datas.getBYLM().get(position).setSelect(true);
                break;
            case 1:
                currencyBean = datas.getPSLM().get(position);
                datas.getPSLM().get(position).setSelect(true);
                break;
            case 2:
                currencyBean = datas.getAZLM().get(position);
                datas.getAZLM().get(position).setSelect(true);
                break;
            case 3:
                currencyBean = datas.getORLM().get(position);
                datas.getORLM().get(position).setSelect(true);
                break;
        }
        //刷新 适配器
        if (carryAdapter != null) carryAdapter.notifyDataSetChanged();
        if (distributionAdapter != null) distributionAdapter.notifyDataSetChanged();
        if (installAdapter != null) installAdapter.notifyDataSetChanged();
        if (otherAdapter != null) otherAdapter.notifyDataSetChanged();

        //        传递  选中的条目的位置
        setResult(RESULT_OK, new Intent().putExtra("currencyBean", currencyBean));
        finish();

    }

    /**
     * @描述 获取 追加 项目类型
     */
    public void queryService() {
        Log.d("获取追加服务类型", "********");
        // Every outcome of the request, success or failure, dismisses this dialog in its callback.
        progressDialog.show();
        RequestHandler<LoadResult<OrderDictionaryInfoBean>> handler = new RequestHandler<LoadResult<OrderDictionaryInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<OrderDictionaryInfoBean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // A successful result replaces the whole data set; the four blocks below
                    // handle each list the same way and independently of each other.
                    datas = result.getData();

                    if (datas.getBYLM() != null) {
                        // Items are matched to the earlier choice by id rather than by position,
                        // so the preselection still holds if the server returns the items in a
                        // different order.
                        if (currencyBean != null) {
                            for (int i = 0, size = datas.getBYLM().size(); i < size; i++) {
                                if (datas.getBYLM().get(i).getId() == currencyBean.getId()) {
                                    datas.getBYLM().get(i).setSelect(true);
                                }

                            }
                        }

                        carryAdapter = new OrderDictionaryInfoAdapter(datas.getBYLM(), OrderDictionaryInfoActivity.this);
                        gridCarry.setAdapter(carryAdapter);
                    } else {
                        // A null list hides the whole section, including its grid, rather than
                        // showing an empty grid.
                        layCarry.setVisibility(View.GONE);
                    }
                    if (datas.getPSLM() != null) {
                        if (currencyBean != null) {
                            for (int i = 0, size = datas.getPSLM().size(); i < size; i++) {
                                if (datas.getPSLM().get(i).getId() == currencyBean.getId()) {
                                    datas.getPSLM().get(i).setSelect(true);
                                }

                            }
                        }

                        distributionAdapter = new OrderDictionaryInfoAdapter(datas.getPSLM(), OrderDictionaryInfoActivity.this);
                        gridDistribution.setAdapter(distributionAdapter);
                    } else {
                        layDistribution.setVisibility(View.GONE);
                    }
                    if (datas.getAZLM() != null) {
                        if (currencyBean != null) {
                            for (int i = 0, size = datas.getAZLM().size(); i < size; i++) {
                                if (datas.getAZLM().get(i).getId() == currencyBean.getId()) {
                                    datas.getAZLM().get(i).setSelect(true);
                                }

                            }
                        }
                        installAdapter = new OrderDictionaryInfoAdapter(datas.getAZLM(), OrderDictionaryInfoActivity.this);
                        gridInstall.setAdapter(installAdapter);
                    } else {
                        layInstall.setVisibility(View.GONE);
                    }
                    if (datas.getORLM() != null) {
                        if (currencyBean != null) {
                            for (int i = 0, size = datas.getORLM().size(); i < size; i++) {
                                if (datas.getORLM().get(i).getId() == currencyBean.getId()) {
                                    datas.getORLM().get(i).setSelect(true);
                                }

                            }
                        }
                        otherAdapter = new OrderDictionaryInfoAdapter(datas.getORLM(), OrderDictionaryInfoActivity.this);
                        gridOther.setAdapter(otherAdapter);
                    } else {
                        layOther.setVisibility(View.GONE);
                    }
                } else {
                    // On an unsuccessful result no adapters are set, so the grids stay empty and
                    // only the server's error message is shown.
                    ToastUtils.toast(OrderDictionaryInfoActivity.this, result.getError_message());
                }


            }

            @Override
            public LoadResult<OrderDictionaryInfoBean> processOriginData (JsonData jsonData){
                Log.d("获取追加服务类型...", jsonData.toString());
                // The TypeToken keeps the generic parameter, so Gson builds the nested
                // OrderDictionaryInfoBean inside LoadResult instead of a plain map.
                LoadResult<OrderDictionaryInfoBean> result = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<OrderDictionaryInfoBean>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail (FailData failData){
                progressDialog.dismiss();
            /*
             * 自己在处理异常, 不交给 RequestHandlerPool 中的 exceptionHandler
             */
                RequestExceptionHandler handler = new RequestExceptionHandler(OrderDictionaryInfoActivity.this);
                // Failures such as network errors reach this path rather than onRequestFinish, so
                // no toast from result is shown here.
                handler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<OrderDictionaryInfoBean>> request = new SimpleRequest<LoadResult<OrderDictionaryInfoBean>>(handler);
        // The request is sent with no parameters beyond this URL, so the same list is fetched
        // whatever choice was passed in.
        request.getRequestData().setRequestUrl(HttpUrls.ORDER_DICTIONARY_INFO());
        request.send();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activityorder_dictionary_info;
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler; leaving this way sets no result, so the
        // caller gets no selected item.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }
}
