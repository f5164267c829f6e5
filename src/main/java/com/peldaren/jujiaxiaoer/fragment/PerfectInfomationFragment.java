/*
 * Collects a service provider's profile (a head photo, chosen business types, chosen service range
 * options and a service area) and submits it in one request. When the view is created it fetches
 * the two option lists from the server and binds them to two recycler views. commit later reads
 * the isChoosed and isSelect flags on those same list objects. A photo from the gallery or camera
 * is compressed, then uploaded, and only a successful upload marks it complete and enables the
 * finish button. The area comes back either as an activity result or through onBackWithData, and
 * finish checks photo and area before commit checks the selections and posts.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.BusinessSetGuidesActivity;
import com.peldaren.jujiaxiaoer.activity.SelectAreaActivity;
import com.peldaren.jujiaxiaoer.adapter.PerfectInfoRecyclerAdaper;
import com.peldaren.jujiaxiaoer.adapter.ServiceRangeScreenFilterAdapter;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.ThreeAreaBean;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ChooseBankBean;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.ChoosedCity;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.PerfectInfoServiceType;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.BitmapViewActivity;
import com.peldaren.jujiaxiaoer.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.mints.base.TitleBaseFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Every clickable view is routed to the one onClick switch on view id. The fields below carry
 * state between the picker, upload and submit callbacks.
 */
