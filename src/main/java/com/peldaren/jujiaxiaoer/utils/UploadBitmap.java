/*
 * Writes bitmaps to PNG files under a peldaren folder on external storage, then uploads files to
 * the photo endpoint with one request per file, grouped by an order id. saveFile produces the File
 * objects, and uploadFile sends each one. Every successful response adds its returned file id to a
 * shared list. When that list holds as many ids as the batch had files, uploadOk joins the ids
 * with commas and passes them, with the list and the ExceptionModel, to the finish callback. If
 * any upload in a batch fails, the count is never reached and the callback does not fire.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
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

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UploadBitmap {

    private List<File> files;
    private Context context;

    /**
     * Server-side ids from the current batch's successful uploads; uploadOk compares its size with
     * files to detect completion.
     */
    private List<String> fileIds = new ArrayList<>();
    private ImgUplodFinishFace finishFace;
    /**
     * Base folder for saved images; the trailing slash lets file names be appended directly.
     */
    String path = Environment.getExternalStorageDirectory() + "/peldaren/";

    /**
     * Sent as the group query parameter on every upload request.
     */
    private String orderId;
    private CustomProgressDialog progressDialog;
    private ExceptionModel model;

    /**
     * Takes the order id from the model and keeps the model itself, so it is passed back unchanged
     * to the finish callback.
     */
    public UploadBitmap(Context context,ExceptionModel model,ImgUplodFinishFace finishFace) {
        this.context = context;
        orderId = model.getId();
        this.finishFace = finishFace;
        this.model = model;
        progressDialog = new CustomProgressDialog(context, "加载中...", R.anim.frame);
    }
    /**
     * With this constructor finishFace stays null, so a completed upload batch reports to no
     * callback.
     */
    public UploadBitmap(Context context,String orderId){
        this.context=context;
        this.orderId=orderId;
        model=new ExceptionModel();
        progressDialog = new CustomProgressDialog(context, "加载中...", R.anim.frame);
    }

    public UploadBitmap(Context context, String orderId,ImgUplodFinishFace imageUploadFinishFace) {
        this.context = context;
        this.orderId = orderId;
        finishFace = imageUploadFinishFace;
        model=new ExceptionModel();
        progressDialog = new CustomProgressDialog(context, "加载中...", R.anim.frame);
    }

    /**
     * Saves each bitmap as a PNG named by the current millisecond time and returns the written
     * files in input order, skipping any whose write threw; the progress dialog is shown only for
     * the duration of this call.
     */
    public List<File> saveFile(List<Bitmap> bm) {
        progressDialog.show();
        List<File>files=new ArrayList<>();
        File dirFile = new File(path);
        // mkdir creates only the last path level, so the external storage root must already exist.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        for (int i = 0; i < bm.size(); i++) {
            File myCaptureFile = new File(path + getCurrentTime() + ".png");
            try {
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                // The quality argument of 100 is ignored for PNG, which is lossless.
                bm.get(i).compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
                files.add(myCaptureFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("------", e.toString());
            }
        }
        progressDialog.dismiss();
        return files;
    }
    /**
     * Single-bitmap form without the progress dialog; on a FileNotFoundException or IOException it
     * returns the directory File instead of an image file, so callers can tell the two outcomes
     * apart with isDirectory.
     */
    public File saveFile(Bitmap bm) {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
            File myCaptureFile = new File(path + getCurrentTime() + ".png");
            try {
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
                return myCaptureFile;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("------", e.toString());
            }
        return dirFile;
    }

    //    获取当前系统时间
    private String getCurrentTime() {
        // Millisecond timestamp as a string, used as the PNG base name.
        return System.currentTimeMillis() + "";
    }

 /**
 * 上传文件
 */
public void uploadFile(List<File>files) {
        // Both fields are replaced so that uploadOk compares this batch's file count only against
        // ids from this batch.
        this.files=files;
        this.fileIds=new ArrayList<>();
        for(int i=0;i<files.size();i++){
            // Each file starts its own request; completion is tracked only through the shared
            // fileIds list.
            upload(files.get(i),new CustomProgressDialog(context,"加载中...",R.anim.frame));
        }
    }

    /**
     * 图片上传完成
     */
    private void uploadOk(){
        // Fires only once the id count equals the file count, so three files with ids a, b and c
        // give thumb "a,b,c". An empty file list starts no requests, so this point is never
        // reached.
        if (files.size() == fileIds.size()) {
            String thumb = "";
            for(int i=0;i<fileIds.size();i++){
                if(i==fileIds.size()-1){
                    thumb+=fileIds.get(i);
                }else{
                    thumb+=fileIds.get(i)+",";
                }
            }
            if (finishFace != null) {
                finishFace.imgUploadFinish(thumb,fileIds,model);
            }
        }
    }
    /**
    *  处理图片
    * */
    private void upload(File file,CustomProgressDialog progress){

        RequestHandler httpHandler=new RequestHandler<LoadResult<UploadPhotoModel>>() {

            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> responseData) {
                // A failure response adds no id, so the batch never completes and only a toast is
                // shown.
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
                // Transport failures go to the shared exception handler and also add no id.
                RequestExceptionHandler handler=new RequestExceptionHandler(context);
                handler.handlerException(failData);
            }
        };
        SimpleRequest runner=new SimpleRequest(httpHandler);
        RequestData requestData=runner.getRequestData();
        // The order id becomes the group query parameter, and the file is attached under the field
        // name photo.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO()+"?group="+orderId);
        requestData.addFile("photo",file);
        runner.send();
    }
}
