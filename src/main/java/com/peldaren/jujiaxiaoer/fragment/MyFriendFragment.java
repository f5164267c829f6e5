/*
 * Shows a list of workers fetched from the server, sorted with PinyinComparator, with a letter bar
 * that jumps the list and a check flag toggled per row. onViewCreated creates the progress dialog,
 * then initView finds the list and letter bar, starts the request and wires the bar. The adapter
 * is built only in the request's success path, so adapter, data and sortedData stay null until a
 * successful response. The adapter calls back into this fragment through MyFriendFace to toggle
 * rows.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.MyFriendAdapter;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.MyFriendFace;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PinyinComparator;
import com.peldaren.jujiaxiaoer.view.NavView;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.Collections;
import java.util.List;

public class MyFriendFragment extends CubeFragment implements MyFriendFace {
    private ListView lv_friend;
    private NavView nv;
    private CustomProgressDialog progressDialog;
    private MyFriendAdapter adapter;

    private List<WorkerModel> data;
    private List<WorkerModel> sortedData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_friend_fragment, container, false);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initView because initView starts the request, and the request's first
        // step shows this dialog.
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        initView(view);
    }


    private void initView(View view) {
        lv_friend = (ListView) findView(view, R.id.lv);
        nv = (NavView) findView(view, R.id.nv);
        quryData();
        nv.setListener(new NavView.onTouchCharacterListener() {
            @Override
            public void touchCharacterListener(String character) {
                // Touches that arrive before the first successful load have no adapter to ask, so
                // they are ignored.
                if (adapter == null) {
                    return;
                }
                int position = adapter.getSelectPosition(character);
                // -1 means the adapter has no row for that character, and the list stays where it
                // is.
                if (position != -1) {
                    lv_friend.setSelection(position);
                }
            }
        });

    }

    /**
     * Both getters return the list exactly as the server sent it, not the list passed through
     * filledData and sorted for display. It is null until a load succeeds.
     */
    public List<WorkerModel> getData() {
        return data;
    }

    @Override
    public void onclickCheck(int position) {
        // The position comes from the adapter and indexes sortedData, the same list the adapter
        // was built with. Flipping the flag and notifying redraws the row.
        WorkerModel model = sortedData.get(position);
        if (model.isChecked()) {
            model.setChecked(false);
        } else {
            model.setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    public List<WorkerModel> getDataList() {
        return data;
    }

    @Override
    public void chooseWorker(WorkerModel workerModel) {

    }

    private void quryData() {
        progressDialog.show();
        // processOriginData turns the response body into a LoadResult, and then onRequestFinish or
        // onRequestFail runs. Both of them dismiss the dialog.
        RequestHandler<LoadResult<List<WorkerModel>>> requestHandler = new RequestHandler<LoadResult<List<WorkerModel>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<WorkerModel>> model) {
                progressDialog.dismiss();
                // An unsuccessful result leaves the list unchanged and shows no message.
                if (model.isSuccess()) {
                    data = model.getData();
                    List<WorkerModel> filledData = FormatUtils.filledData(model.getData());
                    Collections.sort(filledData, new PinyinComparator());
                    sortedData = filledData;
                    adapter = new MyFriendAdapter(filledData, getContext(), MyFriendFragment.this);
                    lv_friend.setAdapter(adapter);
                }
            }

            @Override
            public LoadResult<List<WorkerModel>> processOriginData(JsonData data) {
                Log.d("获取师傅列表。。。", data.toString());
                Gson gson = new Gson();
                // The TypeToken keeps the nested generic type, so Gson builds WorkerModel items
                // rather than untyped maps.
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<List<WorkerModel>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Transport failures are passed to RequestExceptionHandler with this fragment's
                // context.
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<WorkerModel>>> request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.BRANCH());
        request.send();
    }

}
