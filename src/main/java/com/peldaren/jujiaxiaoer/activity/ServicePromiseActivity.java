/*
 * Shows service promises as two lists, basic commitments and additional option groups, built from
 * a dictionary fetched from the service-promise endpoint, and lets the user choose and submit
 * options when the isCanHandle extra is true. initView reads the extras, creates the dialog and
 * adapters and, in read-only mode, gathers already chosen values into listCode. initData then
 * fetches the dictionary, marks items matching listCode as chosen and fills the adapters' lists,
 * so initView must run first. The ok button validates the choices, joins their values into two
 * comma-separated strings kept in fields, and commitData posts them to the update endpoint.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ServicePromiseAdditionalAdapter;
import com.peldaren.jujiaxiaoer.adapter.ServicePromiseBasicAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ServicePromiseBean;
import com.peldaren.jujiaxiaoer.event.ServicePromiseDetailBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.kf5.sdk.system.utils.ToastUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicePromiseActivity extends BaseActivity
{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view_additional)
    RecyclerView mRecyclerViewAdditional;
    @BindView(R.id.recycler_view_basic)
    RecyclerView mRecyclerViewBasic;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;


    /**
     * Dictionary groups other than BASICCOMMITMENT, each keeping its own item list; the adapter
     * holds this same list, so it is filled in place and then notified.
     */
    private List<ServicePromiseBean> mAdditionalDatas = new ArrayList<>();
    /**
     * Items of the BASICCOMMITMENT group, flattened into one list shared with the basic adapter.
     */
    private List<ServicePromiseBean.ServicePromiseSubBean> mBasicDatas = new ArrayList<>();
    /**
     * Existing promise passed in the data extra; it is used only when the screen is read-only, and
     * it may be null.
     */
    private ServicePromiseDetailBean servicePromiseDetailData;
    private CustomProgressDialog progressDialog;
    private ServicePromiseAdditionalAdapter mAdapterAdditional;
    private ServicePromiseBasicAdapter mAdapterBasic;

    /**
     * Comma-joined values of the chosen basic items, rebuilt on each ok press and posted by
     * commitData.
     */
    private String multipleSelection = "";// 基本承诺：BASICCOMMITMENT
    /**
     * Comma-joined values of the chosen items from the additional groups; empty when none are
     * chosen.
     */
    private String singleSelection = "";

    /**
     * From the isCanHandle extra; false, the default, makes the screen read-only.
     */
    private boolean isCanHandle = false;

    /**
     * Already chosen entries, filled only in read-only mode; their values decide which fetched
     * items are marked chosen.
     */
    private List<ServicePromiseBean.ServicePromiseSubBean> listCode = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initData needs progressDialog and listCode from initView, so initView must have run by
        // this point.
        initData();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_service_promise;
    }

    @Override
    protected void initView()
    {
        servicePromiseDetailData = (ServicePromiseDetailBean) getIntent().getSerializableExtra("data");
        isCanHandle = getIntent().getBooleanExtra("isCanHandle", false);
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvTitle.setText("服务承诺");

        mRecyclerViewAdditional.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewBasic.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapters are given the list fields themselves, so later changes to those lists show
        // up only after notifyDataSetChanged.
        mAdapterAdditional = new ServicePromiseAdditionalAdapter(mContext, mAdditionalDatas);
        mAdapterBasic = new ServicePromiseBasicAdapter(mContext, mBasicDatas);

        mRecyclerViewAdditional.setAdapter(mAdapterAdditional);
        mRecyclerViewBasic.setAdapter(mAdapterBasic);

        // Read-only mode hides the submit bar and instead gathers the values already chosen, so
        // the fetched lists can show them.
        if (!isCanHandle)
        {
            layBottom.setVisibility(View.GONE);
            mRecyclerViewAdditional.setEnabled(false);
            mRecyclerViewBasic.setEnabled(false);
            // Without a saved promise nothing is pre-marked, and the method returns early.
            if (servicePromiseDetailData == null)
            {
                return;
            }
            // Each of the four fixed promises is added as a chosen entry built from its text and
            // its code.
            listCode.add(new ServicePromiseBean.ServicePromiseSubBean(servicePromiseDetailData.getFreeForCarry(), servicePromiseDetailData.getFreeForCarryCode(), true));
            listCode.add(new ServicePromiseBean.ServicePromiseSubBean(servicePromiseDetailData.getCoastForOvermile(), servicePromiseDetailData.getCoastForOvermileCode(), true));
            listCode.add(new ServicePromiseBean.ServicePromiseSubBean(servicePromiseDetailData.getFreeForStorage(), servicePromiseDetailData.getFreeForStorageCode(), true));
            listCode.add(new ServicePromiseBean.ServicePromiseSubBean(servicePromiseDetailData.getServiceOnUniform(), servicePromiseDetailData.getServiceOnUniformCode(), true));

            // Basic commitments arrive as parallel comma-separated strings: codes "A,B" and texts
            // "x,y" give the entries (x, A) and (y, B). An empty code string means none were
            // chosen.
            if (TextUtils.isEmpty(servicePromiseDetailData.getBasicCommitmentCode()))
            {
                return;
            }
            String[] split1 = servicePromiseDetailData.getBasicCommitmentCode().split(",");
            String[] split2 = servicePromiseDetailData.getBasicCommitment().split(",");
            // If the two arrays differ in length, no basic entries are added, since the pairs
            // would not line up. String.split also drops trailing empty parts, so "A," yields one
            // code.
            if (split2.length != split1.length)
            {
                return;
            }
            for (int i = 0, size = split1.length; i < size; i++)
            {
                listCode.add(new ServicePromiseBean.ServicePromiseSubBean(split2[i], split1[i], true));
            }
        } else
        {
            layBottom.setVisibility(View.VISIBLE);
        }


        mAdapterAdditional.setIsCanHandle(isCanHandle);
        mAdapterBasic.setIsCanHandle(isCanHandle);
    }

    @Override
    protected void initData()
    {
        // The dialog stays up until the request finishes or fails; both handlers dismiss it.
        progressDialog.show();
        RequestHandler<LoadResult<List<ServicePromiseBean>>> handler = new RequestHandler<LoadResult<List<ServicePromiseBean>>>()
        {
            @Override
            public void onRequestFinish(LoadResult<List<ServicePromiseBean>> response)
            {
                progressDialog.dismiss();
                if (response.isSuccess())
                {
                    for (int i = 0, size = response.getData().size(); i < size; i++)
                    {
                        // In read-only mode, every item whose value equals any listCode value is
                        // marked chosen, comparing each item with each saved entry.
                        if (!isCanHandle)
                        {
                            for (int k = 0, size2 = response.getData().get(i).getDictionaryViews().size(); k < size2; k++)
                            {
                                for (int m = 0, size3 = listCode.size(); m < size3; m++)
                                {
                                    if (TextUtils.equals(listCode.get(m).getValue(), response.getData().get(i).getDictionaryViews().get(k).getValue()))
                                    {
                                        response.getData().get(i).getDictionaryViews().get(k).setChoose(true);
                                    }
                                }
                            }
                        }

                        // The group whose code is BASICCOMMITMENT adds its items to the flat basic
                        // list; every other group is kept whole as one additional entry.
                        if (TextUtils.equals("BASICCOMMITMENT", response.getData().get(i).getDictionaryCode()))
                        {
                            mBasicDatas.addAll(response.getData().get(i).getDictionaryViews());
                        } else
                        {
                            mAdditionalDatas.add(response.getData().get(i));
                        }
                        // Both adapters are notified after each group, so with n groups each one
                        // is refreshed n times.
                        mAdapterAdditional.notifyDataSetChanged();
                        mAdapterBasic.notifyDataSetChanged();
                    }
                } else
                {
                    ToastUtils.toast(mContext, response.getError_message());
                }
            }

            @Override
            public LoadResult<List<ServicePromiseBean>> processOriginData(JsonData jsonData)
            {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                // LoadResult holding a List of ServicePromiseBean, which is then passed to
                // onRequestFinish.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ServicePromiseBean>>>()
                {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData)
            {
                progressDialog.dismiss();
                // Transport failures are handed to the shared exception handler after the dialog
                // is dismissed.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<ServicePromiseBean>>> request =
                new SimpleRequest<LoadResult<List<ServicePromiseBean>>>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.SERVICE_PROMISE_MAP());
        request.send();
    }


    /**
     * Posts multipleSelection and singleSelection as the ok branch of onViewClicked prepared them;
     * on success the screen closes.
     */
    private void commitData()
    {
        // Ok and cancel stay disabled while the request runs, so ok cannot resend and cancel
        // cannot close the screen mid-request; both the finish and fail handlers re-enable them.
        tvCancel.setEnabled(false);
        tvOk.setEnabled(false);
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>()
        {
            @Override
            public void onRequestFinish(LoadResult<Boolean> response)
            {
                tvCancel.setEnabled(true);
                tvOk.setEnabled(true);
                progressDialog.dismiss();
                if (response.isSuccess())
                {
                    finish();
                    ToastUtils.toast(mContext, "操作成功！");
                } else
                {
                    ToastUtils.toast(mContext, response.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData)
            {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>()
                {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData)
            {
                progressDialog.dismiss();
                tvCancel.setEnabled(true);
                tvOk.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<LoadResult<Boolean>>(handler);

        // Both strings go in one map under the byteData post key.
        Map<String, String> updataKv = new HashMap<>();
        updataKv.put("multipleSelection", multipleSelection);
        updataKv.put("singleSelection", singleSelection);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPDATE_SERVICE_PROMISE());
        requestData.addPostData("byteData", updataKv);

        request.send();
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_cancel})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
            {
                boolean b1;

                boolean b2;

                // Reset before counting, so repeated ok presses rebuild the strings instead of
                // appending to old ones.
                multipleSelection = "";// 基本承诺：BASICCOMMITMENT
                singleSelection = "";


                // Counts chosen items across all additional groups. b1 compares this total with
                // the number of groups, not with each group, so with 3 groups any 3 chosen items
                // pass, and with no groups the check passes.
                int checkCount1 = 0;
                for (int i = 0, size = mAdditionalDatas.size(); i < size; i++)
                {
                    for (int j = 0, size2 = mAdditionalDatas.get(i).getDictionaryViews().size(); j < size2; j++)
                    {
                        if (mAdditionalDatas.get(i).getDictionaryViews().get(j).isChoose())
                        {
                            checkCount1++;
                            singleSelection = singleSelection + mAdditionalDatas.get(i).getDictionaryViews().get(j).getValue() + ",";
                        }
                    }
                }
                b1 = checkCount1 >= mAdditionalDatas.size();


                // b2 requires at least one chosen basic item.
                int checkCount2 = 0;
                for (int i = 0, size = mBasicDatas.size(); i < size; i++)
                {
                    if (mBasicDatas.get(i).isChoose())
                    {
                        checkCount2++;
                        multipleSelection = multipleSelection + mBasicDatas.get(i).getValue() + ",";
                    }
                }
                b2 = checkCount2 > 0;


                // Both checks must pass; the basic string is then non-empty, while the additional
                // one may be empty when there are no additional groups.
                if (!b1 || !b2)
                {
                    ToastUtil.showToast(mContext, "请完善后再提交");
                    return;
                }
                // Removes the trailing comma, so "a,b," becomes "a,b"; the empty check avoids
                // substring(0, -1).
                if (!singleSelection.isEmpty())
                {
                    singleSelection = singleSelection.substring(0, singleSelection.length() - 1);
                }
                multipleSelection = multipleSelection.substring(0, multipleSelection.length() - 1);
                commitData();
            }
            break;
            // Cancel closes the screen without sending anything.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

}
