/*
 * Lets the user pick a repair part type and then a count, and posts the pair to get a price. On
 * creation it configures a bottom, full-width window, finds the views and fetches the type list
 * from the server into the first ListView. Choosing a type hides that list and shows the count
 * list; choosing a count posts the type and count. On success it passes the returned string to the
 * FixOfferDialogFace and dismisses. tv_clean returns the user to the type step, and the shared
 * progressDialog is shown around each request.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.FixOfferAdapter;
import com.peldaren.jujiaxiaoer.face.FixOfferDialogFace;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.RepairListModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class FixOfferDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Context context;
    private ListView lv_nums;
    private TextView tv_choosedType;
    private ListView lv_goodsTypes;
    private FixOfferAdapter typeAdapter, numAdapter;
    private List<String> nums;
    private TextView tv_goodsTypeLabel, tv_numLabel, tv_clean;
    private ImageView cancel;
    private CustomProgressDialog progressDialog;
    /**
     * Holds the type chosen in the first step; tv_clean resets it to "", and it is read when a
     * count is picked.
     */
    private String chooedType;
    /**
     * Receives the server's price string after a successful commit.
     */
    private FixOfferDialogFace face;

    public FixOfferDialog(Context context, FixOfferDialogFace face) {
        super(context);
        this.context = context;
        this.face = face;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView below, or the platform throws; here
        // the window is configured in onCreate rather than in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.fix_dialog);
        initView();
    }

    private void initView() {
        // One progress dialog is reused for both the list query and the commit.
        progressDialog = new CustomProgressDialog(context, "加载中...", R.anim.frame);
        tv_goodsTypeLabel = (TextView) findViewById(R.id.tv_goodsTypeLabel);
        tv_numLabel = (TextView) findViewById(R.id.tv_numLabel);
        tv_choosedType = (TextView) findViewById(R.id.tv_choosedType);
        lv_goodsTypes = (ListView) findViewById(R.id.lv_goodsTypes);
        lv_nums = (ListView) findViewById(R.id.lv_nums);
        cancel = (ImageView) findViewById(R.id.cancel);
        tv_clean = (TextView) findViewById(R.id.tv_clean);
        initData();
        // The count list gets its own adapter, built with null data; the type adapter is created
        // only once queryData succeeds.
        numAdapter = new FixOfferAdapter(null, context);
        lv_nums.setAdapter(numAdapter);
        lv_goodsTypes.setOnItemClickListener(this);
        lv_nums.setOnItemClickListener(this);
        cancel.setOnClickListener(this);
        tv_clean.setOnClickListener(this);
        // Starts the fetch last, after all listeners are attached.
        queryData();
    }

    private void initData() {
        nums = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            nums.add("" + i);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener and are told apart by view id.
        switch (parent.getId()) {
            case R.id.lv_goodsTypes:
                // Step one: the tapped type replaces the type list and its label, and the count
                // list appears.
                String type = typeAdapter.getItem(position);
                tv_goodsTypeLabel.setVisibility(View.INVISIBLE);
                tv_choosedType.setVisibility(View.VISIBLE);
                tv_choosedType.setText(type);
                lv_goodsTypes.setVisibility(View.GONE);
                tv_numLabel.setVisibility(View.VISIBLE);
                lv_nums.setVisibility(View.VISIBLE);
                chooedType = type;

                break;
            case R.id.lv_nums:
                // Step two: the tapped count and the stored type are sent together in one request.
                FixPriceCommit serviceNUM = new FixPriceCommit();
                serviceNUM.serviceNUM = numAdapter.getItem(position);
                serviceNUM.servicePJC = chooedType;
                commit(serviceNUM);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Undoes the type choice and restores the screen to the first step.
            case R.id.tv_clean:
                tv_goodsTypeLabel.setVisibility(View.VISIBLE);
                tv_choosedType.setVisibility(View.GONE);
                lv_goodsTypes.setVisibility(View.VISIBLE);
                tv_numLabel.setVisibility(View.GONE);
                lv_nums.setVisibility(View.GONE);
                chooedType = "";
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * Shows the progress dialog, fetches the repair list and binds it to lv_goodsTypes. A failed
     * result toasts the server's error_message, and a transport failure goes to
     * RequestExceptionHandler. Each path dismisses the progress dialog first.
     */
    private void queryData() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<List<RepairListModel>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<RepairListModel>> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    typeAdapter = new FixOfferAdapter(data.getData(), context);
                    lv_goodsTypes.setAdapter(typeAdapter);

                } else {
                    ToastUtils.toast(context, data.getError_message());
                }

            }

            @Override
            public LoadResult<List<RepairListModel>> processOriginData(JsonData data) {
                Log.d("发起异常列表", data.toString());
                Gson gson = new Gson();
                LoadResult<List<RepairListModel>> result = gson
                        .fromJson(data.toString(), new TypeToken<LoadResult<List<RepairListModel>>>() {
                        }.getType());
                return result;

            }

            @Override
            public void onRequestFail(FailData data) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(context);
                handler.handlerException(data);
            }
        };

        SimpleRequest<LoadResult<List<RepairListModel>>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.FIND_REPAIRLIST());
        request.send();
    }

    /**
     * Posts the choice under the key byteData. The dialog closes only on a successful result, so
     * an error toast leaves the user on the count step to try again.
     */
    private void commit(FixPriceCommit serviceNUM) {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    face.choosedFixOffer(data.getData());
                    dismiss();
                } else {
                    ToastUtils.toast(context, data.getError_message());
                }

            }

            @Override
            public LoadResult<String> processOriginData(JsonData data) {
                Log.d("发起异常列表", data.toString());
                Gson gson = new Gson();
                LoadResult<String> result = gson
                        .fromJson(data.toString(), new TypeToken<LoadResult<String>>() {
                        }.getType());
                return result;

            }

            @Override
            public void onRequestFail(FailData data) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(context);
                handler.handlerException(data);
            }
        };

        SimpleRequest<LoadResult<String>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.FIND_FIXPRICE());
        data.addPostData("byteData", serviceNUM);
        request.send();

    }

    /**
     * Holder for the two posted values: servicePJC takes the chosen type and serviceNUM the tapped
     * count.
     */
    class FixPriceCommit {
        String servicePJC;
        String serviceNUM;
    }
}
