/*
 * Runs a three-step province, city and district picker in a bottom sheet. onCreate lays out the
 * window, and initView starts with the top-level request. Each successful response advances
 * curSelected by one and refills the shared adapter, so curSelected names the level whose items
 * are on screen. A tap records the item, shows its name in that level's header and asks for its
 * children. At level three the dialog closes and hands the three picked areas to the face
 * callback. While a request is running, a progress dialog shows and the list ignores taps.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.AreaBean;
import com.peldaren.jujiaxiaoer.face.ChooseThreeAddressFace;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class ChooseThreeAddressDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives the finished pick; its method is called once, after dismiss, with the accumulated
     * list.
     */
    private ChooseThreeAddressFace face;

    public ChooseThreeAddressDialog(Context context, ChooseThreeAddressFace face) {
        super(context);
        this.context = context;
        this.face = face;
    }

    private Context context;
    private ListView lv_address;
    private TextView tv_address_provice;
    private TextView tv_address_city;
    private TextView tv_address_district;
    private ImageView iv_dismiss;
    /**
     * The adapter is built over this list, which stays empty; each response replaces the adapter's
     * list instead of filling this one.
     */
    private List<AreaBean> addressList = new ArrayList<AreaBean>();
    /**
     * Holds one picked area per completed level, in level order.
     */
    private List<AreaBean> chooseAddressList = new ArrayList<AreaBean>();
    private GetAdapter adapter;
    private AreaBean curAddress;
    /**
     * 0 until the first request succeeds, then 1 for provinces, 2 for cities and 3 for districts;
     * both the tap handler and the row alignment read it.
     */
    private int curSelected = 0;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView is called below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.choose_three_address_dialog);
        initView();
    }

    private void initView() {
        progressDialog = new CustomProgressDialog(context, "", R.anim.frame);
        iv_dismiss = (ImageView) findViewById(R.id.iv_dismiss);
        tv_address_provice = (TextView) findViewById(R.id.tv_address_provice);
        tv_address_city = (TextView) findViewById(R.id.tv_address_city);
        tv_address_district = (TextView) findViewById(R.id.tv_address_district);
        lv_address = (ListView) findViewById(R.id.lv_address);
        iv_dismiss.setOnClickListener(this);
        lv_address.setOnItemClickListener(itemClickListener);
        adapter = new GetAdapter(addressList);
        lv_address.setAdapter(adapter);
        // The top level is fetched with this fixed parent number; its response moves curSelected
        // from 0 to 1.
        getData("10000");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // For example, a city tap at level 2 with [province, old city] in the list removes the
            // old city, appends the new one and requests its districts.
            curAddress = adapter.getItem(position);
            String areaName = curAddress.getAreaName();
            // Each tap drops any pick already made on this level and appends, so the list holds
            // exactly province, city and district in that order when the callback fires at level 3.
            while (!chooseAddressList.isEmpty() && chooseAddressList.size() >= curSelected) {
                chooseAddressList.remove(chooseAddressList.size() - 1);
            }
            chooseAddressList.add(curAddress);
            // No branch handles level 0, and none is needed, since the list is still empty then
            // and cannot be tapped.
            if (curSelected == 1) {
                tv_address_provice.setText(areaName);
                tv_address_city.setVisibility(View.VISIBLE);
                // The next level is requested with the chosen area's number; the list is disabled
                // until it answers.
                getData(curAddress.getAreaNo());
            } else if (curSelected == 2) {
                tv_address_city.setText(areaName);
                tv_address_district.setVisibility(View.VISIBLE);
                getData(curAddress.getAreaNo());
            } else if (curSelected == 3) {
                tv_address_district.setText(areaName);
                // Dismiss comes before the callback, so the progress dialog is already hidden when
                // the caller takes over.
                dismiss();
                face.chooseThreeAddress(chooseAddressList);
            }
        }
    };

    private void getData(String parentNo) {
        progressDialog.show();
        // Disabling the list stops a second tap from starting a parallel request that would
        // advance curSelected twice.
        lv_address.setEnabled(false);
        RequestHandler<LoadResult<List<AreaBean>>> handler = new RequestHandler<LoadResult<List<AreaBean>>>() {

            @Override
            public LoadResult<List<AreaBean>> processOriginData(JsonData originData) {
                // The TypeToken keeps the generic List<AreaBean> element type, so Gson builds
                // AreaBean objects rather than plain maps.
                LoadResult<List<AreaBean>> data = new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<List<AreaBean>>>() {
                }.getType());
                return data;
            }

            @Override
            public void onRequestFinish(LoadResult<List<AreaBean>> jsonData) {
                progressDialog.dismiss();
                lv_address.setEnabled(true);
                if (jsonData.isSuccess()) {
                    // Only a successful response moves to the next level. The increment comes
                    // before the refresh, so new rows are drawn with the new level's alignment.
                    curSelected++;
                    if (curSelected == 1 || curSelected == 2 || curSelected == 3) {
                        List<AreaBean> addressList = jsonData.getData();
                        adapter.refreshAdapter(addressList);
                    }
                } else {
                    // An unsuccessful result ends the whole pick with a retry message, and no
                    // callback is made.
                    ToastUtils.toast(context, "区域信息获取失败，请重试！");
                    dismiss();
                }
            }

            @Override
            public void onRequestFail(FailData data) {
                // On a request failure the dialog stays at its current level with the old items,
                // so tapping again repeats the same request.
                progressDialog.dismiss();
                lv_address.setEnabled(true);
                new RequestExceptionHandler(getContext()).handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        request.getRequestData().setRequestUrl(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST() + "?parentNo=" + parentNo);
        request.send();
    }

    /**
     * Shows one row per AreaBean name, reusing recycled row views when the list passes one in.
     */
    class GetAdapter extends BaseAdapter {

        private List<AreaBean> AreaBeans = new ArrayList<AreaBean>();

        public GetAdapter(List<AreaBean> addressList) {
            this.AreaBeans = addressList;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.address_show_adapter, viewGroup, false);
            }
            TextView tv_address = (TextView) view.findViewById(R.id.tv_show_address);
            tv_address.setText(AreaBeans.get(i).getAreaName());
            // Row text is aligned left, centered or right for levels 1, 2 and 3.
            if (curSelected == 1) {
                tv_address.setGravity(Gravity.LEFT);
            } else if (curSelected == 2) {
                tv_address.setGravity(Gravity.CENTER);
            } else if (curSelected == 3) {
                tv_address.setGravity(Gravity.RIGHT);
            }
            return view;
        }

        @Override
        public int getCount() {
            return AreaBeans.size();
        }

        @Override
        public AreaBean getItem(int i) {
            return AreaBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Swaps in the response list as given and redraws the rows.
         */
        public void refreshAdapter(List<AreaBean> addressList) {
            this.AreaBeans = addressList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        progressDialog.dismiss();
    }
}
