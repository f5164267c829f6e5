/*
 * Shows a masked copy of the signed-in worker's profile and asks the user to re-enter name, phone
 * number and ID card number. When the view is created, it binds views, adds formatting watchers to
 * the phone and ID fields, fetches the profile to fill the masked labels and avatar, and installs
 * watchers that keep three flags current. getResult turns those flags into the confirm button's
 * enabled state and colour. Tapping confirm runs length checks, and checkVerificationCode sends
 * the three values to the server. On success it opens ChangeNewPhoneActivity and finishes the host
 * activity.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ChangeNewPhoneActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.AddSpaceTextWatcher;
import com.peldaren.jujiaxiaoer.view.PhoneTextWatcher;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

public class ChangeIDCardFragment extends Fragment {

    @BindView(R.id.iv_registerUserHead)
    ImageView ivRegisterUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;//用户手机，匹配后手机添入
    @BindView(R.id.et_change_name)
    EditText etChangeName;//填写的姓名
    @BindView(R.id.et_change_phone)
    EditText etChangePhone;//填写的电话
    @BindView(R.id.et_change_idcard)
    EditText etChangeIdcard;//填写的身份证号码
    @BindView(R.id.tv_determine)
            TextView tvDetermine;
    @BindView(R.id.tv_user_idcard)
    TextView tvUserIdcard;//用户个人信匹配后匹配后身份证号码

    /**
     * Adds spacing to the ID card field. The 21 passed to it equals the ID length that
     * onViewClicked demands.
     */
    private AddSpaceTextWatcher asEditTexts;
    /**
     * Readiness flags, each updated by its own watcher, which then passes all three to getResult.
     * They are boxed Booleans that getResult unboxes, so none may ever be set to null.
     */
    private Boolean isChangeName = false, isChangePhone = false, isChangeIdCard = false;//判断姓名是否修改，电话是否修改
    /**
     * Set from getActivity() in onCreateView and used for toasts, the progress dialog, Glide and
     * starting the next activity.
     */
    public Context mContext;
    /**
     * Created in onCreateView, shown by checkVerificationCode and dismissed in both of its
     * callbacks.
     */
    private CustomProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_idcard_fragment, container, false);
        // Must come before any use of the bound fields below, or they are still null.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        progressDialog = new CustomProgressDialog(mContext, "加载中", R.anim.frame);

        //添加号码空格
        etChangePhone.addTextChangedListener(new PhoneTextWatcher(etChangePhone));
        asEditTexts = new AddSpaceTextWatcher(etChangeIdcard, 21);
        asEditTexts.setSpaceType(AddSpaceTextWatcher.SpaceType.IDCardNumberType);

        //获取用户昵称，头像，姓名，手机号，身份证信息，更新UI
        getUserInfo();
        // Called once with all flags false, so the confirm button starts disabled with the gray
        // background.
        getResult(isChangeName, isChangePhone, isChangeIdCard);
        //修改输入框判断
        etChangeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty already covers null and length 0, so any non-empty text counts
                // as a filled name.
                if (!TextUtils.isEmpty(s) && s.toString().length() > 0) {
                    isChangeName = true;
                } else {
                    isChangeName = false;
                }
                getResult(isChangeName, isChangePhone, isChangeIdCard);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This field also carries the PhoneTextWatcher added above, so s may include whatever
        // characters it inserts. The 11 here counts characters of that text, not digits.
        etChangePhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s) && s.toString().length() >= 11) {
                    isChangePhone = true;
                } else {
                    isChangePhone = false;
                }
                getResult(isChangeName, isChangePhone, isChangeIdCard);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etChangeIdcard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button enables at 18 characters. The 21-character rule is applied only when
                // confirm is tapped.
                if (!TextUtils.isEmpty(s) && s.toString().length() >= 18) {
                    isChangeIdCard = true;
                } else {
                    isChangeIdCard = false;
                }
                getResult(isChangeName, isChangePhone, isChangeIdCard);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    //输入框为空判断
    public void getResult(Boolean isChangeName, Boolean isChangePhone, Boolean isChangeIdCard) {
        if (isChangeName && isChangePhone && isChangeIdCard) {
            tvDetermine.setEnabled(true);
            tvDetermine.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvDetermine.setEnabled(false);
            tvDetermine.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // processOriginData runs first, turning the raw JSON into LoadResult<WorkerInfoBean> with
        // Gson; onRequestFinish then receives that object.
        RequestHandler httpHandler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> bean) {
                // The screen may have been left before the reply came.
                if (!isAdded()) {
                    return;
                }
                // On a failed result, the server's error_message is shown as a toast and the
                // labels keep their layout text.
                if (bean.isSuccess()) {
                    //获取请求的实体类
                    WorkerInfoBean userBean = bean.getData();
                    if (userBean != null) {
                        if (!TextUtils.isEmpty(userBean.getRegisterPhone())) {
                            String phone = userBean.getRegisterPhone();
                            // Keeps the first three characters and the four at indexes 7 to 10, so
                            // 13812345678 becomes 138 **** 5678. The length check stops
                            // substring(7,11) from throwing on shorter numbers.
                            if(!TextUtils.isEmpty(phone) && phone.length()>=11){
                                String phone1=phone.substring(0,3);
                                String phone2=phone.substring(7,11);
                                tvUserPhone.setText(phone1+" **** "+phone2);
                            }
                        }
                        if (!TextUtils.isEmpty(userBean.getName())) {
                            String name = userBean.getName();
                            // String.replace swaps every occurrence of the second character, not
                            // only index 1. For example, a three-letter name ABC becomes A*C.
                            if(!TextUtils.isEmpty(name)&&name.length()>=2){
                                String name2=name.substring(1,2);
                                tvUserName.setText(name.replace(name2,"*"));
                            }
                        }
                        if (!TextUtils.isEmpty(userBean.getIdCard())) {
                            String idcard = userBean.getIdCard();
                            // Shows only the first and last characters with sixteen asterisks
                            // between them, whatever the ID's real length.
                            if(!TextUtils.isEmpty(idcard)&&idcard.length()>=18){
                                String idcard1=idcard.substring(0,1);
                                String idcard2=idcard.substring(idcard.length()-1,idcard.length());
                                tvUserIdcard.setText(idcard1+" **************** "+idcard2);
                            }
                        }

                        //头像
                        String headUrl = HttpUrls.DOWN_PHOTO() + "?fileId=" + userBean.getHeadPhoto();
                        // Glide crops the avatar to a circle and shows default_header while
                        // loading.
                        Glide.with(mContext)
                                .load(headUrl)
                                .apply(RequestOptions
                                        .bitmapTransform(new CircleCrop())
                                        .placeholder(R.mipmap.default_header))
                                .into(ivRegisterUserHead);
                    }

                } else {
                    ToastUtils.toast(mContext, bean.getError_message());
                }

            }

            @Override
            public void onRequestFail(FailData failData) {
                // Network or server failures go to RequestExceptionHandler, and the masked labels
                // stay unchanged.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }

        };
        // 初始化一条请求
        SimpleRequest request = new SimpleRequest<>(httpHandler);
        // 获取请求的requestData，设置请求所使用的 url
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.WORKER_INFO());
        // 发起网络请求
        request.send();
    }

    /**
     * The checks run in order and stop at the first failure, with a toast: empty name, then phone
     * text under 13 characters, then ID text under 21. Lengths count the raw field text before
     * spaces are stripped, so an 11-character phone text is rejected.
     */
    @OnClick({R.id.tv_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_determine:
                if (TextUtils.isEmpty(etChangeName.getText().toString())) {
                    ToastUtils.toast(mContext, "填写姓名");
                } else if (etChangePhone.getText().toString().length() < 13) {
                    ToastUtils.toast(mContext, "请输入正确的手机号");
                } else if (etChangeIdcard.getText().toString().length() < 21) {
                    ToastUtils.toast(mContext, "请输入正确的身份证号");
                } else {
                    // Phone and ID are sent with spaces removed via getStrCutSpace; the name is
                    // sent exactly as typed.
                    checkVerificationCode(etChangeName.getText().toString(),
                            FormatUtils.getStrCutSpace(etChangePhone.getText().toString()),
                            FormatUtils.getStrCutSpace(etChangeIdcard.getText().toString()));
                }
                break;
        }
    }

    /**
     * Sends name, phone and ID card as query parameters and treats a successful
     * LoadResult<Boolean> as a match. The progress dialog is shown before sending and dismissed by
     * whichever callback runs.
     */
    private void checkVerificationCode(String name, String phone, String idcard) {
        Log.d("TEST", "检查验证码-----");
        //服务器请求验证验证码结果
        RequestHandler httpHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                Log.d("TAG", data.toString());
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<Boolean> bean) {
                // Dismissed before the isAdded check, so the dialog closes even if the screen has
                // already been left.
                progressDialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                if (bean.isSuccess()) {
                    ToastUtils.toast(mContext, "验证成功！");
                    // On a match, the next screen opens and the host activity finishes, so Back
                    // does not return here.
                    startActivity(new Intent(mContext, ChangeNewPhoneActivity.class));
                    getActivity().finish();
                } else {
                    // Sets the button enabled again and shows the server's message, leaving the
                    // typed values in place for another attempt.
                    tvDetermine.setEnabled(true);
                    ToastUtils.toast(mContext, bean.getError_message());
                }

            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }

        };
        // Shown before send, so it is already visible when either callback dismisses it.
        progressDialog.show();
        // 初始化一条请求
        SimpleRequest request = new SimpleRequest<>(httpHandler);
        // 获取请求的requestData，设置请求所使用的 url
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CHANGEPHONE_IDCARD_CHECK());
        // 添加查询参数
        requestData.addQueryData("oldPhone", FormatUtils.getStrCutSpace(phone));
        requestData.addQueryData("idCard", idcard);
        requestData.addQueryData("name", name);
        // 发起网络请求
        request.send();
    }

}
