/*
 * Runs the identity-verification step: the user enters a name, an ID card number and an optional
 * invitation code, and supplies three photos for fixed slots (0 front, 1 back, 2 hand-held). Each
 * photo goes through the same chain: a picker callback builds a PictureSelectionBean, compress
 * shrinks the file, upload sends it, and the success reply stores the server fileId on the bean
 * and marks it complete. isCanSubmit grays the next button while any present slot is still
 * uploading. commit then posts the three fileIds with the text fields. In edit mode, getVerifyInfo
 * first fills the form and the slots from the server.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.PerfectInformationActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.AddSpaceTextWatcher;
import com.peldaren.jujiaxiaoer.view.BitmapViewActivity;
import com.peldaren.jujiaxiaoer.view.MyScrollView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.mints.base.TitleBaseFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Needs a PerfectInformationActivity host, because onAttach casts to it and commit later reads its
 * bitmapS and pushes the next fragment through it.
 */
public class AttestationFragment extends TitleBaseFragment implements View.OnClickListener
{

    private TextView tv_next;
    private CubeImageView frontPhotoImg;
    private CubeImageView rearPhotoImg;
    private CubeImageView inHandPhotoImg;
    private TextView frontTakePhoto;
    private TextView rearTakePhoto;
    private TextView inHandTakePhoto;
    private TextView frontCellPhoto;
    private TextView rearCellPhoto;
    private TextView inHandCellPhoto;
    private TextView tvExplain;
    private ImageView front_photo_load;
    private ImageView rear_photo_load;
    private ImageView inHand_photo_load;
    private MyScrollView scrollView;
    private CustomProgressDialog progressDialog;
    private EditText etCardNumber;
    private LinearLayout layBottom;
    private RelativeLayout layAll;

    /**
     * One bean per photo slot. Null means the slot is empty. imgPath holds the local file, imgUrl
     * holds the server fileId once known, and complete turns true only after a successful upload
     * or when the bean is loaded from the server.
     */
    private PictureSelectionBean ivFrontBean;
    private PictureSelectionBean ivRearBean;
    private PictureSelectionBean ivHandBean;
    /**
     * Set in onAttach, so it is null before attach; the validation toasts and commit's success
     * path depend on it.
     */
    private PerfectInformationActivity activity;
    private TextView et_userName;
    private EditText et_invitationCode;
    private String mInvitationCode;
    /**
     * Read from the launching intent; when true, the code from the "InvitationCode" extra is
     * pre-filled into et_invitationCode.
     */
    private boolean isHaveInvitationCode;
    /**
     * True when the screen reopens an existing submission. It triggers getVerifyInfo, relabels the
     * button, sends mark "reconfirm" instead of "confirm", and makes a successful commit finish
     * the activity instead of moving on.
     */
    private boolean isEdit = false;

    /**
     * Formats etCardNumber with spaces, capped at 21 characters. tv_next's length check relies on
     * that cap, and commit strips the spaces again before sending.
     */
    private AddSpaceTextWatcher asEditTexts;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        return inflater.inflate(R.layout.attestation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The right header text acts as a cancel button: its container click reaches onClick's
        // ly_title_bar_right case, which finishes the activity without asking.
        setHeaderTitle("实名认证");
        getTitleHeaderBar().getRightTextView().setText("取消");
        getTitleHeaderBar().getRightViewContainer().setVisibility(View.VISIBLE);
        getTitleHeaderBar().getRightViewContainer().setOnClickListener(this);

        getTitleHeaderBar().getLeftViewContainer().setOnClickListener(this);
        // Runs after the header listeners are set, so both header containers already route to
        // onClick before any view in the body exists.
        intView(view);

    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // A host that is not PerfectInformationActivity throws ClassCastException here.
        this.activity = (PerfectInformationActivity) activity;
    }

