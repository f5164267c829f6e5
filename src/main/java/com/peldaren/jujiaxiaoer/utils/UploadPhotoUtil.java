/*
 * Uploads a list of files to the photo endpoint, one request per file, with fileName as the group
 * parameter, and collects the file id from each successful response. When the number of ids equals
 * the number of files, uploadOk joins them with commas and passes the string, the id list and the
 * ExceptionModel to the finish callback. Unlike the bitmap variant, it writes no files and shows
 * no dialog.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.face.ImgUplodFinishFace;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPhotoUtil {

    private Context context;
    private ImgUplodFinishFace finishFace;
    
    /**
     * Grows across calls: uploadFile replaces files but does not clear this list, so a second
     * batch is compared against ids from both batches.
     */
    private List<String> fileIds =new ArrayList<>();
    private List<File> files=new ArrayList<>();
    private String fileName;
    /**
     * Passed back unchanged to the callback; the three-argument constructor supplies an empty
     * ExceptionModel.
     */
    private ExceptionModel model;



    public UploadPhotoUtil(Context context, String fileName, ImgUplodFinishFace finishFace) {
        this.context = context;
        this.fileName = fileName;
        this.finishFace = finishFace;
        model=new ExceptionModel();
    }
    public UploadPhotoUtil(Context context, String fileName, ImgUplodFinishFace finishFace,ExceptionModel model) {
        this.context = context;
        this.fileName = fileName;
        this.finishFace = finishFace;
        this.model=model;

    }

    /**
     * 上传文件
     */
    public void uploadFile(List<File>files) {
        this.files=files;
        for(int i=0;i<files.size();i++){
            upload(files.get(i));
        }
    }

    /**
     * 图片上传完成
     */
    private void uploadOk(){
        // Ids are appended in the order responses arrive, so ids x then y give thumb "x,y". A
        // failed upload leaves the count short and the callback is not called.
        if (files.size() == fileIds.size()) {
            String thumb = "";
            for(int i=0;i<fileIds.size();i++){
                if(i==fileIds.size()-1){
                    thumb+=fileIds.get(i);
                }else{
                    thumb+=fileIds.get(i)+",";
                }
            }
            // There is no null check here, so both constructors must be given a finish callback.
            finishFace.imgUploadFinish(thumb,fileIds,model);
        }
    }



    /**
     *  处理图片
     * */
    private void upload(File file){

        RequestHandler httpHandler=new RequestHandler<LoadResult<UploadPhotoModel>>() {

            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> responseData) {
                if(responseData.isSuccess()){
                    String fileId=responseData.getData().getFileId();
                    fileIds.add(fileId);
                    uploadOk();
                }else{
                    ToastUtils.toast(context,"图片上传失败，请重试！");
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData data) {
                Log.d("上传图片...",data.toString());
                Gson gson=new Gson();
                LoadResult<UploadPhotoModel>	loadResult=	gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<UploadPhotoModel>>(){}.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler=new RequestExceptionHandler(context);
                handler.handlerException(failData);
            }
        };
        SimpleRequest runner=new SimpleRequest(httpHandler);
        RequestData requestData=runner.getRequestData();
        // Here fileName, not an order id, is sent as the group query parameter.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO()+"?group="+fileName);
        requestData.addFile("photo",file);
        runner.send();
    }
}
