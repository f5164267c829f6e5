/*
 * Lets the signed-in user pick contacts and invite them into a team, sending one invitation
 * request per picked contact. Loading runs as a chain started from onResume. getTeamInfo sets the
 * selection limit, and its success calls getTeamInfoList for the current members. That success
 * calls initData for the contact list, which getContactList turns into sorted EaseUser rows, with
 * existing members made unselectable. The item click handler keeps selectSum equal to the number
 * of selected rows, and the invitation handler uses that count to know when every request has
 * answered.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.TeamManageBean;
import com.peldaren.jujiaxiaoer.bean.TeamMemberBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ContactBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.EaseContactSelectList;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加成员
 */
public class InvationContactListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.search_bar_view)
    RelativeLayout searchBarView;
    @BindView(R.id.contact_list)
    EaseContactSelectList contactListLayout;
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.search_clear)
    ImageButton clearSearch;
    @BindView(R.id.content_container)
    FrameLayout contentContainer;
    /**
     * Rows shown by contactListLayout; getContactList clears and refills this same list object
     * rather than replacing it.
     */
    protected List<EaseUser> contactList = new ArrayList<>();
    protected ListView listView;
    protected boolean hidden;
    protected Handler handler = new Handler();
    protected EaseUser toBeProcessUser;
    protected String toBeProcessUsername;
    /**
     * Set by connectionListener when the chat connection drops because the user was removed,
     * logged in on another device or the service is restricted.
     */
    protected boolean isConflict;
    private TextView tvNewFriendsNumber;
    /**
     * Raw contacts from the last successful contact list response, cleared and refilled on each
     * one.
     */
    private List<ContactBean> contactOriginalList = new ArrayList<>();
    protected InputMethodManager inputMethodManager;
    private CustomProgressDialog progressDialog;
    private String teamId;
    /**
     * Team members from the member list response, matched by phone in getContactList to mark
     * contacts that cannot be picked.
     */
    private List<TeamMemberBean> mTeamDatas = new ArrayList<>();
    private Map<String, EaseUser> contactsMap;
    /**
     * Number of selected rows, recomputed by the item click handler and reset to 0 when
     * getContactList rebuilds the rows; sendInvitation compares replies against it.
     */
    int selectSum = 0;
    /**
     * How many more contacts may be picked; it stays 0 until getTeamInfo succeeds, and with 0 the
     * click handler refuses every new selection.
     */
    private int maxCanSelectSum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the chain getTeamInfo, getTeamInfoList, initData, so the limit, members and
        // contacts reload each time the screen comes back to the foreground.
        getTeamInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_contact_list;
    }

    @Override
    public void initView() {
        // Shown by sendInvitation; touches outside do not dismiss it, so it stays until the
        // invitation handler closes it.
        progressDialog = new CustomProgressDialog(mContext, "加载中", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        // Team the invitations go to, used for the member query and for each invitation post.
        teamId = getIntent().getStringExtra("teamId");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tvTitle.setText("小二通讯录");
        // The search bar is hidden, though the query watcher below still filters if text is
        // entered.
        searchBarView.setVisibility(View.GONE);
        listView = contactListLayout.getListView();
        EMClient.getInstance().addConnectionListener(connectionListener);
        // The view is given contactList itself, so rows rebuilt later appear after refresh().
        contactListLayout.init(contactList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EaseUser item = (EaseUser) listView.getItemAtPosition(position);
                // Rows whose phone already belongs to a team member were set unselectable in
                // getContactList and ignore taps.
                if (item.isCanSelect()) {
                    // the limit only blocks new selections, deselecting is always allowed
                    if (!item.isSelect() && selectSum >= maxCanSelectSum) {
                        return;
                    }
                    item.setSelect(!item.isSelect());
                    contactListLayout.refresh();
                    // Recounts from scratch instead of adding or subtracting one, so selectSum
                    // always matches the flags; e.g. with two selected and one more tapped it
                    // becomes 3 and the button reads 邀请入团(3).
                    selectSum = 0;
                    for (EaseUser easeUser : contactList) {
                        if (easeUser.isSelect()) {
                            selectSum++;
                        }
                    }
                    if (selectSum > 0) {
                        tvOk.setText("邀请入团(" + selectSum + ")");
                    } else {
                        tvOk.setText("邀请入团");
                    }
                }
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the shown rows by the typed text and shows the clear button only while
                // there is text.
                contactListLayout.filter(s);
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
                hideSoftKeyboard();
            }
        });
        // Returns false so the list still scrolls and receives item clicks after the keyboard is
        // hidden.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Success stores the contacts, builds the rows and only then shows the OK button; an
        // unsuccessful result shows the server message.
        RequestHandler<LoadResult<List<ContactBean>>> handler = new RequestHandler<LoadResult<List<ContactBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ContactBean>> data) {
                if (data.isSuccess()) {
                    contactOriginalList.clear();
                    contactOriginalList.addAll(data.getData());
                    // The rows must be rebuilt before refresh so the view redraws the new
                    // contents.
                    getContactList();
                    contactListLayout.refresh();
                    tvOk.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<ContactBean>> processOriginData(JsonData rawData) {
                // TypeToken keeps the generic type, so Gson builds a List of ContactBean instead
                // of plain maps.
                Type type = new TypeToken<LoadResult<List<ContactBean>>>() {
                }.getType();
                LoadResult<List<ContactBean>> loadResult = new Gson().fromJson(rawData.toString(), type);
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<ContactBean>>> simpleRequest = new SimpleRequest<>(handler);
        RequestData data = simpleRequest.getRequestData();
        data.setRequestUrl(HttpUrls.CONTACT_LIST());
        simpleRequest.send();
    }

    /**
     * Fetches members of teamId; on success it appends them to mTeamDatas and only then loads
     * contacts, so members are known before rows are built.
     */
    private void getTeamInfoList() {
        RequestHandler<LoadResult<List<TeamMemberBean>>> handler = new RequestHandler<LoadResult<List<TeamMemberBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<TeamMemberBean>> data) {
                if (data.isSuccess()) {
                    mTeamDatas.addAll(data.getData());
                    initData();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<TeamMemberBean>> processOriginData(JsonData rawData) {
                Type type = new TypeToken<LoadResult<List<TeamMemberBean>>>() {
                }.getType();
                LoadResult<List<TeamMemberBean>> loadResult = new Gson().fromJson(rawData.toString(), type);
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<TeamMemberBean>>> simpleRequest = new SimpleRequest<>(handler);
        RequestData data = simpleRequest.getRequestData();
        data.setRequestUrl(HttpUrls.TEAM_MEMBER_LIST());
        data.addQueryData("teamId", teamId);
        simpleRequest.send();
    }

    /**
     * Fetches the signed-in user's team, sets maxCanSelectSum from it, then starts
     * getTeamInfoList.
     */
    public void getTeamInfo() {
        RequestHandler handler = new RequestHandler<LoadResult<TeamManageBean>>() {
            @Override
            public void onRequestFinish(LoadResult<TeamManageBean> data) {
                if (data.isSuccess()) {
                    // This local teamId only checks that a team exists; the requests use the field
                    // read from the intent.
                    String teamId = data.getData().getId();
                    String userId = LoadPlatFormApplication.instance.getClient().getUser().getUserId();
                    // If a team exists and its owner is the current user, the limit is the free
                    // places: maximum 10 with 6 now allows 4 more; otherwise the limit falls back
                    // to 8.
                    if (!TextUtils.isEmpty(teamId) && TextUtils.equals(data.getData().getUserId(), userId)) {
                        maxCanSelectSum = data.getData().getMaxiMum() - data.getData().getNowNum();
                    } else {
                        maxCanSelectSum = 8;
                    }
                    getTeamInfoList();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<TeamManageBean> processOriginData(JsonData rawData) {
                Type type = new TypeToken<LoadResult<TeamManageBean>>() {
                }.getType();
                LoadResult<TeamManageBean> loadResult = new Gson().fromJson(rawData.toString(), type);
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<TeamManageBean>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.MY_TEAM_INFO());
        simpleRequest.send();
    }

    /**
     * Drops for a removed user, a login elsewhere or a restricted service only set isConflict;
     * other drops and reconnects call the hooks below through runOnUiThread, so they run on the UI
     * thread whichever thread calls the listener.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(final int error) {
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError.SERVER_SERVICE_RESTRICTED) {
                isConflict = true;
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onConnectionDisconnected();
                    }
                });
            }
        }

        @Override
        public void onConnected() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onConnectionConnected();
                }
            });
        }
    };

    /**
     * Empty here; a subclass can override it to react to reconnects.
     */
    protected void onConnectionConnected() {

    }

    protected void onConnectionDisconnected() {

    }

    /**
     * Rebuilds contactList from contactOriginalList, clears any selection, marks contacts whose
     * phone matches a team member as unselectable and sorts the rows.
     */
    protected void getContactList() {
        contactList.clear();
        // Old selections vanish with the old rows, so the count and the button label go back to
        // zero.
        if (selectSum > 0) {
            selectSum = 0;
            tvOk.setText("邀请入团");
        }
        for (ContactBean contactBean : contactOriginalList) {
            EaseUser easeUser = new EaseUser(FormatUtils.formatNullStringEmpty(contactBean.getOpName()));
            easeUser.setService(FormatUtils.formatNullStringEmpty(contactBean.getOpService()));
            // Avatar is a download URL built from the contact's photo file id.
            easeUser.setAvatar(HttpUrls.DOWN_PHOTO() + "?fileId=" + contactBean.getOpHeadPhoto());
            easeUser.setPhone(contactBean.getOpRegisterPhone());
            for (TeamMemberBean teamMemberBean : mTeamDatas) {
                if (TextUtils.equals(teamMemberBean.getUserPhone(), contactBean.getOpRegisterPhone())) {
                    easeUser.setCanSelect(false);
                }
            }
            contactList.add(easeUser);
        }
        //排序
        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Same initial letter sorts by nick; otherwise '#' goes after any other initial
                // and the rest compare as strings, e.g. A, then B, then #.
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNick().compareTo(rhs.getNick());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }
            }
        });
    }

    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is state-hidden or no view has focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Counts successful invitation replies for the current batch.
     */
    int tag = 0;

    /**
     * Posts one invitation for a single phone; onViewClicked calls it once per selected row, and
     * the shared tag lets only the success that brings the count to selectSum close the dialog,
     * re-enable the button and report.
     */
    private void sendInvitation(final String phone, String teamId) {
        progressDialog.show();
        tvOk.setEnabled(false);
        tag = 0;
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                if (data.isSuccess()) {
                    tag++;
                    // Earlier successes return quietly; e.g. with 3 selected only the third
                    // success goes on.
                    if (tag != selectSum) {
                        return;
                    }
                    progressDialog.dismiss();
                    tvOk.setEnabled(true);
                    // The reply's boolean decides the outcome: true shows the success message and
                    // closes the screen, false shows the team-full message.
                    if (data.getData()) {
                        ToastUtils.toast(mContext, "邀请成功");
                        finish();
                    } else {
                        ToastUtils.toast(mContext, "已满员");
                    }
                } else {
                    progressDialog.dismiss();
                    tvOk.setEnabled(true);
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData rawData) {
                Log.d("TAG", rawData.toString());
                Type type = new TypeToken<LoadResult<Boolean>>() {
                }.getType();
                LoadResult<Boolean> loadResult = new Gson().fromJson(rawData.toString(), type);
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvOk.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.TEAM_INVITATION());
        Map<String, String> data = new HashMap<>();
        // The phone passes through FormatUtils.getStrCutSpace, and both values are posted as one
        // map under the key byteData.
        data.put("phone", FormatUtils.getStrCutSpace(phone));
        data.put("teamId", teamId);
        requestData.addPostData("byteData", data);
        simpleRequest.send();
    }

    @OnClick({R.id.tv_ok, R.id.iv_back})
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as fast repeats are ignored, so one tap cannot send a
        // second batch.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ok:
                boolean isSc = false;
                // Sends a request for every selected row; if none is selected, only a prompt is
                // shown.
                for (EaseUser easeUser : contactList) {
                    if (easeUser.isSelect()) {
                        isSc = true;
                        sendInvitation(easeUser.getPhone(), teamId);
                    }
                }
                if (!isSc) {
                    ToastUtils.toast(mContext, "请先选择");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
