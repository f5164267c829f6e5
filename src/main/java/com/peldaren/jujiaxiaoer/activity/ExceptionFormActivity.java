/*
 * Loads a task's form definition from the server, draws one input view per field into ll_parent,
 * and posts the collected answers to complete the task. Tapping commit resets the round state and
 * asks the field manager to commit. Each field then reports back through one of the
 * CommitExceptionFace callbacks, which validate the answer against the field's regex and count it.
 * When every drawn field has reported without a failure, the answers are sent. A single picture
 * group is handled here: photos are picked, compressed, uploaded one by one, and the commit button
 * is gated on all uploads finishing when that group is required.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.DrawImageGroupView;
import com.peldaren.jujiaxiaoer.model.CommitExcptionItem;
import com.peldaren.jujiaxiaoer.model.CommitExcptionModel;
import com.peldaren.jujiaxiaoer.model.ExceptionItemModel;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;
import com.peldaren.jujiaxiaoer.model.ExceptionOrderLiseModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.LunchExceptionDetailModel;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.LunchExceptionViewManager;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 工单详情提交
 */
public class ExceptionFormActivity extends TitleBaseActivity implements View.OnClickListener,CommitExceptionFace
        ,DrawImageGroupView {
    private LinearLayout ll_parent;
    private TextView tv_commit;
    /**
     * Static, so it is shared by every instance of this screen. Each submit sets it to the number
     * of fields drawn, and planCommit compares count against it.
     */
    public static int viewCount=0;
    /**
     * Task being filled in, passed by the caller; its task id keys both the form request and the
     * submission.
     */
    private ExceptionOrderLiseModel orderModel;
    private CustomProgressDialog progressDialog;
    /**
     * Stays true through a submit round until any field fails validation, after which planCommit
     * never sends for that round.
     */
    private  boolean ok=true;
    /**
     * Number of fields that have reported successfully in the current submit round; compared with
     * viewCount.
     */
    private int count=0;
    /**
     * Reassigned by every drawView call, so it ends up holding the manager of the last field
     * drawn; onClick and nullPoint call commit on that instance.
     */
    private LunchExceptionViewManager build;
    private CommitExcptionModel commitException;
    /**
     * Answers gathered during the current submit round; rebuilt on every tap so a failed round
     * leaves nothing behind.
     */
    private List<CommitExcptionItem> exceptionItems;

    private View mPhotoView;
    /**
     * Model of the picture group last drawn; imageGroupCommit reads this rather than its argument.
     */
    private ExceptionModel imgExceptionModel;

    private TextView tvTitle, tvDescription;
    private RecyclerView mRecyclerView;
    private NewPictureSelectionAdapter mAdapter;
    /**
     * Pictures chosen for the picture group, in display order; each becomes complete only after
     * its upload returns a file id.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();

    /**
     * Upper bound on pictures; stays 4 unless the field's max is positive.
     */
    private int maxPictureNumber=4;
    /**
     * Lets only the first validation failure of a round show a toast and stop the round; reset to
     * true on each tap.
     */
    private boolean openToastShow=true;
    private boolean isCheckImgCanSubmitState=false;//要检查是不是真正的提交状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch_exception_detail);
        getTitleHeaderBar().getRightTextView().setText("取消");
        getTitleHeaderBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressDialog=new CustomProgressDialog(this,"加载中...",R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        ll_parent=(LinearLayout)findView(R.id.ll_parent);
        tv_commit=(TextView)findView(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

        // The caller must pass an ExceptionOrderLiseModel under "orderModel"; its task id is read
        // right away.
        orderModel=(ExceptionOrderLiseModel)getIntent().getSerializableExtra("orderModel");
        commitException=new CommitExcptionModel();
        exceptionItems=new ArrayList<CommitExcptionItem>();
        commitException.setTaskId(orderModel.getTaskId());

	    /*
         * 设置标题
	     */
        if (!TextUtils.isEmpty(orderModel.getTaskKey())) {
            // Only these two task keys change the header; any other key keeps the default title.
            switch (orderModel.getTaskKey()) {
                case "lowsalereportTask":
                    setHeaderTitle("填写出售单");
                    break;
                case "fanhuodanjuTask":
                    setHeaderTitle("填写返货单");
                    break;
            }
        }
        // Cleared before loading because the static count would otherwise carry over from an
        // earlier instance of this screen.
        viewCount=0;
        qure();

        // Any dismissal of the progress dialog, whether after loading, a failed check or a
        // finished request, re-enables the commit button.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_commit.setEnabled(true);
            }
        });
    }

    /**
     * Draws the top-level children in server order; a null model or an empty child list leaves the
     * form blank.
     */
    private void draw(LunchExceptionDetailModel model){
        if (model==null){
            return;
        }
        List<ExceptionModel> children = model.getChildren();
        if (children==null||children.size()==0){
            return;
        }

        for (int i=0;i<children.size();i++){
            drawView(children.get(i));
        }
    }

    //添加表单项视图
    private void drawView(ExceptionModel exceptionModel){
        // A new manager is built per field, all attached to ll_parent with this activity as both
        // callback targets.
        build = new LunchExceptionViewManager.Builder()
                .context(this)
                .exceptionModel(exceptionModel)
                .commitExceptionFace(this)
                .parentView(ll_parent).drawImageGroupViewFace(this).build();
        build.addView();
    }

    /**
     * Fetches the form for this task with appType 1, showing the progress dialog until the request
     * finishes or fails.
     */
    private void qure(){
        progressDialog.show();
        RequestHandler<LoadResult<LunchExceptionDetailModel>> handler=new RequestHandler<LoadResult<LunchExceptionDetailModel>>() {
            @Override
            public void onRequestFinish(LoadResult<LunchExceptionDetailModel> Model) {
                progressDialog.dismiss();
                // An unsuccessful result only closes the dialog and draws nothing.
                if (Model.isSuccess()){
                    draw(Model.getData());
                }
            }
            @Override
            public LoadResult<LunchExceptionDetailModel> processOriginData(JsonData jsondata) {
                Log.d("获取表单...",jsondata.toString());
                Gson gson=new Gson();
                return gson.fromJson(jsondata.toString(),new TypeToken<LoadResult<LunchExceptionDetailModel>>() {}.getType());
            }
            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler=new RequestExceptionHandler(ExceptionFormActivity.this);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<LunchExceptionDetailModel>> request=new SimpleRequest<LoadResult<LunchExceptionDetailModel>>(handler);
        RequestData requestData=request.getRequestData();
        requestData.setRequestUrl(HttpUrls.LUNCH_EXCEPTION_DETAIL());
        requestData.addQueryData("taskId",orderModel.getTaskId());
        requestData.addQueryData("appType",1);
        request.send();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.tv_commit){
            // The button is disabled while a round runs so a second tap cannot start an
            // overlapping submit.
            tv_commit.setEnabled(false);
            progressDialog.show();
            exceptionItems=new ArrayList<CommitExcptionItem>();
            ok=true;
            count=0;
            openToastShow=true;
            // Every field drawn in ll_parent reports once, as on the launch form.
            viewCount=ll_parent.getChildCount();
            //追回提交循环，就是等到全部通过校验后再组建数据，进行提交操作
            if (build==null||!build.commit(true)){
                // Reached when no field was ever drawn or the manager's commit(true) returns
                // false; the round is reset so the next tap starts clean.
                exceptionItems=new ArrayList<CommitExcptionItem>();
                ok=true;
                count=0;
                progressDialog.dismiss();
                return;
            }
        }
    }

	/*
     * 接口返回
	 */
    //通过正则表达是判断值是否符合格式
    private boolean patternAnswer(String answer,String system){
        //如果系统规则为空就说明不校验（防止后台未传正则）
        if (TextUtils.isEmpty(system)){
            return true;
        }
        if (TextUtils.isEmpty(answer)){
            return false;
        }
        //开始校验
        Pattern pattern = Pattern.compile(system);
        Matcher matcher = pattern.matcher(answer);
        // find accepts a partial match, so rule "\\d+" passes "abc12" as well as "12"; anchors in
        // the rule are needed for a whole-string check.
        return matcher.find();
    }
    //设置要提交的集合
    private void setCommitDate(String answer,ExceptionModel exceptionModel){
        //校验规则
        CommitExcptionItem commitExcptionItem=new CommitExcptionItem();
        commitExcptionItem.setAnswer(answer);
        commitExcptionItem.setFormCode(exceptionModel.getFormId());
        commitExcptionItem.setItemName(exceptionModel.getName());
        commitExcptionItem.setItemId(exceptionModel.getId());
        //校验答案格式
        if (patternAnswer(commitExcptionItem.getAnswer(),exceptionModel.getRegex())){
            if (!TextUtils.isEmpty(commitExcptionItem.getAnswer())){
               //要验证的不为空再添加到提交集合
                exceptionItems.add(commitExcptionItem);
            }
            // Counted even when the answer is empty and not added, so an optional blank field
            // still lets the round finish.
            count++;
            planCommit();
        }else {
            // A failed check does not count, so count can never reach viewCount in this round.
            nullPoint(exceptionModel.getRegexTit());
        }
    }

    //图片回调
    @Override
    public void imageGroupFace(String answer, ExceptionModel exceptionModel) {
        setCommitDate(answer,exceptionModel);
    }

    //文本输入回调
    @Override
    public void textInputFace(String answer, ExceptionModel exceptionModel) {
        setCommitDate(answer,exceptionModel);
    }

    //单选按钮回调
    @Override
    public void radioGroupFace(ExceptionModel exceptionModel) {
        // Sends the id of the checked option; with none checked the answer is empty and passes
        // only if the field has no rule.
        String strIds="";
        //取值
        List<ExceptionItemModel> exceptionItemModels=exceptionModel.getItems();
        for(int i=0;i<exceptionItemModels.size();i++){
            ExceptionItemModel itemModel=exceptionItemModels.get(i);
            if (itemModel.isChecked()){
                // If several items report checked, the last one in list order wins.
                strIds=""+itemModel.getId();
            }
        }
        setCommitDate(strIds,exceptionModel);
    }

    @Override
    public void textLabel() {
        // A label field has no answer; it only counts toward viewCount so the round can complete.
        count++;
        planCommit();
    }

    //选择器回调
    @Override
    public void fixSelector(String answer, ExceptionModel exceptionModel) {
        setCommitDate(answer,exceptionModel);
    }


    @Override
    public void sectionDate(String answer, ExceptionModel exceptionModel) {
        setCommitDate(answer,exceptionModel);
    }


    @Override
    public void select(ExceptionModel exceptionModels, ExceptionItemModel itemModel) {
        // The chosen option's id, converted to a string, is the answer.
        setCommitDate(itemModel.getId()+"",exceptionModels);
    }

    @Override
    public void nullPoint(String error) {
        // Only the first call per round acts; later failures in the same round are ignored so a
        // single toast is shown.
        if (!openToastShow){return;}
        if (!TextUtils.isEmpty(error)){
            openToastShow=false;
            progressDialog.dismiss();
            ToastUtils.toast(this,error);
        }else {
            openToastShow=false;
            progressDialog.dismiss();
            ToastUtils.toast(this,"请先完善信息");
        }
        // Tells the manager to stop the round and marks it failed so pending callbacks cannot
        // trigger planCommit's send.
        build.commit(false);
        ok=false;
    }



    //控制是否提交数据
    private void planCommit(){
        // With three fields drawn, viewCount is 3 and the send happens on the third successful
        // report, provided no failure came first.
        if (ok&&count==viewCount){
            Log.d("TEST","提交");
            commit();
        }
    }


    /**
     * Posts all gathered answers under the task id as "byteData" to complete the task.
     */
    private void commit() {
        RequestHandler<LoadResult<Object>> handler=new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> model) {
                progressDialog.dismiss();
                if (model.isSuccess()){
                    ToastUtils.toast(ExceptionFormActivity.this,"操作成功");
                    // Result code 22 with no data tells the calling screen the task was completed
                    // before this screen closes.
                    setResult(22,null);
                    finish();
                }else {
                    ToastUtils.toast(ExceptionFormActivity.this,model.getError_message());
                }

            }
            @Override
            public LoadResult<Object> processOriginData(JsonData jsondata) {
                Log.d("提交表单...",jsondata.toString());
                Gson gson=new Gson();
                return gson.fromJson(jsondata.toString(),new TypeToken<LoadResult<Object>>() {}.getType());
            }
            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler=new RequestExceptionHandler(ExceptionFormActivity.this);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request=new SimpleRequest<LoadResult<Object>>(handler);
        RequestData requestData=request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CLAIMAND_COMPLETE_TASK());
        // Answers are attached only now, so the model always carries the list from the round that
        // passed.
        commitException.setAnswers(exceptionItems);
        requestData.addPostData("byteData",commitException);
        request.send();
    }



    @Override
    public void drawImageGroupView(ExceptionModel exceptionModel, ViewGroup parentView) {
        // Called by the field manager for a picture field; builds the grid and appends it to the
        // given parent.
        imgExceptionModel=exceptionModel;
        if (exceptionModel.getMax()>0){
            maxPictureNumber=exceptionModel.getMax();
        }

        // A non-empty rule makes pictures required, turning on commit-button gating by upload
        // state.
        if (!TextUtils.isEmpty(exceptionModel.getRegex())){
            isCheckImgCanSubmitState=true;
        }

        // Run before the grid exists so a required group with no pictures disables the commit
        // button from the start.
        isCanSubmit();

        mPhotoView = View.inflate(this,R.layout.my_photo_view_layout, null);

        tvTitle = mPhotoView.findViewById(R.id.tv_title);
        tvDescription = mPhotoView.findViewById(R.id.tv_description);

        if (!TextUtils.isEmpty(exceptionModel.getSubject())){
            tvTitle.setText(exceptionModel.getSubject());
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(exceptionModel.getDescription())){
            tvDescription.setText(exceptionModel.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        }

        // Four columns with scrolling off so the grid grows inside the outer form instead of
        // scrolling on its own.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 4);
        layoutManager.setScrollEnabled(false);
        mRecyclerView = mPhotoView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        mPhotoView.setTag("ImageGroup");
        parentView.addView(mPhotoView);
    }



    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {

        @Override
        public void onImageClick(int position) {
            // A position one past the last picture opens the picker; any other position previews
            // all pictures starting at that one.
            if (position == mDatas.size()) {
                showPickerDialog();
            } else {//预览大图
                ArrayList<String> checkedList = new ArrayList<>();
                for (PictureSelectionBean pictureSelectionBean : mDatas) {
                    checkedList.add(pictureSelectionBean.getImgPath());
                }
                Album.gallery(ExceptionFormActivity.this)
                        .checkedList(checkedList)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(ExceptionFormActivity.this)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE).build())
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {//弹出确认框
            final ConfirmDialog dialog = new ConfirmDialog(ExceptionFormActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the index captured when the dialog opened, then rechecks whether
                    // commit may be enabled.
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    isCanSubmit();
                }
            });
            dialog.show();
        }
    };

    @Override
    public boolean imageGroupCommit(ExceptionModel exceptionModel) {
        // Uses the stored picture group, so with one group per form the argument and the stored
        // model are the same field.
        ExceptionModel model=imgExceptionModel;
        // An optional group's pictures go straight through the usual rule check and counting; a
        // required group checks the minimum count first, below.
        if (mDatas!=null&&mDatas.size()>0&&TextUtils.isEmpty(model.getRegex())){
            imageGroupFace(FormatUtils.newFileTurnString(mDatas),imgExceptionModel);
        }else {
            if (TextUtils.isEmpty(model.getRegex())){
                Log.d("TEST","图片不必传");
                count++;//个数加1
                planCommit();
            }else {
                Log.d("TEST","图片必传");
                if (mDatas==null||mDatas.size()==0){
                    nullPoint(model.getRegexTit());
                    return false;
                }
                // With min 2 and one picture, the toast reads "请至少添加2张照片" and the round fails.
                if (model!=null&&mDatas.size()<model.getMin()){
                    nullPoint("请至少添加"+model.getMin()+"张照片");
                    return false;
                }
                //图片转化字符串
                imageGroupFace(FormatUtils.newFileTurnString(mDatas),imgExceptionModel);
            }
        }
        return true;
    }

    //压缩图片
    public void compress(final PictureSelectionBean bean){
        // Compresses into PhotoUtil's folder, skipping files under 100 KB, then uploads the
        // result; on failure the picture stays incomplete.
        Luban.with(this)
                .load(bean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is kept on the bean before uploading it.
                        bean.setFile(file);
                        upload(file,bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toast(ExceptionFormActivity.this,"图片压缩失败，请删除后重试！");
                    }
                }).launch();
    }

    /**
     * Uploads one picture to the ExceptionImg group; success stores the returned file id on the
     * bean and marks it complete.
     */
    private void upload(File file, final PictureSelectionBean bean){
        RequestHandler<LoadResult<UploadPhotoModel>> handler=new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> model) {
                try {
                    if (model.isSuccess()){
                        // The file id, not a full link, is what FormatUtils later turns into the
                        // picture answer.
                        String FileUtl=model.getData().getFileId();
                        bean.setImgUrl(FileUtl);
                        bean.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    }else {
                        // A failed upload leaves the bean incomplete, so a required group keeps
                        // commit disabled until it is deleted.
                        ToastUtils.toast(ExceptionFormActivity.this,"图片上传失败，请重试！");
                        progressDialog.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsondata) {
                Log.d("上传图片...",jsondata.toString());
                Gson gson=new Gson();
                return gson.fromJson(jsondata.toString(),new TypeToken<LoadResult<UploadPhotoModel>>() {}.getType());
            }
            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler=new RequestExceptionHandler(ExceptionFormActivity.this);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> request=new SimpleRequest<LoadResult<UploadPhotoModel>>(handler);
        RequestData requestData=request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO()+"?group=ExceptionImg");
        requestData.addFile("photo",file);
        request.send();
    }

    /**
     * Offers camera or album; each picked image becomes a bean that is compressed and uploaded.
     */
    public void showPickerDialog() {
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Album.camera(ExceptionFormActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String id=System.currentTimeMillis()+"";
                                PictureSelectionBean bean=new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(id);
                                compress(bean);
                                // Added while still incomplete, so isCanSubmit right after keeps a
                                // required group's button disabled until the upload finishes.
                                mDatas.add(bean);
                                isCanSubmit();
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Limits selection to the remaining slots, for example up to 3 more when max is 4
                // and one picture exists.
                Album.image(ExceptionFormActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(ExceptionFormActivity.this)
                                        .toolBarColor(Color.DKGRAY)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for (int i=0;i<size;i++){
                                    String id=System.currentTimeMillis()+"";
                                    PictureSelectionBean bean=new PictureSelectionBean();
                                    bean.setImgPath(result.get(i).getPath());
                                    bean.setId(id);
                                    compress(bean);
                                    mDatas.add(bean);
                                }
                                isCanSubmit();
                                mAdapter.notifyDataSetChanged();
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
     * For a required group, enables the orange commit button only when at least one picture exists
     * and every picture has finished uploading; otherwise it is grey and disabled.
     */
    public void isCanSubmit(){
        //如果取消校验就跳出区域
        if (!isCheckImgCanSubmitState){
            return;
        }

        boolean temptation=true;
        // An empty list fails immediately without scanning.
        if (mDatas.size()<1){
            temptation=false;
        }else {
            for (PictureSelectionBean bean:mDatas){
                if (!bean.isComplete()){
                    temptation=false;
                    break;
                }
            }
        }

        if (temptation){
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        }else {
            tv_commit.setEnabled(false);
            tv_commit.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }
}
