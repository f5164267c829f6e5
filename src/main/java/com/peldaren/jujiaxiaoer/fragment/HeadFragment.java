/*
 * Drives one step of a profile-completion flow: the user picks a work photo, a service area and a
 * number of years of experience, then presses next to copy them into the static
 * PerfectUserInfoActivity.businessTypeCommitBean and post PerfectUserInfoMsgBean(1) on EventBus. A
 * photo taken by camera or chosen from the album becomes ivHandBean, is compressed with Luban and
 * then uploaded. Only a successful upload marks the bean complete and stores the returned file id.
 * The area comes back from SelectAreaActivity through onActivityResult into choosedCity.
 * isCanSubmit runs after each pick and each successful upload to enable or disable the next
 * button.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.PerfectUserInfoActivity;
import com.peldaren.jujiaxiaoer.activity.SelectAreaActivity;
import com.peldaren.jujiaxiaoer.bean.PerfectUserInfoMsgBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.ChoosedCity;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.AddSpaceTextWatcher;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 头图、服务区域、工作经验
 */
public class HeadFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private Context mContext;
    @BindView(R.id.frontPhotoImg)
    CubeImageView frontPhotoImg;
    @BindView(R.id.photo_load)
    ImageView ivLoading;
    @BindView(R.id.lay_img)
    FrameLayout layImg;
    @BindView(R.id.seize_seat)
    View seizeSeat;
    @BindView(R.id.tv_choose_photo)
    TextView tvChoosePhoto;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_working_number)
    EditText etWorkingNumber;
    private int VIEW_BIG_PICTURE = 50000;
    /**
     * Request code for SelectAreaActivity; onActivityResult reads a result only when it carries
     * this code.
     */
    private int SELECT_AREA_CODE = 30000;
    /**
     * Null until an area is returned. tv_next will not continue while it is null, and its
     * province, city and district numbers are what gets submitted.
     */
    private ChoosedCity choosedCity;
    /**
     * The current work photo. Each new pick replaces it with a fresh bean whose id is the pick
     * time in milliseconds, and it counts as ready only after upload sets complete and imgUrl.
     */
    private PictureSelectionBean ivHandBean;
    private boolean isEdit = false;
    private AddSpaceTextWatcher asEditTexts;
    private CustomProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_head, container, false);
        // Binding must come before initView, which writes to tvTitle.
        ButterKnife.bind(this, view);
        mContext = getContext();
        initView();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent is ignored, so the previous area is kept.
        if (requestCode == SELECT_AREA_CODE && resultCode == Activity.RESULT_OK && data != null) {
            choosedCity = (ChoosedCity) data.getSerializableExtra("choosedCity");
            // A result without the extra has already set choosedCity to null at this point but
            // leaves tvArea's old text, and tv_next will then ask for an area again.
            if (choosedCity == null) {
                return;
            }
            // Joins the district names with 、 and then drops the trailing separator. Districts A
            // and B give "A、B、" and then "A、B", shown as "Province City A、B". With no districts,
            // area stays empty, the trim is skipped and the text ends after the city and a space.
            String area = "";
            for (int i = 0; i < choosedCity.getDistrict().size(); i++) {
                area = area + choosedCity.getDistrict().get(i).getAreaName() + "、";
            }

            if (!TextUtils.isEmpty(area)) {
                area = area.substring(0, area.length() - 1);
            }

            tvArea.setText(choosedCity.getProvince() + " " + choosedCity.getCity() + " " + area);

        }
    }

    @OnClick({R.id.lay_all, R.id.tv_next, R.id.tv_choose_photo, R.id.tv_area, R.id.lay_area,
            R.id.et_working_number})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils reports a repeated click, so a quick second tap does
        // nothing.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lay_all:
                FormatUtils.changeKeybroad(mContext, getActivity());
                break;
            case R.id.tv_next:
                // The checks run in the order photo, area, experience, and each one shows a toast
                // and returns at the first gap.
                if (ivHandBean == null) {
                    ToastUtils.toast(mContext, "请上传工作照");
                    return;
                } else {
                    if (choosedCity == null) {
                        ToastUtils.toast(getContext(), "请选择服务区域");
                        return;
                    }
                    if (TextUtils.isEmpty(etWorkingNumber.getText().toString())){
                        ToastUtils.toast(getContext(), "请填写工作经验");
                        return;
                    }
                    // Stops without a message while the photo's compression or upload has not
                    // finished.
                    if(ivHandBean==null||!ivHandBean.isComplete()){
                        return;
                    }
                    // The experience text must be a plain integer for Integer.valueOf, for example
                    // "5" becomes 5. These values go into the static bean shared with
                    // PerfectUserInfoActivity and are not kept in this fragment.
                    PerfectUserInfoActivity.businessTypeCommitBean.setWorkYear(Integer.valueOf(etWorkingNumber.getText().toString()));
                    PerfectUserInfoActivity.businessTypeCommitBean.setHeadPhoto(ivHandBean.getImgUrl());
                    // Only the district area numbers are submitted, in the order
                    // SelectAreaActivity returned them.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < choosedCity.getDistrict().size(); i++) {
                        list.add(choosedCity.getDistrict().get(i).getAreaNo());
                    }
                    PerfectUserInfoActivity.businessTypeCommitBean.setProvinceNo(choosedCity.getProvinceNo());
                    PerfectUserInfoActivity.businessTypeCommitBean.setCityNo(choosedCity.getCityNo());
                    PerfectUserInfoActivity.businessTypeCommitBean.setDistrictNo(list);

                }

                // The analytics events and the EventBus post run only after every check has
                // passed, because each failing check returns.
                MobclickAgent.onEvent(getActivity(), "serviceType");
                MobclickAgent.onEvent(getActivity(), "completeBtnClick");
                EventBus.getDefault().post(new PerfectUserInfoMsgBean(1));
                break;
            case R.id.tv_choose_photo:
                showPickerDialog();
                break;
            case R.id.tv_area:
            case R.id.lay_area:
                // Requests both location permissions with request code 300, then starts the area
                // picker straight away without waiting for the permission outcome.
                AndPermission.with(this)
                        .requestCode(300)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .start();
                Intent intent = new Intent(getContext(), SelectAreaActivity.class);
                intent.putExtra("fragment", "PerfectInfomationFragment");
                startActivityForResult(intent, SELECT_AREA_CODE);
                break;
            case R.id.et_working_number:
                // On a tap, moves the cursor to the end of any existing text.
                if (!TextUtils.isEmpty(etWorkingNumber.getText().toString())){
                    etWorkingNumber.setSelection(etWorkingNumber.getText().toString().length());
                }
                break;
        }
    }

    public void initView() {
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        // Defaults to false when the host activity's intent lacks the extra.
        isEdit = getActivity().getIntent().getBooleanExtra("isEdit", false);
        // Html.fromHtml colours the second half of the title orange.
        tvTitle.setText(Html.fromHtml("上传一张清晰<font color='#ff8800'>真实的工作照</font>"));
    }
    public void initData() {

    }
    public void isCanSubmit() {
        // 设置提交按钮点击与否
        boolean isPhoto = true;
        // The button is enabled when there is no photo yet or its upload is complete, and disabled
        // only while a picked photo is still compressing or uploading. For example, right after a
        // pick the new bean is incomplete, so the button turns off until a successful upload calls
        // this again.
        if (!(ivHandBean == null || ivHandBean.isComplete())) {
            isPhoto = false;
        }


        if (isPhoto) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.layout_orange_small_angle_btn);
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.layout_orange_small_angle_no_clickable_btn);
        }
    }
    public void showPickerDialog() {
        // The dialog offers camera or album. Both callbacks fill the same views and start the same
        // compress-then-upload chain, and the dialog is dismissed right after the picker starts.
        final MyPhotoDialog dialog = new MyPhotoDialog(mContext);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(mContext) // 相机功能。
                        .image() // 拍照图片功能。
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                // An empty path means no photo was taken, so the current bean and
                                // views stay as they were.
                                if (TextUtils.isEmpty(result)) {
                                    return;
                                }
                                // The local file is previewed at once, and the loading image stays
                                // over it until the upload succeeds.
                                Glide.with(getActivity()).load(result).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(frontPhotoImg);

                                Glide.with(getActivity()).load(R.drawable.photo_load).into(ivLoading);
                                ivLoading.setVisibility(View.VISIBLE);


                                seizeSeat.setVisibility(View.VISIBLE);
                                layImg.setVisibility(View.VISIBLE);
                                tvChoosePhoto.setText("重新上传");

                                String id = System.currentTimeMillis() + "";
                                // The new bean replaces the old one before compress runs, so
                                // isCanSubmit sees an incomplete photo and disables next.
                                ivHandBean = new PictureSelectionBean();
                                ivHandBean.setImgPath(result);
                                ivHandBean.setId(id);
                                compress(ivHandBean);
                                isCanSubmit();

                            }
                        }) // 接收拍照返回的图片地址。
                        .start(); // 开始吧。
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectCount(1) limits the choice to one picture, which is why only the first
                // entry of result is read.
                Album.image(mContext) // 选择图片。
                        .multipleChoice()
                        .camera(false)
                        .selectCount(1)
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(mContext).toolBarColor(Color.DKGRAY).build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                String src = result.get(0).getPath();
                                if (TextUtils.isEmpty(src)) {
                                    return;
                                }
                                Glide.with(getActivity()).load(src).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(frontPhotoImg);
                                Glide.with(getActivity()).load(R.drawable.photo_load).into(ivLoading);
                                ivLoading.setVisibility(View.VISIBLE);

                                seizeSeat.setVisibility(View.VISIBLE);
                                layImg.setVisibility(View.VISIBLE);
                                tvChoosePhoto.setText("重新上传");

                                String id = System.currentTimeMillis() + "";
                                ivHandBean = new PictureSelectionBean();
                                ivHandBean.setImgPath(src);
                                ivHandBean.setId(id);
                                compress(ivHandBean);
                                isCanSubmit();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
    }

    /**
     * Compresses with Luban into PhotoUtil.getPath() and skips files under 100 KB. On success it
     * stores the file on the bean and uploads it. A compression error asks for another picture; the
     * bean stays incomplete and tv_next disabled until one is picked.
     */
    public void compress(final PictureSelectionBean bean) {

        // launch() runs the compression asynchronously, so compress returns before onSuccess and
        // the caller still sees an incomplete bean.
        Luban.with(mContext).load(bean.getImgPath()).ignoreBy(100).setTargetDir(PhotoUtil.getPath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The callbacks hold the bean that was passed in, not ivHandBean. If the user
                // picks again in the meantime, the older result is written to the older object.
                bean.setFile(file);
                upload(file, bean);

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.toast(mContext, "图片压缩失败，请重新选择！");
            }
        }).launch();

    }

    private void upload(final File file, final PictureSelectionBean bean) {

        // processOriginData parses the raw JSON first and then onRequestFinish receives the
        // result; transport failures go to onRequestFail instead.
        RequestHandler<LoadResult<UploadPhotoModel>> requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {

            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> data) {
                try {
                    // On success the server's file id becomes the bean's imgUrl, which tv_next
                    // submits as the head photo.
                    if (data.isSuccess()) {

                        String imgUrl = data.getData().getFileId();

                        bean.setImgUrl(imgUrl);
                        bean.setComplete(true);
                        // isCanSubmit reads ivHandBean, so if a newer photo has replaced this
                        // bean, the button stays off even though this upload finished.
                        ivLoading.setVisibility(View.GONE);
                        isCanSubmit();
                    } else {
                        // A rejected upload leaves the bean incomplete and the loading image
                        // visible, so next stays disabled until another photo is picked.
                        ToastUtils.toast(mContext, "图片上传失败，请重试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData data) {
                Log.d("上传图片...", data.toString());
                // The TypeToken keeps the generic type, so Gson builds an UploadPhotoModel inside
                // the LoadResult.
                LoadResult<UploadPhotoModel> dataResult = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return dataResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Failure reporting is left to RequestExceptionHandler, and the bean stays
                // incomplete.
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> request = new SimpleRequest<>(requestHandler);
        RequestData rd = request.getRequestData();
        // The file is sent as the part "photo", with group=ExceptionImg in the query string.
        rd.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + "ExceptionImg");
        rd.addFile("photo", file);
        request.send();
    }

}
