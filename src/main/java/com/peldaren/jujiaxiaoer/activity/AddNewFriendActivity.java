package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewFriendsAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.NewFriendsBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的朋友: the friend requests (ADD_FRIEND_MSG_LIST), where a pending one is agreed to
 * (VERIFY_FRIEND) and a row opens the person's profile; and a phone field that finds a worker by
 * phone (the keyboard's search opens the profile by registered phone) or invites the number by SMS
 * (SEND_FRIENDS_ADD_SMS).
 */
public class AddNewFriendActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.iv_del)
    ImageView ivDel;

    private XRecyclerView mRecyclerView;
    private NewFriendsAdapter mAdapter;
    private final List<NewFriendsBean> mDatas = new ArrayList<>();
    private CustomProgressDialog progressDialog;
    private int pageNum = 1;
    private final int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_friend;
    }

    @Override
    protected void initView() {
        tvTitle.setText("新的朋友");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivDel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String phone = phone();
                    if (phone != null) {
                        startActivity(new Intent(mContext, ContactsDetailsActivity.class).putExtra("registerPhone", phone));
                    }
                    return true;
                }
                return false;
            }
        });

        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewFriendsAdapter(this, mDatas);
        mAdapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mContext, ContactsDetailsActivity.class)
                        .putExtra("isUseId", true)
                        .putExtra("userId", mDatas.get(position).getOpUserId()));
            }
        });
        mAdapter.setOnRecycleViewClickAgreeListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                agree(mDatas.get(position).getId());
            }
        });
        mRecyclerView.setEmptyView(findViewById(R.id.lay_empty));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                initData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A request agreed on the profile screen changes its state here.
        mRecyclerView.refresh();
    }

    /**
     * The typed phone without spaces when it has 11 digits; otherwise says so and gives null.
     */
    private String phone() {
        String phone = FormatUtils.getStrCutSpace(etPhone.getText().toString());
        if (phone.length() != 11) {
            ToastUtils.toast(mContext, "请输入正确的手机号");
            return null;
        }
        return phone;
    }

    @Override
    protected void initData() {
        RequestHandler<LoadResult<List<NewFriendsBean>>> handler = new RequestHandler<LoadResult<List<NewFriendsBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<NewFriendsBean>> result) {
                mRecyclerView.reset();
                if (result.isSuccess()) {
                    if (pageNum == 1) {
                        mDatas.clear();
                    }
                    List<NewFriendsBean> page = result.getData() == null ? new ArrayList<NewFriendsBean>() : result.getData();
                    mDatas.addAll(page);
                    mAdapter.notifyDataSetChanged();
                    if (page.size() < pageSize) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<NewFriendsBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<NewFriendsBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<NewFriendsBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ADD_FRIEND_MSG_LIST());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        request.send();
    }

    private void agree(String id) {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        sendAction(HttpUrls.VERIFY_FRIEND(), map, "操作成功");
    }

    private void invite(String phone) {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        sendAction(HttpUrls.SEND_FRIENDS_ADD_SMS(), map, "邀请已发送");
    }

    /**
     * Posts one action; on success shows the given text and reloads the requests.
     */
    private void sendAction(String url, Map<String, Object> body, final String successText) {
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, successText);
                    mRecyclerView.refresh();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(url);
        request.getRequestData().addPostData("byteData", body);
        request.send();
    }

    @OnClick({R.id.tv_invitation, R.id.iv_del, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation:
                String phone = phone();
                if (!TextUtils.isEmpty(phone)) {
                    invite(phone);
                }
                break;
            case R.id.iv_del:
                etPhone.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
