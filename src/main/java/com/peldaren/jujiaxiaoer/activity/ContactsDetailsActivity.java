/*
 * Shows one contact's profile and runs the friend and team actions on it. The intent extras pick
 * the lookup key: a user id or a registered phone. initData fetches the record, fills the views,
 * and chooses the main button from the record's type code. It also keeps the record's id, phone
 * and user id for later calls: verifyFriend posts the id, addFriend the phone, and removeFriend
 * the user id. When the type is 1, getTeamInfo also runs and decides whether to show the
 * invitation button. Add and verify re-run initData on success, so the screen redraws with the
 * server's new state.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.ContactsDetailsBean;
import com.peldaren.jujiaxiaoer.bean.TeamManageBean;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

public class ContactsDetailsActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife from the layout that getLayoutId returns; the fields are null
     * until binding has run.
     */
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_complain_number)
    TextView tvComplainNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_adopt)
    TextView tvAdopt;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.lay_right)
    LinearLayout layRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    /**
     * Server-side record id from the last detail response; verifyFriend posts it, so it is null
     * until a load succeeds.
     */
    private String id;
    /**
     * Lookup key when isUseId is false, and the value addFriend posts; a successful load
     * overwrites it with the record's own phone.
     */
    private String registerPhone;
    /**
     * Lookup key when isUseId is true, and the value removeFriend posts; it is also refreshed from
     * each successful load.
     */
    private String userId;
    private ContactsDetailsBean mData;
    /**
     * Chooses which of userId or registerPhone initData sends as the query; read once from the
     * intent, default false.
     */
    private boolean isUseId = false;
    /**
     * Team id from getTeamInfo; the invitation click does nothing while it is empty or null.
     */
    private String mTeamId;
    /**
     * Shared by every request in this screen: each method shows it before sending and each
     * callback dismisses it.
     */
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_details;
    }

    /**
     * initData runs after super.onCreate and uses progressDialog and the intent key that initView
     * sets, so initView must have run by this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    @Override
    public void initView() {
        // Only one key is read from the intent, and the other stays null until the first
        // successful load fills it.
        isUseId = getIntent().getBooleanExtra("isUseId", false);
        if (isUseId) {
            userId = getIntent().getStringExtra("userId");
        } else {
            registerPhone = getIntent().getStringExtra("registerPhone");
        }
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvTitle.setText("详细资料");
        tvRight.setText("删除");
        // The delete label set here stays hidden until a load returns type 1.
        line.setVisibility(View.GONE);

    }

    /**
     * Loads the contact record and redraws the whole screen from it; it is called on create and
     * again after a successful add or verify.
     */
    @Override
    public void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<ContactsDetailsBean>> handler = new RequestHandler<LoadResult<ContactsDetailsBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ContactsDetailsBean> loadResult) {
                // If the context is gone or the activity is finishing, the callback returns before
                // touching any view, and the progress dialog is not dismissed on this path.
                if (mContext == null) {
                    return;
                }

                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                // A failed result shows the server's error message; a success with a null payload
                // changes nothing on screen.
                if (loadResult.isSuccess()) {
                    mData = loadResult.getData();
                    if (mData != null) {
                        // These three fields are copied from the response so that the later action
                        // calls use the server's values, not the intent extras.
                        id = mData.getId();
                        registerPhone = mData.getRegisterPhone();
                        userId = mData.getUserId();
                        tvName.setText(mData.getName());
                        tvComplainNumber.setText("投诉数：0");
                        tvOrderNumber.setText("总单数：" + mData.getFinishCont());
                        // For example, a value of 95 from getEvalueGoods shows as the praise label
                        // followed by "95%".
                        tvPraise.setText("好评率：" + mData.getEvalueGoods() + "%");
                        tvPhone.setText(FormatUtils.formatNullStringEmpty(mData.getRegisterPhone()));
                        // The area text is the city, then one space, then the province, each
                        // passed through FormatUtils.formatNullStringEmpty.
                        tvArea.setText(FormatUtils.formatNullStringEmpty(mData.getCity()) + " " + FormatUtils.formatNullStringEmpty(mData.getProvince()));
                        tvServiceType.setText(FormatUtils.formatNullStringEmpty(mData.getService()));
                        // The header image URL is DOWN_PHOTO() + "?fileId=" + the head-photo id,
                        // so a head photo "abc" gives "...?fileId=abc". It loads circle-cropped
                        // into ivHeader with the default header as a placeholder.
                        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + mData.getHeadPhoto());
                        new RequestOptions();
                        requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_header)).into(ivHeader);
                        // Resets the buttons before the type branch, because initData can run
                        // again on a screen that is already filled. Without this, a reload could
                        // leave the right-hand items visible or the button disabled from an
                        // earlier state.
                        tvAdopt.setEnabled(true);
                        tvRight.setVisibility(View.GONE);
                        layRight.setVisibility(View.GONE);
                        tvAdopt.setVisibility(View.GONE);
                        // Type 3 gives a button that calls verifyFriend when clicked. Type 2 gives
                        // a grey, disabled button. Type 1 shows the delete item and a chat button,
                        // and then fetches team info. Any other value gives a button that calls
                        // addFriend.
                        if (mData.getType() == 3) {
                            tvAdopt.setText("通过验证");
                            tvAdopt.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
                            tvAdopt.setVisibility(View.VISIBLE);
                        } else if (mData.getType() == 2) {
                            tvAdopt.setText("已发送好友申请");
                            tvAdopt.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
                            tvAdopt.setEnabled(false);
                            tvAdopt.setVisibility(View.VISIBLE);
                        } else if (mData.getType() == 1) {
                            tvRight.setVisibility(View.VISIBLE);
                            layRight.setVisibility(View.VISIBLE);
                            tvAdopt.setText("发送消息");
                            tvAdopt.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
                            tvAdopt.setVisibility(View.VISIBLE);
                            // Only type 1 triggers the team lookup, so mTeamId and the invitation
                            // button are never set for other types.
                            getTeamInfo();
                        } else {
                            tvAdopt.setText("添加好友");
                            tvAdopt.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
                            tvAdopt.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<ContactsDetailsBean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<ContactsDetailsBean>>() {
                }.getType());
            }


            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<ContactsDetailsBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CONTACT_DETAILS());
        // The query carries exactly one key, matching what initView read from the intent.
        if (isUseId) {
            requestData.addQueryData("userId", userId);
        } else {
            requestData.addQueryData("registerPhone", registerPhone);
        }
        request.send();
    }

    /**
     * 发送团队邀请
     */
    private void sendInvitation(String phone, String teamId) {

        // Sends a team invitation for the given phone and team. A successful response with data
        // true shows the success toast, and false shows the other toast. The Boolean payload is
        // unboxed, so the result is expected to carry data whenever isSuccess is true.
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> responseData) {
                progressDialog.dismiss();
                if (responseData.isSuccess()) {
                    if (responseData.getData()) {
                        ToastUtils.toast(mContext, "邀请成功");
                    } else {
                        ToastUtils.toast(mContext, "已满员");
                    }
                } else {
                    ToastUtils.toast(mContext, responseData.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                // The raw invitation response is written to the debug log before parsing.
                Log.d("TAG", jsonData.toString());
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.TEAM_INVITATION());
        Map<String, Object> map = new HashMap<>();
        // The phone is passed through FormatUtils.getStrCutSpace before posting. All of these
        // action requests send their parameters as a map under the "byteData" post key.
        map.put("phone", FormatUtils.getStrCutSpace(phone));
        map.put("teamId", teamId);
        requestData.addPostData("byteData", map);
        request.send();

    }

    /**
     * 删除好友
     */
    public void removeFriend() {
        // Removes the friend by the userId field. On success it sets RESULT_OK before finish(), so
        // the activity that started this screen can tell that the contact was deleted.
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> responseData) {
                progressDialog.dismiss();
                if (responseData.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, responseData.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.REMOVE_FRIEND());
        Map<String, Object> map = new HashMap<>();
        // After a successful load, userId is the record's user id, not necessarily the intent
        // extra.
        map.put("userId", userId);
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * 添加好友
     */
    public void addFriend() {
        // Sends a friend request for registerPhone, then reloads the details on success so the
        // button follows the new type returned by the server.
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> responseData) {
                progressDialog.dismiss();
                if (responseData.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    initData();
                } else {
                    ToastUtils.toast(mContext, responseData.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ADD_FRIEND());
        Map<String, Object> map = new HashMap<>();
        map.put("registerPhone", registerPhone);
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * 验证好友
     */
    public void verifyFriend() {
        // Accepts a pending request by posting the record id from the last load, then reloads so
        // the button reflects the new state.
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> responseData) {
                progressDialog.dismiss();
                if (responseData.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    initData();
                } else {
                    ToastUtils.toast(mContext, responseData.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.VERIFY_FRIEND());
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * Fetches the team from MY_TEAM_INFO with no parameters. It shows the invitation button only
     * when the team has an id and its founder equals the signed-in user's id.
     */
    public void getTeamInfo() {
        RequestHandler<LoadResult<TeamManageBean>> handler = new RequestHandler<LoadResult<TeamManageBean>>() {
            @Override
            public void onRequestFinish(LoadResult<TeamManageBean> responseData) {
                if (responseData.isSuccess()) {
                    // responseData.getData() is dereferenced directly, so a successful response is
                    // expected to include a team object.
                    mTeamId = responseData.getData().getId();
                    // This local variable holds the signed-in user's id and hides the userId field
                    // inside this callback.
                    String userId = LoadPlatFormApplication.instance.getClient().getUser().getId();
                    // For example, if the team founder is "u1" and the signed-in user is "u1", the
                    // button shows; if either differs or the team id is empty, it is hidden.
                    if (!TextUtils.isEmpty(mTeamId) && TextUtils.equals(responseData.getData().getFounder(), userId)) {
                        tvInvitation.setVisibility(View.VISIBLE);
                    } else {
                        tvInvitation.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.toast(mContext, responseData.getError_message());
                }
            }

            @Override
            public LoadResult<TeamManageBean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<TeamManageBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<TeamManageBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MY_TEAM_INFO());
        request.send();
    }

    /**
     * Handles clicks for all bound clickable views in one place.
     */
    @OnClick({R.id.tv_invitation, R.id.tv_phone, R.id.tv_adopt, R.id.iv_back, R.id.lay_right})
    public void onViewClicked(View view) {
        // Clicks that ClickUtils judges too fast to follow the previous one are dropped, so a
        // double tap does not send the same request twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_invitation:
                // Invitations need both a loaded record and a team id, and the team id only exists
                // after getTeamInfo has succeeded.
                if (mData != null && !TextUtils.isEmpty(mTeamId)) {
                    sendInvitation(mData.getRegisterPhone(), mTeamId);
                }
                break;
            case R.id.tv_phone:
                // Dials whatever text the phone view currently shows, which is the formatted
                // registered phone from the last load.
                FormatUtils.CALL(mContext, tvPhone.getText().toString());
                break;
            case R.id.tv_adopt:
                // The action follows the same type codes that initData used to label the button,
                // and mData is read without a null check, so this expects a load to have
                // succeeded. Type 2 does nothing here, matching the disabled button.
                if (mData.getType() == 3) {
                    verifyFriend();
                } else if (mData.getType() == 2) {

                } else if (mData.getType() == 1) {
                    intent = new Intent(mContext, EaseChatActivity.class);
                    // The chat id is passed lowercased, and the contact's name, user id and
                    // head-photo id go along as extras for the chat screen.
                    intent.putExtra("userId", mData.getEasemobName().toLowerCase());
                    intent.putExtra("isChatInfo", true);
                    intent.putExtra("businessName", mData.getName());
                    intent.putExtra("businessId", mData.getUserId());
                    intent.putExtra("businessPhoto", mData.getHeadPhoto());
                    startActivity(intent);
                } else {
                    addFriend();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_right:
                // Deleting asks for confirmation first, and removeFriend runs only from the
                // dialog's OK button, after the dialog is dismissed.
                final ConfirmDialog dialog = new ConfirmDialog(mContext, "删除好友", "确定删除好友？");
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        removeFriend();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }
}