    private void intView(View view)
    {
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        // Both flags come from the host activity's intent, not from fragment arguments, so they
        // must be put on the intent that starts PerfectInformationActivity.
        isEdit = getActivity().getIntent().getBooleanExtra("isEdit", false);
        isHaveInvitationCode = getActivity().getIntent().getBooleanExtra("isHaveInvitationCode", false);
        front_photo_load = findView(view, R.id.front_photo_load);
        rear_photo_load = findView(view, R.id.rear_photo_load);
        inHand_photo_load = findView(view, R.id.inHand_photo_load);
        et_userName = findView(view, R.id.et_userName);
        layAll = findView(view, R.id.lay_all);
        // Tapping the background, tapping the bottom bar, or any scroll calls
        // FormatUtils.changeKeybroad with the current context and activity.
        layAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormatUtils.changeKeybroad(getContext(), getActivity());
            }
        });
        layBottom = findView(view, R.id.lay_bottom);
        layBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormatUtils.changeKeybroad(getContext(), getActivity());
            }
        });
        scrollView = findView(view, R.id.scroll_view);
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int x, int y, int oldX, int oldY) {
                FormatUtils.changeKeybroad(getContext(), getActivity());
            }
        });
        frontPhotoImg = findView(view, R.id.frontPhotoImg);
        tvExplain = findView(view, R.id.tv_explain);
        rearPhotoImg = findView(view, R.id.rearPhotoImg);
        inHandPhotoImg = findView(view, R.id.inHandPhotoImg);
        frontTakePhoto = findView(view, R.id.frontTakePhoto);
        rearTakePhoto = findView(view, R.id.rearTakePhoto);
        inHandTakePhoto = findView(view, R.id.inHandTakePhoto);
        frontCellPhoto = findView(view, R.id.frontCellPhoto);
        rearCellPhoto = findView(view, R.id.rearCellPhoto);
        inHandCellPhoto = findView(view, R.id.inHandCellPhoto);

        tv_next = findView(view, R.id.tv_next);
        et_invitationCode = findView(view, R.id.et_invitationCode);
        etCardNumber = findView(view, R.id.et_card_number);

        // 21 leaves room for an 18-digit number plus three inserted separators (18 + 3 = 21);
        // tv_next rejects anything shorter than 21 formatted characters.
        asEditTexts = new AddSpaceTextWatcher(etCardNumber, 21);
        asEditTexts.setSpaceType(AddSpaceTextWatcher.SpaceType.IDCardNumberType);

        //如果有返回邀请码，则设置邀请码
        if (isHaveInvitationCode)
        {
            // formatNullStringEmpty guards the case where the flag is set but the extra is missing
            // or null.
            mInvitationCode = getActivity().getIntent().getStringExtra("InvitationCode");
            et_invitationCode.setText(FormatUtils.formatNullStringEmpty(mInvitationCode));
        }
        frontPhotoImg.setOnClickListener(this);
        rearPhotoImg.setOnClickListener(this);
        inHandPhotoImg.setOnClickListener(this);
        frontTakePhoto.setOnClickListener(this);
        rearTakePhoto.setOnClickListener(this);
        inHandTakePhoto.setOnClickListener(this);
        frontCellPhoto.setOnClickListener(this);
        rearCellPhoto.setOnClickListener(this);
        inHandCellPhoto.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tvExplain.setOnClickListener(this);

        tvExplain.setText(Html.fromHtml("实名认证可以提高接单几率，有任何疑问，欢迎致电<font color='#007aff'>138 0000 0000</font>"));
        // The fetch starts while the form is still empty; its callback fills the fields and all
        // three beans later, so a user who picks a photo first may have that slot overwritten when
        // the reply arrives.
        if (isEdit)
        {
            getVerifyInfo();
            tv_next.setText("重新提交");
        }
    }

    /**
     * Request code for the full-screen viewer started by lookPhoto; onActivityResult matches on it
     * to re-enable the thumbnails and handle a removal.
     */
    private int VIEW_BIG_PICTURE = 50000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // All three thumbnails are re-enabled for any result on this request code, including a
        // cancel, because lookPhoto disabled them to block a second viewer from opening.
        if (requestCode == VIEW_BIG_PICTURE)
        {
            frontPhotoImg.setEnabled(true);
            rearPhotoImg.setEnabled(true);
            inHandPhotoImg.setEnabled(true);
            // RESULT_OK with a position means the viewer asked to drop that photo. For example,
            // position 1 restores the back-side placeholder, nulls ivRearBean and hides its
            // spinner, so tv_next will again demand a back photo.
            if (resultCode == Activity.RESULT_OK)
            {
                int position = data.getIntExtra("position", 0);
                switch (position)
                {
                    case 0:
                        frontPhotoImg.setImageResource(R.mipmap.perfectinfo_cardfront);
                        ivFrontBean = null;
                        front_photo_load.setVisibility(View.GONE);
                        break;

                    case 1:
                        rearPhotoImg.setImageResource(R.mipmap.perfectinfo_cardbackg);
                        ivRearBean = null;
                        rear_photo_load.setVisibility(View.GONE);
                        break;
                    case 2:
                        inHandPhotoImg.setImageResource(R.mipmap.perfectinfo_cardanduser);
                        ivHandBean = null;
                        inHand_photo_load.setVisibility(View.GONE);
                        break;
                }
            }

        }
    }

    /**
     * Opens the camera for one slot. The resulting path goes through the same bean, compress and
     * upload chain as a gallery pick.
     */
    public void openCamera(final int position)
    {
        // Clearing focus on the text fields before leaving the screen keeps the keyboard from
        // remaining attached to them.
        et_userName.clearFocus();
        etCardNumber.clearFocus();
        Album.camera(this)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // An empty result means no photo was taken; nothing changes and the
                        // previous bean for the slot stays in place.
                        if (TextUtils.isEmpty(result))
                        {
                            return;
                        }
                        String path = result;
                        // The bean id is the current time in milliseconds as a string, so picks
                        // made at different moments get distinct ids.
                        String id = "" + System.currentTimeMillis();
                        switch (position)
                        {
                            case 0:
                                ivFrontBean = new PictureSelectionBean();
                                ivFrontBean.setImgPath(path);
                                ivFrontBean.setId(id);
                                // Replacing the field drops the old bean, so a slot always
                                // reflects the most recent pick, even while an earlier upload is
                                // still in flight.
                                compress(ivFrontBean, position);
                                break;
                            case 1:
                                ivRearBean = new PictureSelectionBean();
                                ivRearBean.setImgPath(path);
                                ivRearBean.setId(id);
                                compress(ivRearBean, position);
                                break;
                            case 2:
                                ivHandBean = new PictureSelectionBean();
                                ivHandBean.setImgPath(path);
                                ivHandBean.setId(id);
                                compress(ivHandBean, position);
                                break;
                        }
                        // Shows the local file immediately with a loading overlay; the overlay is
                        // hidden only by upload's success branch.
                        setImgViewShow(path, position);
                        // Runs before the new bean can be complete, because complete is set only
                        // in upload's success reply, so the button turns gray until that reply
                        // arrives.
                        isCanSubmit();
                    }
                })
                .start();
    }


    /**
     * Gallery pick for one slot. The picker is single-choice with its in-picker camera disabled
     * and a dark widget with a dark-gray toolbar; the picked path feeds the same chain as
     * openCamera.
     */
    public void openPhoto(final int position)
    {
        et_userName.clearFocus();
        etCardNumber.clearFocus();
        Album.image(this)
                .singleChoice()
                .camera(false)
                .columnCount(4)
                .widget(
                        Widget.newDarkBuilder(getActivity())
                                .toolBarColor(Color.DKGRAY)
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // Takes the first entry of the single-choice result; an empty path leaves
                        // the slot unchanged.
                        String path = result.get(0).getPath();
                        if (TextUtils.isEmpty(path))
                        {
                            return;
                        }
                        String id = "" + System.currentTimeMillis();
                        switch (position)
                        {
                            case 0:
                                ivFrontBean = new PictureSelectionBean();
                                ivFrontBean.setImgPath(path);
                                ivFrontBean.setId(id);
                                compress(ivFrontBean, position);
                                break;
                            case 1:
                                ivRearBean = new PictureSelectionBean();
                                ivRearBean.setImgPath(path);
                                ivRearBean.setId(id);
                                compress(ivRearBean, position);
                                break;
                            case 2:
                                ivHandBean = new PictureSelectionBean();
                                ivHandBean.setImgPath(path);
                                ivHandBean.setId(id);
                                compress(ivHandBean, position);
                                break;
                        }
                        setImgViewShow(path, position);

                        isCanSubmit();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {

                    }
                })
                .start();
    }

    /**
     * A tap on a thumbnail either opens the full-screen viewer for a filled slot or, for an empty
     * slot, opens a picker so the user can fill it directly.
     */
    public void lookPhoto(final int position)
    {
        et_userName.clearFocus();
        etCardNumber.clearFocus();
        // Maps position 0, 1 or 2 to its slot bean; any other position leaves this null and falls
        // through to the picker branch.
        PictureSelectionBean pictureSelectionBean = null;
        switch (position)
        {
            case 0:
                pictureSelectionBean = ivFrontBean;
                break;
            case 1:
                pictureSelectionBean = ivRearBean;
                break;
            case 2:
                pictureSelectionBean = ivHandBean;
                break;
        }
        if (pictureSelectionBean != null)
        {
            try
            {
                // Disabling all three thumbnails until onActivityResult stops a second tap from
                // launching another viewer while this one starts.
                frontPhotoImg.setEnabled(false);
                rearPhotoImg.setEnabled(false);
                inHandPhotoImg.setEnabled(false);
                // A photo loaded from the server in edit mode has only its fileId, no local path.
                String bitmap = TextUtils.isEmpty(pictureSelectionBean.getImgPath()) ? HttpUrls.DOWN_PHOTO() + "?fileId=" + pictureSelectionBean.getImgUrl() : pictureSelectionBean.getImgPath();
                // Passes the position so the viewer can report back which slot to clear when it
                // returns RESULT_OK.
                startActivityForResult(new Intent(getContext(), BitmapViewActivity.class)
                        .putExtra("bitmap", bitmap)
                        .putExtra("position", position), VIEW_BIG_PICTURE);
            } catch (Exception e)
            {
                // If starting the viewer throws, the thumbnails are re-enabled here, because no
                // result will arrive to re-enable them.
                frontPhotoImg.setEnabled(true);
                rearPhotoImg.setEnabled(true);
                inHandPhotoImg.setEnabled(true);
            }
        } else
        {
            // Unlike openPhoto, this picker leaves its in-picker camera option at the library
            // default, and it guards against an empty result list before reading index 0.
            Album.image(this)
                    .singleChoice()
                    .columnCount(4)
                    .widget(
                            Widget.newDarkBuilder(getActivity())
                                    .toolBarColor(Color.DKGRAY)
                                    .build()
                    )
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                            if (result.size() <= 0)
                            {
                                return;
                            }
                            String path = result.get(0).getPath();
                            if (TextUtils.isEmpty(path))
                            {
                                return;
                            }
                            String id = "" + System.currentTimeMillis();
                            switch (position)
                            {
                                case 0:
                                    ivFrontBean = new PictureSelectionBean();
                                    ivFrontBean.setImgPath(path);
                                    ivFrontBean.setId(id);
                                    compress(ivFrontBean, position);
                                    break;
                                case 1:
                                    ivRearBean = new PictureSelectionBean();
                                    ivRearBean.setImgPath(path);
                                    ivRearBean.setId(id);
                                    compress(ivRearBean, position);
                                    break;
                                case 2:
                                    ivHandBean = new PictureSelectionBean();
                                    ivHandBean.setImgPath(path);
                                    ivHandBean.setId(id);
                                    compress(ivHandBean, position);
                                    break;
                            }
                            setImgViewShow(path, position);

                            isCanSubmit();
                        }
                    })
                    .onCancel(new Action<String>() {
                        @Override
                        public void onAction(int requestCode, @NonNull String result) {

                        }
                    })
                    .start();
        }

    }

    /**
     * Shows an image in the slot's thumbnail with a generic placeholder and starts the loading
     * animation on that slot's overlay. The argument can be a local path or a URL, because Glide
     * loads either.
     */
    public void setImgViewShow(String imgUrl, int position)
    {
        switch (position)
        {
            case 0:
                Glide.with(getActivity()).load(imgUrl).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(frontPhotoImg);
                // The overlay animation stays visible until upload succeeds for this slot or
                // onActivityResult removes the photo.
                Glide.with(getActivity()).load(R.drawable.photo_load).into(front_photo_load);
                front_photo_load.setVisibility(View.VISIBLE);
                break;
            case 1:
                Glide.with(getActivity()).load(imgUrl).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(rearPhotoImg);
                Glide.with(getActivity()).load(R.drawable.photo_load).into(rear_photo_load);
                rear_photo_load.setVisibility(View.VISIBLE);
                break;
            case 2:
                Glide.with(getActivity()).load(imgUrl).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(inHandPhotoImg);
                Glide.with(getActivity()).load(R.drawable.photo_load).into(inHand_photo_load);
                inHand_photo_load.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One listener serves the header, the help text, the submit button and the nine photo
     * controls; each slot has a thumbnail (view or pick), a take-photo control and a gallery
     * control.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_explain:
                // Calls directly only when CALL_PHONE is already granted. Otherwise it asks for
                // the permission with request code 300, and this tap places no call.
                if (AndPermission.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
                    try
                    {
                        Intent intent = new Intent(new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + "13800000000")));
                        startActivity(intent);
                        MobclickAgent.onEvent(getContext(),"phoneNum");
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else {
                    AndPermission.with(this)
                            .requestCode(300)
                            .permission(Manifest.permission.CALL_PHONE)
                            .start();
                }
                break;
            case R.id.tv_next:
                // Checks run in a fixed order and stop at the first failure: name, card number
                // present, card number length, then the front, back and hand-held photos. Only one
                // toast shows per tap.
                if (TextUtils.isEmpty(et_userName.getText().toString()))
                {
                    ToastUtils.toast(activity, "请输入姓名");
                    return;
                } else if (TextUtils.isEmpty(etCardNumber.getText().toString()))
                {
                    ToastUtils.toast(activity, "请输入身份证号");
                    return;
                } else if (etCardNumber.getText().toString().length() < 21)
                {
                    ToastUtils.toast(activity, "请输入18为身份证号");
                    return;
                } else if (ivFrontBean == null)
                {
                    ToastUtils.toast(activity, "请添加身份证正面照");
                    return;
                } else if (ivRearBean == null)
                {
                    ToastUtils.toast(activity, "请添加身份证背面照");
                    return;
                } else if (ivHandBean == null)
                {
                    ToastUtils.toast(activity, "请添加手持身份证照");
                    return;
                }
                // Disabling tv_next before commit blocks double submission; both commit callbacks
                // re-enable it and dismiss the dialog.
                tv_next.setEnabled(false);
                progressDialog.show();
                commit();
                MobclickAgent.onEvent(getContext(),"inviterInputBox");
                MobclickAgent.onEvent(getContext(),"IDCard");
                MobclickAgent.onEvent(getContext(),"real-nameNext");
                break;
            //正面照
            case R.id.frontPhotoImg:
                // Thumbnails go through lookPhoto, take-photo through openCamera and gallery
                // through openPhoto; the number passed is the slot index used everywhere else in
                // this class.
                lookPhoto(0);
                break;
            case R.id.frontTakePhoto:
                openCamera(0);
                break;
            case R.id.frontCellPhoto:
                openPhoto(0);
                break;
            //背面照
            case R.id.rearPhotoImg:
                lookPhoto(1);
                break;
            case R.id.rearTakePhoto:
                openCamera(1);
                break;
            case R.id.rearCellPhoto:
                openPhoto(1);
                break;
            //手持
            case R.id.inHandPhotoImg:
                lookPhoto(2);
                break;
            case R.id.inHandTakePhoto:
                openCamera(2);
                break;
            case R.id.inHandCellPhoto:
                openPhoto(2);
                break;
            // Back from the header. It exits at once only when every field and slot is empty; any
            // input asks for confirmation first. The analytics event fires either way, even if the
            // user then stays.
            case R.id.ly_title_bar_left:
                if (TextUtils.isEmpty(et_userName.getText().toString()) && TextUtils.isEmpty(etCardNumber.getText().toString()) && ivFrontBean == null && ivRearBean == null && ivHandBean == null)
                {
                    getActivity().finish();
                } else
                {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "是否退出实名认证", null);
                    confirmDialog.setButtonText("否", "是");
                    confirmDialog.setChooseShow(true);
                    confirmDialog.show();
                    confirmDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                        }
                    });
                }
                MobclickAgent.onEvent(getContext(),"real-nameAuthenticationBack");
                break;
            // The right header container was set up as cancel in onViewCreated and exits without
            // confirmation.
            case R.id.ly_title_bar_right:
                getActivity().finish();
                break;
        }
    }

    /**
     * Loads the saved verification in edit mode and fills the form with it. Each photo slot gets
     * only a server fileId and no local path, which is why lookPhoto builds a download URL when
     * imgPath is empty.
     */
    public void getVerifyInfo()
    {
        progressDialog.show();
        RequestHandler requestHandler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> Result) {
                // The reply can arrive after the user has left, so it stops before touching any
                // view if the fragment is detached or the activity is finishing. The progress
                // dialog is not dismissed in that case.
                if (getActivity() == null)
                {
                    return;
                }
                if (getActivity().isFinishing())
                {
                    return;
                }
                progressDialog.dismiss();
                // An unsuccessful result or null data leaves the form blank after the dialog
                // closes, with no toast.
                if (Result.isSuccess())
                {
                    if (Result.getData() != null)
                    {
                        et_userName.setText(Result.getData().getName());
                        etCardNumber.setText(Result.getData().getIdCard());
                        // The beans are created already complete, so isCanSubmit and the tv_next
                        // checks accept the stored photos without uploading them again, and commit
                        // resends their fileIds.
                        ivFrontBean = new PictureSelectionBean();
                        ivRearBean = new PictureSelectionBean();
                        ivHandBean = new PictureSelectionBean();
                        ivFrontBean.setComplete(true);
                        ivRearBean.setComplete(true);
                        ivHandBean.setComplete(true);
                        ivFrontBean.setImgUrl(Result.getData().getIdPhotoFront());
                        ivRearBean.setImgUrl(Result.getData().getIdPhotoBack());
                        ivHandBean.setImgUrl(Result.getData().getIdPhotoHold());
                        et_invitationCode.setText(FormatUtils.formatNullStringEmpty(Result.getData().getInvitationCode()));
                        // Each thumbnail loads from the download endpoint with the slot's fileId
                        // as the query parameter. The slot's own placeholder art shows while
                        // loading and no loading overlay is turned on.
                        Glide.with(getContext()).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + Result.getData().getIdPhotoFront()).apply(new RequestOptions().placeholder(R.mipmap.perfectinfo_cardfront)).into(frontPhotoImg);
                        Glide.with(getContext()).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + Result.getData().getIdPhotoBack()).apply(new RequestOptions().placeholder(R.mipmap.perfectinfo_cardbackg)).into(rearPhotoImg);
                        Glide.with(getContext()).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + Result.getData().getIdPhotoHold()).apply(new RequestOptions().placeholder(R.mipmap.perfectinfo_cardanduser)).into(inHandPhotoImg);
                    }
                }
            }

            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData originData) {

                // Parses the raw JSON string into a LoadResult of WorkerInfoBean with Gson; the
                // TypeToken keeps the generic type so getData returns a WorkerInfoBean.
                Gson gson = new Gson();
                LoadResult<WorkerInfoBean> loadResult = gson.fromJson(originData.toString(), new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Error reporting goes to RequestExceptionHandler; the progress dialog is
                // dismissed afterwards so it closes even after a failure.
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
                progressDialog.dismiss();
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.WORKER_INFO());
        request.send();
    }

    /**
     * Enables tv_next only when no present slot is mid-upload; empty slots do not block it here
     * because onClick checks for them. For example, with front complete, back null and hand-held
     * still uploading, the result is disabled and gray.
     */
    public void isCanSubmit()
    {
        boolean isEable = true;
        if (ivFrontBean != null && !ivFrontBean.isComplete())
        {
            isEable = false;
        }
        if (ivRearBean != null && !ivRearBean.isComplete())
        {
            isEable = false;
        }
        if (ivHandBean != null && !ivHandBean.isComplete())
        {
            isEable = false;
        }
        // The background drawable changes together with the enabled state, so the button's color
        // always matches whether it can be pressed.
        if (isEable)
        {
            tv_next.setEnabled(true);
            tv_next.setBackgroundResource(R.drawable.layout_orange_btn);
        } else
        {
            tv_next.setEnabled(false);
            tv_next.setBackgroundResource(R.drawable.layout_gray_btn);
        }
    }

    /**
     * Compresses the slot's local image, then uploads the result. The listener keeps the bean it
     * was started for, so it updates that bean even if the slot has been replaced since.
     */
    public void compress(final PictureSelectionBean bean, final int position)
    {
        // With Luban, ignoreBy(100) leaves files under 100 KB uncompressed; output goes to the
        // directory from PhotoUtil.getPath.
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
                        // The compressed file is stored on the bean before the upload starts, so
                        // the bean keeps a reference to the exact file that was sent.
                        bean.setFile(file);
                        upload(file, bean, position);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Sends one compressed photo to the upload endpoint. On success it records the returned
     * fileId, marks the bean complete, hides the slot's overlay and re-runs isCanSubmit.
     */
    private void upload(File file, final PictureSelectionBean bean, final int position)
    {

        RequestHandler requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> Result) {
                try
                {
                    if (Result.isSuccess())
                    {
                        // The fileId, not a full URL, is what commit later sends and what
                        // lookPhoto appends to the download endpoint.
                        String url = Result.getData().getFileId();
                        bean.setImgUrl(url);
                        bean.setComplete(true);
                        // The overlay is chosen by position, not by bean, so it follows the slot
                        // rather than a particular pick.
                        switch (position)
                        {
                            case 0:
                                front_photo_load.setVisibility(View.GONE);
                                break;
                            case 1:
                                rear_photo_load.setVisibility(View.GONE);
                                break;
                            case 2:
                                inHand_photo_load.setVisibility(View.GONE);
                                break;
                        }
                        // Re-checking after each successful upload is what turns tv_next back on
                        // once the last pending slot completes.
                        isCanSubmit();
                    } else
                    {
                        ToastUtils.toast(getContext(), "图片上传失败，请重试！");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData originData) {
                Log.d("上传图片...", originData.toString());
                Gson gson = new Gson();
                LoadResult<UploadPhotoModel> loadResult = gson.fromJson(originData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        RequestData jsonData = request.getRequestData();
        // The group=Android query parameter is sent with every upload, and the file goes in as the
        // multipart part named photo.
        jsonData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=Android");
        jsonData.addFile("photo", file);
        request.send();
    }

    /**
     * Posts the verification for review. It relies on onClick having confirmed that all three
     * beans are non-null; each bean's imgUrl is its uploaded or previously saved fileId.
     */
    private void commit()
    {
        Log.d("TEST", "提交");
        RequestHandler requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> Result) {
                // Runs for both outcomes, so a rejected submission can be corrected and sent
                // again.
                tv_next.setEnabled(true);
                progressDialog.dismiss();
                if (Result.isSuccess())
                {
                    // In edit mode a successful resubmission just closes the screen; a first
                    // submission moves on to the next fragment instead.
                    if (isEdit)
                    {
                        if (getActivity() != null)
                        {
                            getActivity().finish();
                        }
                    } else
                    {
                        // Updates the in-memory user's name so later screens show it without a
                        // reload; this is skipped when there is no client or no user.
                        if (LoadPlatFormApplication.instance.getClient() != null && LoadPlatFormApplication.instance.getClient().getUser() != null)
                        {
                            LoadPlatFormApplication.instance.getClient().getUser().setName(et_userName.getText().toString());
                        }
                        ToastUtils.toast(getContext(), "提交成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", et_userName.getText().toString());
                        bundle.putString("code", et_invitationCode.getText().toString());
                        // The next fragment receives a map naming this fragment as the source,
                        // plus the host activity's bitmapS; the user name and code go into a
                        // Bundle that is not passed on.
                        Map<String, Object> mMap = new HashMap<>();
                        mMap.put("fragment","attestationFragment");
                        mMap.put("bitmaps",activity.bitmapS);
                        activity.pushFragmentToBackStack(PerfectInfomationFragment.class, mMap);
                    }
                } else
                {
                    ToastUtils.toast(getContext(), Result.getError_message());
                }

            }

            @Override
            public LoadResult<Object> processOriginData(JsonData originData) {
                Log.d("提交...", originData.toString());
                Gson gson = new Gson();
                LoadResult<Object> loadResult = gson.fromJson(originData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                tv_next.setEnabled(true);
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        RequestData jsonData = request.getRequestData();
        jsonData.setRequestUrl(HttpUrls.CONFIRM_REAL_NAME());
        CommitBean bean = new CommitBean();
        // These fileIds come from upload replies or from getVerifyInfo.
        bean.idPhotoFront = ivFrontBean.getImgUrl();
        bean.idPhotoBack = ivRearBean.getImgUrl();
        bean.idPhotoHold = ivHandBean.getImgUrl();
        bean.name = et_userName.getText().toString();
        // getStrCutSpace removes the separators added by the watcher, so 21 formatted characters
        // become the bare 18-character number.
        bean.idCard = FormatUtils.getStrCutSpace(etCardNumber.getText().toString());
        // An empty invitation code leaves the field null, so the payload does not carry an empty
        // code.
        if (!TextUtils.isEmpty(et_invitationCode.getText().toString()))
        {
            bean.invitationCode = et_invitationCode.getText().toString();
        }
        // mark tells the endpoint whether this is a first submission or a resubmission from edit
        // mode.
        if (isEdit)
        {
            bean.mark = "reconfirm";
        } else
        {
            bean.mark = "confirm";
        }

        // The whole CommitBean goes in as one post-data entry under the key byteData.
        jsonData.addPostData("byteData", bean);
        request.send();
    }

    /**
     * Payload for the submit request: the three photo fileIds, the space-free card number, the
     * name, the confirm or reconfirm mark, and the invitation code, which stays null when empty.
     */
    class CommitBean
    {
        String idPhotoFront;
        String idPhotoBack;
        String idPhotoHold;
        String idCard;
        String name;
        String mark;
        String invitationCode;

    }
}