public class PerfectInfomationFragment extends TitleBaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach and used as the toast context when the photo check fails.
     */
    private MintsBaseActivity activity;
    private LinearLayout ll_serviceAdd, ll_address;
    private RecyclerView rangeRangeTypeRecycler, serviceTypeRecycler;
    /**
     * Replaced wholesale by the server list. Until that response arrives it is empty, so commit
     * finds no selected service codes.
     */
    private List<ChooseBankBean> rangeDatas = new ArrayList<>();
    /**
     * Request codes that let onActivityResult tell the photo viewer result from the area picker
     * result, so the two values must differ.
     */
    private int VIEW_BIG_PICTURE = 50000;
    private int SELECT_AREA_CODE = 30000;
    private TextView tv_district, tv_finish, tv_changeHead, tv_userName, frontCellPhoto, frontTakePhoto, tvNmae, tvExplain;
    /**
     * The current head photo, or null when none is picked or after it was removed in the viewer.
     * Its complete flag turns true only after the upload succeeds, and both back navigation and
     * finish test it.
     */
    private PictureSelectionBean ivBean;
    private CubeImageView frontPhotoImg;
    private List<PerfectInfoServiceType> serviceDatas = new ArrayList<>();
    /**
     * Null means no area chosen yet. That blocks finish and skips the exit confirmation.
     */
    private ChoosedCity choosedCity;
    private CircleImageView iv_headIcon;
    /**
     * Filled by onEnter and read in initView, so the aptitude layout only applies if onEnter ran
     * before the view was created.
     */
    private String comeFragment;
    private Map<String, Object> dataMap;
    /**
     * Shown around the service type query and after a commit is sent; each handler dismisses it on
     * both finish and failure.
     */
    private CustomProgressDialog progressDialog;//动画加载
    private ImageView ivLoading;//等待上传图像


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a MintsBaseActivity, otherwise attaching throws
        // ClassCastException.
        this.activity = (MintsBaseActivity) activity;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.perfect_info_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("完善资料");
        // initView must run before initData, because the request handlers use the recycler views
        // and the progress dialog created there.
        initView(view);
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        // Created here because queryServiceTypeData shows it as soon as initData starts.
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        tvExplain = (TextView) findView(view, R.id.tv_explain);
        iv_headIcon = (CircleImageView) findView(view, R.id.iv_headIcon);
        serviceTypeRecycler = (RecyclerView) findView(view, R.id.serviceTypeRecycler);
        rangeRangeTypeRecycler = (RecyclerView) findView(view, R.id.rangeRangeTypeRecycler);
        ll_serviceAdd = (LinearLayout) findView(view, R.id.ll_serviceAdd);
        tv_district = (TextView) findView(view, R.id.tv_district);
        tv_finish = (TextView) findView(view, R.id.tv_finish);
        ll_address = (LinearLayout) findView(view, R.id.ll_address);
        tv_userName = (TextView) findView(view, R.id.tv_userName);
        tv_changeHead = (TextView) findView(view, R.id.tv_changeHead);
        frontTakePhoto = (TextView) findView(view, R.id.frontTakePhoto);
        frontCellPhoto = (TextView) findView(view, R.id.frontCellPhoto);
        frontPhotoImg = (CubeImageView) findView(view, R.id.frontPhotoImg);
        tvNmae = (TextView) findView(view, R.id.tv_name);
        ivLoading = (ImageView) findView(view, R.id.photo_load);
        // Coming from the aptitude screen, the area row is hidden and the header texts are changed
        // to the skill wording.
        if ("aptitudeFragment".equals(comeFragment)) {
            ll_address.setVisibility(View.GONE);
            tv_userName.setText("点亮更多技能，可以获得更多订单");
            tv_changeHead.setText("我的技能树");
        }

        // The name is set only when both client and user exist; otherwise the layout's own text
        // stays.
        if (LoadPlatFormApplication.instance.getClient() != null && LoadPlatFormApplication.instance.getClient().getUser() != null) {
            String name = LoadPlatFormApplication.instance.getClient().getUser().getName();
            tvNmae.setText(name);
        }

        serviceTypeRecycler.setHasFixedSize(true);
        serviceTypeRecycler.setNestedScrollingEnabled(false);
        // A staggered grid with one span in horizontal orientation gives a single scrolling row of
        // service types.
        serviceTypeRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Service range options are laid out three per row.
        rangeRangeTypeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        tv_finish.setOnClickListener(this);
        frontTakePhoto.setOnClickListener(this);
        frontCellPhoto.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        frontPhotoImg.setOnClickListener(this);
        tvExplain.setOnClickListener(this);
        // The title bar's back container is handled by the ly_title_bar_left case, so leaving goes
        // through the exit confirmation.
        getTitleHeaderBar().getLeftViewContainer().setOnClickListener(this);
        tvExplain.setText(Html.fromHtml("实名认证可以提高接单几率，有任何疑问，欢迎致电<font color='#007aff'>100 0000 0000</font>"));
    }

    private void initData() {
        // The two queries are independent and may answer in either order; only the service type
        // query shows the progress dialog.
        queryServiceRangeData();
        queryServiceTypeData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer is entered with frontPhotoImg disabled, so it is re-enabled whatever the
        // result. RESULT_OK is treated as removal: the photo, placeholder and spinner are reset.
        if (requestCode == VIEW_BIG_PICTURE) {
            frontPhotoImg.setEnabled(true);
            if (resultCode == Activity.RESULT_OK) {
                data.getIntExtra("position", 0);
                ivBean = null;
                frontPhotoImg.setImageResource(R.mipmap.add_photo);
                ivLoading.setVisibility(View.GONE);
            }
        } else if (requestCode == SELECT_AREA_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null)
                return;
            // The area picker returns a ChoosedCity in the extra "choosedCity"; a missing extra
            // leaves the previous choice untouched.
            choosedCity = (ChoosedCity) data.getSerializableExtra("choosedCity");
            if (choosedCity == null) return;
            List<ThreeAreaBean> districts = choosedCity.getDistrict();
            String area = "";
            // Each district name is followed by "、", so districts A and B build "A、B、". An empty
            // list leaves area empty and the shown text ends in a space.
            for (int i = 0; i < districts.size(); i++) {
                area += districts.get(i).getAreaName() + "、";
            }
            if (!TextUtils.isEmpty(area)) {
                // Dropping one character removes only the trailing separator, turning "A、B、" into
                // "A、B".
                area = area.substring(0, area.length() - 1);
            }

            tv_district.setText(choosedCity.getProvince() + " " + choosedCity.getCity() + " " + area);
        }
    }

    @Override
    public void onClick(View v) {
        ClickUtils.isFastDoubleClick();
        switch (v.getId()) {
            // Without CALL_PHONE this tap only requests the permission with code 300; a call is
            // placed only on a tap made while the permission is held.
            case R.id.tv_explain:
                // 打电话
                if (!AndPermission.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
                    // 申请权限。
                    AndPermission.with(this)
                            .requestCode(300)
                            .permission(Manifest.permission.CALL_PHONE)
                            .start();
                } else {
                    //进行权限操作
                    try {
                        // ACTION_CALL dials at once instead of opening the dialer. Any exception
                        // from starting it is printed and otherwise ignored.
                        Intent intent = new Intent(new Intent(
                                Intent.ACTION_CALL, Uri.parse("tel:10000000000")));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                break;
            case R.id.frontPhotoImg:
                // With a photo present, a tap opens the full viewer instead of the picker. The
                // view is disabled first so a second tap cannot launch it again before
                // onActivityResult re-enables it; a failed launch re-enables it straight away.
                if (ivBean != null) {
                    try {
                        frontPhotoImg.setEnabled(false);
                        startActivityForResult(new Intent(getContext(), BitmapViewActivity.class)
                                .putExtra("bitmap", ivBean.getImgPath())
                                .putExtra("position", 0), VIEW_BIG_PICTURE);
                    } catch (Exception e) {
                        frontPhotoImg.setEnabled(true);
                    }
                    return;
                }
                // No photo yet: open a single-choice gallery picker. Unlike the frontCellPhoto
                // case, the camera is not switched off here.
                Album.image(this)
                        .singleChoice()
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(getActivity()).toolBarColor(Color.DKGRAY).build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // singleChoice means only the first element is read.
                                String path = result.get(0).getPath();
                                if (TextUtils.isEmpty(path)) return;
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.goods_item_bg);
                                Glide.with(getActivity()).load(path).apply(options).into(frontPhotoImg);
                                Glide.with(getActivity()).load(R.drawable.photo_load).into(ivLoading);
                                ivLoading.setVisibility(View.VISIBLE);
                                // The current time in milliseconds serves as the picture id.
                                String pictureId = System.currentTimeMillis() + "";
                                ivBean = new PictureSelectionBean();
                                ivBean.setImgPath(path);
                                ivBean.setId(pictureId);
                                // compress runs asynchronously, so the isCanSubmit call that
                                // follows sees the new bean still incomplete and greys out finish
                                // until the upload succeeds.
                                compress(ivBean);
                                isCanSubmit();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {

                            }
                        })
                        .start();
                break;
            case R.id.frontTakePhoto:
                // Camera capture hands back the image path as a string rather than a list of
                // AlbumFile.
                Album.camera(this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                if (TextUtils.isEmpty(result)) return;
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.goods_item_bg);
                                Glide.with(getActivity()).load(result).apply(options).into(frontPhotoImg);
                                Glide.with(getActivity()).load(R.drawable.photo_load).into(ivLoading);
                                ivLoading.setVisibility(View.VISIBLE);
                                String pictureId = System.currentTimeMillis() + "";
                                ivBean = new PictureSelectionBean();
                                ivBean.setImgPath(result);
                                ivBean.setId(pictureId);
                                compress(ivBean);
                                isCanSubmit();
                            }
                        })
                        .start();
                break;
            case R.id.frontCellPhoto:
                // The same gallery flow as a tap on the empty photo, but with the camera entry
                // turned off.
                Album.image(this)
                        .singleChoice()
                        .camera(false)
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(getActivity()).toolBarColor(Color.DKGRAY).build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                String path = result.get(0).getPath();
                                if (TextUtils.isEmpty(path)) return;
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.goods_item_bg);
                                Glide.with(getActivity()).load(path).apply(options).into(frontPhotoImg);
                                Glide.with(getActivity()).load(R.drawable.photo_load).into(ivLoading);
                                ivLoading.setVisibility(View.VISIBLE);
                                String pictureId = System.currentTimeMillis() + "";
                                ivBean = new PictureSelectionBean();
                                ivBean.setImgPath(path);
                                ivBean.setId(pictureId);
                                compress(ivBean);
                                isCanSubmit();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                            }
                        })
                        .start();
                break;
            case R.id.ly_title_bar_left:
                // 后退：有已填写内容时先确认
                boolean isSelect = false;
                // Any chosen service type counts as entered content worth confirming before
                // leaving.
                for (PerfectInfoServiceType type : serviceDatas) {
                    if (type.isChoosed()) {
                        isSelect = true;
                        break;
                    }
                }

                // Confirmation appears only if a type, an area or a photo was entered. Only the
                // dialog's OK button is given a listener here, and it finishes the host activity.
                if (isSelect || choosedCity != null || ivBean != null) {
                    final ConfirmDialog dialog = new ConfirmDialog(getActivity(), "是否退出完善资料", null);
                    dialog.setButtonText("否", "是");
                    dialog.setChooseShow(true);
                    dialog.show();
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    });
                } else {
                    getActivity().finish();
                }

                break;
            // The location permission request and the area screen launch are both started in the
            // same tap.
            case R.id.ll_address:
                // 选择区域
                AndPermission.with(this)
                        .requestCode(300)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .start();

                startActivityForResult(new Intent(getContext(), SelectAreaActivity.class).putExtra("fragment", "PerfectInfomationFragment"), SELECT_AREA_CODE);
                break;
            case R.id.tv_finish:
                // 完成
                if (ivBean == null || !ivBean.isComplete()) {
                    ToastUtils.toast(activity, "请上传头像");
                    return;
                }

                if (choosedCity == null) {
                    ToastUtils.toast(getContext(), "请选择服务区域");
                    return;
                }
                // Disabled so one submission is in flight at a time. commit re-enables it on a
                // validation failure, on the response, or on a request failure.
                tv_finish.setEnabled(false);
                commit();//simpleRequest请求提交
                // Both analytics events are sent after commit returns, including when commit
                // stopped early on validation.
                MobclickAgent.onEvent(getActivity(), "serviceType");
                MobclickAgent.onEvent(getActivity(), "completeBtnClick");
                break;
        }
    }

    /**
     * Enables finish with the orange background only when a photo bean exists and its upload is
     * complete; in every other case it is disabled and grey. It is called right after picking,
     * which greys the button, and after upload success, which turns it orange.
     */
    public void isCanSubmit() {
        boolean isCanTome = false;
        if (ivBean != null)
            isCanTome = true;
        if (!ivBean.isComplete()) {
            isCanTome = false;
        }
        if (isCanTome) {
            tv_finish.setEnabled(true);
            tv_finish.setBackgroundResource(R.drawable.layout_orange_btn);
        } else {
            tv_finish.setEnabled(false);
            tv_finish.setBackgroundResource(R.drawable.layout_gray_btn);
        }
    }

    @Override
    public void onBackWithData(Object data) {
        super.onBackWithData(data);
        if (data == null)
            return;
        choosedCity = (ChoosedCity) data;
        if (choosedCity == null) return;
        List<ThreeAreaBean> districts = choosedCity.getDistrict();
        String area = "";
        for (int i = 0; i < districts.size(); i++) {
            area += districts.get(i).getAreaName() + "、";
        }
        if (!TextUtils.isEmpty(area)) {
            area = area.substring(0, area.length() - 1);
        }

        tv_district.setText(choosedCity.getProvince() + " " + choosedCity.getCity() + " " + area);
    }

    @Override
    public void onEnter(Object data) {
        super.onEnter(data);
        dataMap = (Map<String, Object>) data;
        comeFragment = (String) dataMap.get("fragment");
        if (("attestationFragment").equals(comeFragment)) {

        } else {

        }

    }

    /**
     * Holder for the submitted values. Its list fields start empty so commit can add to them
     * without null checks.
     */
    class CommitBean {
        List<String> districtNo = new ArrayList<>();
        String headPhoto;
        List<String> businessCodes = new ArrayList<>();
        List<String> serviceCodes = new ArrayList<>();
        String cityNo;
        String provinceNo;
    }

    /**
     * Compresses the picked image with Luban into PhotoUtil.getPath(); images under 100 KB are
     * left as they are. On success the file goes to upload. On error only a toast is shown and the
     * bean stays incomplete, so finish stays disabled.
     */
    public void compress(final PictureSelectionBean bean) {
        Luban.with(getActivity())
                .load(bean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The callback works on the bean captured at pick time. If the user picks
                        // again meanwhile, a late upload marks that older bean complete, not the
                        // new ivBean.
                        bean.setFile(file);
                        upload(file, bean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toast(getContext(), "图片压缩失败，请重新选择！");
                    }
                }).launch();
    }

    private void queryServiceTypeData() {
        // Shown before sending; both onRequestFinish and onRequestFail dismiss it.
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<List<PerfectInfoServiceType>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<PerfectInfoServiceType>> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    // The adapter gets this same list instance, so the selections made through it
                    // are what commit later reads.
                    serviceDatas = loadResult.getData();
                    serviceTypeRecycler.setAdapter(new PerfectInfoRecyclerAdaper(getActivity(), serviceDatas));
                } else {
                    ToastUtils.toast(getContext(), "获取业务类型失败");
                }
            }

            @Override
            public LoadResult<List<PerfectInfoServiceType>> processOriginData(JsonData jsonData) {
                Log.d("业务类型...", jsonData.toString());
                // Parsing runs in processOriginData. The TypeToken keeps the generic List type for
                // Gson, and the parsed result is what onRequestFinish receives.
                LoadResult<List<PerfectInfoServiceType>> loadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<PerfectInfoServiceType>>>() {
                }.getType());

                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.SERVER_TYPE());
        request.send();
    }

    private void queryServiceRangeData() {
        RequestHandler handler = new RequestHandler<LoadResult<List<ChooseBankBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ChooseBankBean>> loadResult) {
                if (loadResult.isSuccess()) {
                    rangeDatas = loadResult.getData();
                    rangeRangeTypeRecycler.setAdapter(new ServiceRangeScreenFilterAdapter(getActivity(), rangeDatas));
                } else {
                    // On a non-success result the server's own error message is shown.
                    ToastUtils.toast(getContext(), loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<ChooseBankBean>> processOriginData(JsonData jsonData) {
                LoadResult<List<ChooseBankBean>> loadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ChooseBankBean>>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.SERVER_RANGE_TYPE());
        request.send();
    }

    /**
     * Sends the compressed file as the multipart field "photo", with the upload group as a query
     * parameter on the upload URL.
     */
    private void upload(File file, final PictureSelectionBean bean) {
        RequestHandler upHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(
                    LoadResult<UploadPhotoModel> loadResult) {
                try {
                    if (loadResult.isSuccess()) {
                        // The server's fileId is stored as the bean's imgUrl, which commit later
                        // sends as headPhoto.
                        String fileId = loadResult.getData().getFileId();
                        bean.setImgUrl(fileId);
                        bean.setComplete(true);
                        // The spinner is hidden only on success. After a failure it keeps showing
                        // and the bean stays incomplete until another photo is picked.
                        ivLoading.setVisibility(View.GONE);
                        isCanSubmit();//判断提交按钮
                    } else {
                        ToastUtils.toast(getContext(), "图片上传失败，请重试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsonData) {
                Log.d("上传图片...", jsonData.toString());
                LoadResult<UploadPhotoModel> loadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(getContext()).handlerException(failData);

            }
        };
        SimpleRequest request = new SimpleRequest(upHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=Anroid_Register_Head");
        requestData.addFile("photo", file);

        request.send();
    }

    /**
     * Builds the submission from the current photo, selections and area, validates the selections,
     * then posts it.
     */
    private void commit() {// 申请完善资料（头像和相关信息）
        Log.d("TEST", "提交");
        RequestHandler submitHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                try {
                    // Both outcomes dismiss the dialog and re-enable finish, so a rejected
                    // submission can be retried.
                    progressDialog.dismiss();
                    tv_finish.setEnabled(true);
                    if (loadResult.isSuccess()) {
                        ToastUtils.toast(getContext(), "提交成功");
                        // On success the guide screen is opened and the host activity finished.
                        startActivity(new Intent(getActivity(), BusinessSetGuidesActivity.class));
                        getActivity().finish();
                    } else {
                        ToastUtils.toast(getContext(), loadResult.getError_message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("提交...", jsonData.toString());
                LoadResult<Object> loadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());

                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tv_finish.setEnabled(true);
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(submitHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.INSERT_BASIC_DATA());

        CommitBean bean = new CommitBean();
        bean.headPhoto = ivBean.getImgUrl();
        // Only the codes of chosen service types go into businessCodes, and only the values of
        // selected range options go into serviceCodes.
        for (PerfectInfoServiceType type : serviceDatas) {
            if (type.isChoosed())
                bean.businessCodes.add(type.getCode());
        }
        for (ChooseBankBean chooseBankBean : rangeDatas) {
            if (chooseBankBean.isSelect())
                bean.serviceCodes.add(chooseBankBean.getValue());
        }

        // Validation runs after the handler is built but before send. On failure the button is
        // re-enabled and nothing is sent.
        if (bean.businessCodes.size() <= 0) {
            ToastUtils.toast(getContext(), "请选择业务类型");
            tv_finish.setEnabled(true);
            return;
        }
        if (bean.serviceCodes.size() <= 0) {
            ToastUtils.toast(getContext(), "请选择服务类型");
            tv_finish.setEnabled(true);
            return;
        }
        bean.provinceNo = choosedCity.getProvinceNo();
        bean.cityNo = choosedCity.getCityNo();
        // Each district's areaNo is added in list order, so two chosen districts give a districtNo
        // list of two codes.
        int size = choosedCity.getDistrict().size();
        for (int j = 0; j < size; j++) {
            bean.districtNo.add(choosedCity.getDistrict().get(j).getAreaNo());
        }
        // The whole CommitBean is posted under the single key "byteData".
        requestData.addPostData("byteData", bean);

        request.send();

        // Reached only when validation passed, so the dialog is never left showing for a
        // submission that was not sent.
        progressDialog.show();
    }


}
