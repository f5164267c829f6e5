/*
 * Builds and submits an exception report form. The form's fields come from the server, and the
 * answers are posted back. onCreate reads the order and process from the Intent and calls qure,
 * which fetches the form definition; draw then hands each field model to a
 * LunchExceptionViewManager that inflates it into ll_parent. On submit, the manager calls back
 * through CommitExceptionFace once per field. Each valid answer raises count, and commit posts the
 * collected answers when count reaches viewCount with ok still true. Photo fields keep their
 * pictures in mDatas; each picture is compressed with Luban and uploaded on its own before the
 * form can use its file id.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.LunchExceptionDetailModel;
import com.peldaren.jujiaxiaoer.model.LunchExceptionModel;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.LunchExceptionViewManager;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.ImageCameraWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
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
 * 发起异常详情
 */
public class LunchExceptionDetailActivity extends TitleBaseActivity implements View.OnClickListener,CommitExceptionFace,DrawImageGroupView {
    /**
     * Shared busy indicator for loading, submitting and failed uploads. Its dismiss listener
     * re-enables tv_commit, so every dismiss also unlocks the submit button.
     */
    private CustomProgressDialog progressDialog;
    private LinearLayout ll_parent;
    private LunchExceptionViewManager build;
    /**
     * Submit button. It is disabled while a submit runs and by isCanSubmit while required photos
     * are missing or still uploading.
     */
    private TextView tv_commit;
    //关卡加入所有需要提交下的数据
    private CommitExcptionModel commitException;
    /**
     * Answers gathered during one submit pass; onClick replaces it with a new list so a failed
     * pass leaves nothing behind.
     */
    private List<CommitExcptionItem> exceptionItems;
    /**
     * Becomes false as soon as any field fails validation in the current pass, which blocks
     * planCommit from posting even if later callbacks keep counting.
     */
    private boolean ok = true;

    //需要提交的控件数量
    public static int viewCount;

    /**
     * Number of field callbacks answered in the current pass, compared against viewCount in
     * planCommit.
     */
    private int count = 0;

