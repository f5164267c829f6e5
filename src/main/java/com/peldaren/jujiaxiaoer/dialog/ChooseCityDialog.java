/*
 * A bottom-anchored dialog for picking a province and then a city from area lists loaded from the
 * server. Creating it loads the top level with parent number "10000". Tapping a province stores
 * it, switches to the city list and loads that province's children. Tapping a city builds a
 * ChoosedCity from both picks, hands it to the ChooseCityFace callback and closes the dialog. Both
 * loads share one progress dialog, and each response replaces the provinces or citys list before
 * both adapters are refreshed.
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
import com.peldaren.jujiaxiaoer.face.ChooseCityFace;
import com.peldaren.jujiaxiaoer.model.ChoosedCity;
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

public class ChooseCityDialog extends Dialog implements View.OnClickListener{
    private ImageView iv_dismiss;
    private TextView tv_province;
    private ImageView iv_provinceIcon;
    private TextView tv_city;
    private ImageView iv_cityIcon;

    private ListView lv_address;
    private ListView lv_city;

    /**
     * curProvince is set only by a province tap, and the city tap reads it, so a city pick depends
     * on the city list having been filled from a chosen province.
     */
    private AreaBean curProvince;
    private AreaBean curCity;

    /**
     * adapter feeds provinces into lv_address, and adapters feeds citys into lv_city.
     */
    private GetAdapter adapter;
    private GetAdapter adapters;

    private List<AreaBean> provinces = new ArrayList<>();
    private List<AreaBean> citys = new ArrayList<>();

    private Context context;
    /**
     * Set to 1 while the province list is active and 2 for the city list; showView and the load
     * callback keep it in step with the list on screen.
     */
    private int curSelected = 1;
    private ChooseCityFace face;
    /**
     * Created in initView during onCreate; getData shows it, and both the load callbacks and
     * dismiss hide it.
     */
    private CustomProgressDialog progressDialog;

    public ChooseCityDialog(Context context,ChooseCityFace face) {
        super(context);
        this.context = context;
        this.face = face;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);//设置窗口背景
        // Zero decor padding, MATCH_PARENT width, WRAP_CONTENT height and bottom gravity together
        // make the dialog span the screen edge to edge at the bottom and grow only as tall as its
        // content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.choose_city_dialog);
        // Runs after setContentView because findViewById needs the inflated layout.
        initView();
    }

    private void initView() {
        progressDialog = new CustomProgressDialog(context, "", R.anim.frame);
        iv_dismiss = (ImageView) findViewById(R.id.iv_dismiss);

        tv_province = (TextView) findViewById(R.id.tv_province);
        iv_provinceIcon = (ImageView) findViewById(R.id.iv_provinceIcon);
        tv_city = (TextView) findViewById(R.id.tv_city);
        iv_cityIcon = (ImageView) findViewById(R.id.iv_cityIcon);

        lv_address = (ListView) findViewById(R.id.lv_address);
        lv_city = (ListView) findViewById(R.id.lv_city);

        iv_dismiss.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);

        lv_address.setOnItemClickListener(itemClickListener);
        lv_city.setOnItemClickListener(itemClickListeners);

        // Each adapter keeps the list reference passed here; later loads assign new lists to the
        // fields and hand them over through refreshAdapter.
        adapter = new GetAdapter(provinces);
        lv_address.setAdapter(adapter);

        adapters = new GetAdapter(citys);
        lv_city.setAdapter(adapters);

        // Starts the first load of top-level areas as soon as the dialog is created.
        changeView(1);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_province:
                showView(1);
                break;
            case R.id.tv_city:
                showView(2);
                break;
        }
    }

    /**
     * Shows one list and hides the other. Case 1 clears both header texts, while case 2 clears
     * only the city text, so a chosen province name stays visible. Any other value just hides both
     * icons. INVISIBLE, unlike GONE, keeps the hidden view's space in the layout.
     */
    private void showView(int i) {
        //先隐藏两个图标
        iv_provinceIcon.setVisibility(View.GONE);
        iv_cityIcon.setVisibility(View.GONE);
        switch (i) {
            case 1:
                curSelected = 1;
                iv_provinceIcon.setVisibility(View.VISIBLE);
                lv_address.setVisibility(View.VISIBLE);
                tv_province.setVisibility(View.VISIBLE);

                lv_city.setVisibility(View.INVISIBLE);
                tv_city.setVisibility(View.INVISIBLE);
                tv_province.setText("");
                tv_city.setText("");
                break;
            case 2:
                curSelected = 2;
                iv_cityIcon.setVisibility(View.VISIBLE);
                lv_address.setVisibility(View.INVISIBLE);
                lv_city.setVisibility(View.VISIBLE);
                tv_city.setVisibility(View.VISIBLE);
                tv_city.setText("");
                break;
        }
    }

    /**
     * 点击对应的item显示与改变
     *
     * @param type
     */
    private void changeView(int type) {
        iv_provinceIcon.setVisibility(View.GONE);
        iv_cityIcon.setVisibility(View.GONE);

        switch (type) {
            case 1:
                // Loads the first level, and its result fills provinces.
                getData("10000",1);
                break;
            case 2:
                getData(curProvince.getAreaNo(), 2);
                choodedIsNull(2);
                break;
        }
    }

    /**
     * 判断是否有选中对应的地址
     *
     * @param level
     * @return 未选择省时为true
     */
    private boolean choodedIsNull(int level) {
        boolean isnull = false;
        // Only levels above 1 need a province, so level 1 always returns false.
        if (curProvince == null && level > 1) {
            ToastUtils.toast(context, "请先选择省");
            iv_provinceIcon.setVisibility(View.VISIBLE);
            isnull = true;
        }

        return isnull;
    }
    /**
     * Shows the progress dialog and requests the service-range list with areaNo as the parentNo
     * query parameter. areaType decides whether the result replaces provinces (1) or citys (2).
     */
    private void getData(String areaNo, final int areaType) {
        progressDialog.show();
        RequestHandler<LoadResult<List<AreaBean>>> handler = new RequestHandler<LoadResult<List<AreaBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<AreaBean>> loadResult) {
                progressDialog.dismiss();
                // On success the list for the loaded level is replaced and then both adapters are
                // refreshed; for the untouched level this just redraws the same list.
                if (loadResult.isSuccess()) {
                    List<AreaBean> areaBeans = loadResult.getData();
                    switch (areaType) {
                        case 1:
                            // Assigning a new list breaks the link to the list the adapter was
                            // built with, so the refreshAdapter call below is what makes the new
                            // rows appear.
                            provinces = areaBeans;
                            curSelected = 1;
                            iv_provinceIcon.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            citys = areaBeans;
                            iv_cityIcon.setVisibility(View.VISIBLE);
                            curSelected = 2;
                            break;
                    }
                    adapter.refreshAdapter(provinces);
                    adapters.refreshAdapter(citys);
                } else {
                    ToastUtils.toast(context, "区域信息获取失败，请重试！");
                    dismiss();
                }

            }

            @Override
            public LoadResult<List<AreaBean>> processOriginData(JsonData jsonData) {
                // Gson needs the TypeToken to keep the nested generic type; without it the inner
                // list would come back as untyped maps instead of AreaBean objects.
                LoadResult<List<AreaBean>> loadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<AreaBean>>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(getContext());
                exceptionHandler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<AreaBean>>> request = new SimpleRequest<>(handler);
        //处理URL
        String uri = HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST() + "?parentNo=" + areaNo;
        request.getRequestData().setRequestUrl(uri);

        request.send();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example trace: tapping row 2 stores provinces[2] as curProvince, writes its name
            // into the header, switches to the city list and loads that province's children.
            curProvince = adapter.getItem(position);
            String province = curProvince.getAreaName();
            tv_province.setText(province);
            // Runs after the province text is set and clears only tv_city, so the province name
            // stays on screen.
            showView(2);
            getData(adapter.getItem(position).getAreaNo(), 2);
        }
    };
    AdapterView.OnItemClickListener itemClickListeners = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The result carries both names and both area numbers; the callback runs before
            // dismiss is called.
            curCity = adapters.getItem(position);
            String city = curCity.getAreaName();
            tv_city.setText(city);
            ChoosedCity chooseAddressModel = new ChoosedCity();
            chooseAddressModel.setProvince(curProvince.getAreaName());
            chooseAddressModel.setProvinceNo(curProvince.getAreaNo());
            chooseAddressModel.setCity(curCity.getAreaName());
            chooseAddressModel.setCityNo(curCity.getAreaNo());
            face.choosedAddress(chooseAddressModel);
            ChooseCityDialog.this.dismiss();
        }
    };

    /**
     * A minimal ListView adapter over a list of AreaBean that shows only the area name in each
     * row. It reuses convertView but keeps no view holder, so findViewById runs for every row
     * bound.
     */
    class GetAdapter extends BaseAdapter {

        private List<AreaBean> AreaBeans = new ArrayList<>();

        public GetAdapter(List<AreaBean> b) {
            AreaBeans = b;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.arrive_confirm_adapter, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.tv_address);

            tv.setText(AreaBeans.get(position).getAreaName());
            return convertView;
        }

        @Override
        public AreaBean getItem(int position) {
            return AreaBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Always 0; the click handlers here look items up by position, so they never use ids.
            return 0;
        }

        @Override
        public int getCount() {
            return AreaBeans.size();
        }

        public void refreshAdapter(List<AreaBean> b) {
            AreaBeans = b;
            notifyDataSetChanged();
        }
    }

    /**
     * Also hides the progress dialog so it cannot outlive this dialog, for example when a failed
     * load closes it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        progressDialog.dismiss();
    }
}