    private LunchExceptionModel lunchExceptionModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch_exception_detail);
        setHeaderTitle("发起异常");

        getTitleHeaderBar().getRightTextView().setText("取消");
        getTitleHeaderBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        ll_parent = (LinearLayout) findView(R.id.ll_parent);

        tv_commit = (TextView) findView(R.id.tv_commit);
        tv_commit.setOnClickListener(this);


        Intent intent = getIntent();
        // May be null; then no process code or exception code is set on the submission and the
        // form request is sent without processCode.
        lunchExceptionModel = (LunchExceptionModel)intent.getSerializableExtra("lunchModel");
        String orderId = intent.getStringExtra("orderId");

        commitException = new CommitExcptionModel();
        exceptionItems = new ArrayList<>();
        commitException.setOrderId(orderId);

        if(lunchExceptionModel != null){
            commitException.setProcessCode(lunchExceptionModel.getProcessId());
            commitException.setException_code(lunchExceptionModel.getCode());
        }

        // Clears any count left in the static field by an earlier instance before the form is
        // drawn.
        viewCount = 0;

        // Starts the form request; the fields appear only after it succeeds.
        qure();

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //恢复提交按钮
                tv_commit.setEnabled(true);
            }
        });
    }


    /**
     * Draws nothing when the response data or its children list is null or empty, so the form
     * stays blank.
     */
    private void draw(LunchExceptionDetailModel model){
        if (model == null)
            return;

        List<ExceptionModel> exceptionModels = model.getChildren();

        if (exceptionModels == null || exceptionModels.size() == 0)
            return;

        for (int i = 0;i < exceptionModels.size();i ++){
            drawView(exceptionModels.get(i));
        }
    }


    private void drawView(ExceptionModel model){

        // A new manager is built per field and stored in build, so after draw finishes build
        // refers only to the last field's manager; onClick and nullPoint call commit on that one.
        build = new LunchExceptionViewManager.Builder()
                .context(this)
                .exceptionModel(model)
                .commitExceptionFace(this)
                .parentView(ll_parent)
                .drawImageGroupViewFace(this)
                .build();
        build.addView();
    }

    /**
     * 功能描述：请求
     **/
    private void qure() {

        // Shown before the request; both the success and failure paths dismiss it.
        progressDialog.show();

        RequestHandler<LoadResult<LunchExceptionDetailModel>> requestHandler = new RequestHandler<LoadResult<LunchExceptionDetailModel>>() {
            @Override
            public void onRequestFinish(LoadResult<LunchExceptionDetailModel> loadResult) {
                progressDialog.dismiss();

                // On a non-success result the dialog is dismissed but no message is shown and the
                // form stays empty.
                if(loadResult.isSuccess()) {

                    draw(loadResult.getData());
                }
            }

            @Override
            public LoadResult<LunchExceptionDetailModel> processOriginData(JsonData jsonData) {
                Log.d("获取发起异常表单...", jsonData.toString());
                Gson gson = new Gson();
                // The TypeToken keeps the generic LoadResult<LunchExceptionDetailModel> type so
                // Gson can fill the nested data object.
                LoadResult<LunchExceptionDetailModel> lunchExceptionModelLoadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<LunchExceptionDetailModel>>() {
                }.getType());
                return lunchExceptionModelLoadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(LunchExceptionDetailActivity.this);
                handler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<LunchExceptionDetailModel>> request = new SimpleRequest<>(requestHandler);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.LUNCH_EXCEPTION_DETAIL());

        if(lunchExceptionModel != null)
            requestData.addQueryData("processCode",lunchExceptionModel.getProcessId());
        // taskId is always sent as an empty value.
        requestData.addQueryData("taskId","");

        request.send();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_commit){
            // Disabling here prevents a second tap from starting a parallel pass; the progress
            // dialog's dismiss listener turns it back on.
            tv_commit.setEnabled(false);
            progressDialog.show();

            // Resets all per-pass state so callbacks from this pass start counting from zero and
            // only the first failure shows a toast.
            exceptionItems = new ArrayList<>();
            ok = true;
            count = 0;

            openToastShow = true;

            // The expected number of callbacks equals the number of views in ll_parent. With three
            // fields drawn, commit fires only after the third successful callback.
            viewCount = ll_parent.getChildCount();
            // When build is null (no fields drawn) or its commit returns false, the pass is
            // abandoned and the dialog dismissed, which also re-enables the button.
            boolean commit = build != null && build.commit(true);
            if(!commit){
                exceptionItems = new ArrayList<>();
                ok = true;
                count = 0;
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Lets nullPoint show one toast per submit pass; onClick sets it back to true.
     */
    private boolean openToastShow = true;
    @Override
    public void nullPoint(String value) {
        if(!openToastShow){
            return;
        }

        if(!TextUtils.isEmpty(value)){
            openToastShow = false;
            progressDialog.dismiss();
            ToastUtils.toast(this,value);
        }else{
            openToastShow = false;
            progressDialog.dismiss();
            ToastUtils.toast(this, "请先完善信息");
        }

        // Calls commit(false) on the last field manager after the first failure.
        build.commit(false);
        ok = false;
    }

    /**
     * Returns true when no pattern is set. Returns false when a pattern exists but the value is
     * empty. Otherwise it uses find, so a match anywhere in the value is enough: pattern "\d+"
     * passes "abc12".
     */
    private boolean patternAnswer(String value,String pattern){
        if(TextUtils.isEmpty(pattern)){
            return  true;
        }

        if(TextUtils.isEmpty(value)){
            return  false;
        }

        Pattern pattern1 = Pattern.compile(pattern);
        Matcher matcher = pattern1.matcher(value);
        boolean result = matcher.find();
        return result;
    }

    /**
     * Common sink for every answer-type callback: wraps the answer with the field's form code,
     * name and id, then validates it against the field's regex.
     */
    private void setCommitDate(String answer, ExceptionModel model){
        CommitExcptionItem commitItem = new CommitExcptionItem();
        commitItem.setAnswer(answer);
        commitItem.setFormCode(model.getFormId());
        commitItem.setItemName(model.getName());
        commitItem.setItemId(model.getId());

        if(patternAnswer(commitItem.getAnswer(),model.getRegex())){
            // An empty answer that passes (no regex) is counted but not sent, so optional blank
            // fields add no entry to the answer list.
            if(!TextUtils.isEmpty(commitItem.getAnswer())) {
                exceptionItems.add(commitItem);
            }
            count ++;
            planCommit();
        }else{
            // A failing field is not counted, so count can never reach viewCount in this pass and
            // commit is not called.
            nullPoint(model.getRegexTit());
        }
    }

    @Override
    public void imageGroupFace(String images, ExceptionModel model) {
        setCommitDate(images,model);
    }

    @Override
    public void textInputFace(String value, ExceptionModel model) {
        setCommitDate(value,model);
    }

    @Override
    public void radioGroupFace(ExceptionModel model) {
        String answer = "";

        // The answer is the id of the checked item. If several are checked, the last one in the
        // list wins; if none is checked, the answer is empty and fails any regex on the field.
        List<ExceptionItemModel> itemModelList = model.getItems();
        for (int i = 0;i < itemModelList.size();i ++){
            ExceptionItemModel exceptionItemModel = itemModelList.get(i);
            if(exceptionItemModel.isChecked()){
                answer = exceptionItemModel.getId()+"";
            }
        }

        setCommitDate(answer, model);
    }

    /**
     * Label-only fields have no answer but still count toward viewCount so the total can match.
     */
    @Override
    public void textLabel() {
        count ++;
        planCommit();
    }

    @Override
    public void fixSelector(String value, ExceptionModel model) {
        setCommitDate(value,model);
    }

    @Override
    public void sectionDate(String value, ExceptionModel model) {
        setCommitDate(value,model);
    }

    @Override
    public void select(ExceptionModel model, ExceptionItemModel exceptionItemModel) {
        // The selected item's id is sent as text, for example id 7 becomes "7".
        setCommitDate(exceptionItemModel.getId()+"",model);
    }

    /**
     * Fires the submission exactly when the count reaches viewCount. Any validation failure sets
     * ok to false and prevents it even if the numbers later match.
     */
    private void planCommit(){
        if(ok) {
            if (count == viewCount) {
                commit();
            }
        }
    }

    /**
     * 功能描述：提交
     **/
    private void commit() {

        RequestHandler<LoadResult<Integer>> requestHandler = new RequestHandler<LoadResult<Integer>>() {
            @Override
            public void onRequestFinish(LoadResult<Integer> loadResult) {
                // Dismissing here also re-enables tv_commit through the dismiss listener, so a
                // server-side failure leaves the form ready to resubmit.
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    ToastUtils.toast(LunchExceptionDetailActivity.this, "发起成功！");
                   // Result code 22 with no data tells the caller that the exception was started
                   // before this screen closes.
                   setResult(22,null);
                   finish();
                } else {
                    ToastUtils.toast(LunchExceptionDetailActivity.this, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Integer> processOriginData(JsonData jsonData) {
                Log.d("提交异常...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Integer> loadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Integer>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(LunchExceptionDetailActivity.this);
                handler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<Integer>> request = new SimpleRequest<>(requestHandler);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.EXCEPTION_STARTPROCESS());

        // The answers are attached only now, after every field has reported, so the model sent
        // holds this pass's list.
        commitException.setAnswers(exceptionItems);

        // The whole CommitExcptionModel is posted under the single key "byteData".
        requestData.addPostData("byteData",commitException);

        request.send();
    }

    //绘制图片组
    private RecyclerView mRecyclerView;
    private NewPictureSelectionAdapter mAdapter;
    /**
     * Photos picked for the photo group. The adapter shares this list, so changes need
     * notifyDataSetChanged.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();

    //绘制图片组界面(新)
    private View mPhotoView;
    private TextView tvTitle;
    private TextView tvDescription;

    /**
     * Default limit of four photos, replaced by the field's max when that is positive.
     */
    private int maxPictureNumber = 4;
    /**
     * True when the photo field has a regex. Only then does isCanSubmit control the submit button.
     */
    private boolean isCheckImgCanSubmitState = false;

    /**
     * Called by the field manager to inflate the photo-picker grid into the given container. It
     * also applies the field's limits and, for required photos, disables submit until pictures are
     * uploaded.
     */
    @Override
    public void drawImageGroupView(ExceptionModel model,ViewGroup itemContainerView) {
        //绘制界面
        if(model.getMax() > 0){
            maxPictureNumber = model.getMax();
        }
        if(!TextUtils.isEmpty(model.getRegex())){
            isCheckImgCanSubmitState = true;
        }
        //默认不能提交
        isCanSubmit();
        mPhotoView = View.inflate(this, R.layout.my_photo_view_layout, null);
        tvTitle = (TextView) mPhotoView.findViewById(R.id.tv_title);
        tvDescription = (TextView) mPhotoView.findViewById(R.id.tv_description);
        if(!TextUtils.isEmpty(model.getSubject())) {
            tvTitle.setText(model.getSubject());
            tvTitle.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(model.getDescription())) {
            tvDescription.setText(model.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        }
        // Four columns with scrolling off, so the grid sizes to its content inside the outer form.
        CustomGridLayoutManager linearLayoutManager = new CustomGridLayoutManager(this,4);
        linearLayoutManager.setScrollEnabled(false);
        mRecyclerView = (RecyclerView) mPhotoView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives mDatas itself and the current maxPictureNumber, so the limit must
        // be set before this line.
        mAdapter = new NewPictureSelectionAdapter(mDatas,maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);

        mPhotoView.setTag("ImageGroup");
        itemContainerView.addView(mPhotoView);
    }

    /**
     * Validation for the photo field. Without a regex, photos are optional: existing photos are
     * sent, and none simply counts the field. With a regex, at least one photo and at least
     * model.getMin() photos are required; for example, min 2 with one photo shows "请至少添加2张照片" and
     * returns false.
     */
    @Override
    public boolean imageGroupCommit(ExceptionModel model) {
        if(mDatas != null && mDatas.size() > 0 && TextUtils.isEmpty(model.getRegex())){
            // FormatUtils.newFileTurnString turns the photo list into the single answer string
            // passed through setCommitDate.
            imageGroupFace(FormatUtils.newFileTurnString(mDatas),model);
        }else{
            if(TextUtils.isEmpty(model.getRegex())){
                Log.d("TEST","图片不必传");
                // Counted without an answer so the field still contributes to reaching viewCount.
                count ++;
                planCommit();
            }else{
                Log.d("TEST","图片必传");
                if(mDatas == null || mDatas.size() == 0){
                    nullPoint(model.getRegexTit());
                    return  false;
                }else{
                    if(model != null && mDatas.size() < model.getMin()){
                        nullPoint("请至少添加" + model.getMin() + "张照片");
                        return false;
                    }else{
                        imageGroupFace(FormatUtils.newFileTurnString(mDatas), model);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Handles taps in the photo grid: the position one past the last photo opens the picker, any
     * other position previews photos, and delete asks for confirmation.
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            if (position == mDatas.size()){
                showPickerDialog();
            } else {
                ArrayList<String> imagePathList = new ArrayList<String>();
                for (PictureSelectionBean pictureSelectionBean:mDatas) {
                    imagePathList.add(pictureSelectionBean.getImgPath());
                }
                // Previews all current photo paths, starting at the tapped one, in read-only mode.
                GalleryWrapper checkedListItem = Album.gallery(LunchExceptionDetailActivity.this)
                        .checkedList(imagePathList);
                checkedListItem.currentPosition(position)  // 设置当前预览的图片position。
                        .checkable(false)  // 是否可以操作选择。
                        .widget(
                                Widget.newDarkBuilder(LunchExceptionDetailActivity.this)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .start();  // 开始预览。
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(LunchExceptionDetailActivity.this,
                    "确认删除图片吗?","");
            confirmDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the delete was tapped, then
                    // re-evaluates whether required photos are still all present and uploaded.
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    confirmDialog.dismiss();
                    isCanSubmit();
                }
            });
            confirmDialog.show();
        }

    };

    /**
     * 选择或拍照
     */
    public void showPickerDialog(){
        final MyPhotoDialog photoDialog = new MyPhotoDialog(this);
        photoDialog.show();
        photoDialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCameraWrapper photoResult = Album.camera(LunchExceptionDetailActivity.this).image();
                photoResult.onResult(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        //添加一张图片
                        String id = System.currentTimeMillis() + "";
                        PictureSelectionBean bean = new PictureSelectionBean();
                        bean.setImgPath(result);
                        bean.setId(id);
                        // Compression starts before the bean is added; the upload callback updates
                        // the same bean object later.
                        compress(bean);
                        mDatas.add(bean);
                        // The new photo is not yet uploaded, so for required photos this disables
                        // submit until upload succeeds.
                        isCanSubmit();
                        mAdapter.notifyDataSetChanged();
                    }
                }).start();
                photoDialog.dismiss();
            }
        });
        photoDialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(LunchExceptionDetailActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(LunchExceptionDetailActivity.this)
                                .toolBarColor(0xFF444444)
                                .build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for(int i = 0; i < size ; i ++){
                                    String id = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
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
                photoDialog.dismiss();
            }
        });
    }

    public void compress(final PictureSelectionBean bean){
        // Luban's ignoreBy(100) leaves files under about 100 KB uncompressed. Output goes to
        // PhotoUtil.getPath().
        Luban.with(this).load(bean.getImgPath()).ignoreBy(100).setTargetDir(PhotoUtil.getPath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                bean.setFile(file);
                // Upload starts only after compression succeeds.
                upload(file, bean);
            }

            @Override
            public void onStart() {
            }

            // Errors are not reported, so a photo whose compression fails is never uploaded and
            // stays incomplete.
            @Override
            public void onError(Throwable throwable) {
            }
        }).launch();
    }

    /**
     * Posts one compressed file. On success it stores the returned file id in the picture and
     * marks it complete, which is what isCanSubmit checks.
     */
    private void upload(File file, final PictureSelectionBean picture) {

        RequestHandler<LoadResult<UploadPhotoModel>> requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> loadResult) {
                try {

                    if (loadResult.isSuccess()) {
                        // The file id is stored as the picture's image url, and that value is what
                        // ends up in the submitted answer.
                        String fileId = loadResult.getData().getFileId();
                        picture.setImgUrl(fileId);
                        picture.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(LunchExceptionDetailActivity.this, "图片上传失败，请重试！");
                        // On a server-side failure the photo stays incomplete and in the list, so
                        // required-photo forms remain blocked until it is deleted and re-added.
                        progressDialog.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsonData) {
                Log.d("上传图片...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<UploadPhotoModel> loadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(LunchExceptionDetailActivity.this);
                handler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<UploadPhotoModel>> request = new SimpleRequest<>(requestHandler);

        RequestData requestData = request.getRequestData();

        // The group value is appended directly to the upload URL as a query string.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO()+"?group=LunchExceptionImg");
        // The file is sent as a multipart field named "photo".
        requestData.addFile("photo", file);

        request.send();
    }

    //判断图片全部上传完毕可点击提交
    public void isCanSubmit(){
        if(!isCheckImgCanSubmitState){
            return;
        }
        boolean canSubmit = true;
        if(mDatas.size() < 1){
            canSubmit = false;
        }
        for(PictureSelectionBean bean:mDatas){
            if(!bean.isComplete()){
                canSubmit = false;
                break;
            }
        }
        if(canSubmit){
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        }else{
            tv_commit.setEnabled(false);
            tv_commit.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }
}
