/*
 * Checks the installed app's version name against one fetched from the server, offers an update
 * dialog, and on confirmation downloads the APK and hands it to the system installer.
 * compareVersions() sends the request; processOriginData parses the reply into
 * eventCompareVersions and onRequestFinish reads it to decide whether to show UpdateDialog. The
 * dialog calls back into handCommonDoubleOk or handCommonDoubleCancel through CommonDoubleFace.
 * The download runs on a worker thread, which writes fileLength and writeLength and posts numbered
 * messages to the handler, which moves LoadApkDialog on the thread that built this object.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.activity.IndexActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.LoadApkDialog;
import com.peldaren.jujiaxiaoer.dialog.UpdateDialog;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.face.CommonDoubleFace;
import com.peldaren.jujiaxiaoer.face.CompareVersionsBFace;
import com.peldaren.jujiaxiaoer.face.CompareVersionsFace;
import com.peldaren.jujiaxiaoer.model.AppVersionInfo;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.PlatFormRequestProxy;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AppVersionUtils implements IComponentContainer, CommonDoubleFace {

	private CustomProgressDialog progressDialog;
	private CompareVersionsFace compareVersionsFace;
	private CompareVersionsBFace compareVersionsBFace;
	private Context context;
	/**
	 * Replaced on every compareVersions() call; processOriginData fills its data, success and
	 * message, and onRequestFinish reads success to pick the path.
	 */
	private RequestJsonDataEvent<AppVersionInfo> eventCompareVersions;
	private AppVersionInfo appVersionInfo;
	public UpdateDialog commonDoubleDialog;

	/**
	 * Written by the download thread and read by the handler when it draws progress.
	 */
	private long fileLength;
	private long writeLength;

	public LoadApkDialog loadApkDialog;
	/**
	 * While true, no update dialog is shown and a confirm tap starts no download.
	 */
	public boolean isFinish;

	public AppVersionUtils(Context context, CustomProgressDialog progressDialog, CompareVersionsBFace compareVersionsBFace) {
		this.context = context;
		this.progressDialog = progressDialog;
		this.compareVersionsBFace = compareVersionsBFace;
		isFinish = false;
	}

	public AppVersionUtils(Context context, CustomProgressDialog progressDialog, CompareVersionsFace compareVersionsFace, CompareVersionsBFace compareVersionsBFace) {
		this.context = context;
		this.progressDialog = progressDialog;
		this.compareVersionsFace = compareVersionsFace;
		this.compareVersionsBFace = compareVersionsBFace;
		isFinish = false;
	}

	public AppVersionUtils(Context context, CustomProgressDialog progressDialog) {
		this.context = context;
		this.progressDialog = progressDialog;
		isFinish = false;
	}

	public AppVersionUtils(Context context, CustomProgressDialog progressDialog, CompareVersionsFace compareVersionsFace) {
		this.context = context;
		this.progressDialog = progressDialog;
		this.compareVersionsFace = compareVersionsFace;
		isFinish = false;
	}

	/**
	 * Leaves progressDialog and both callbacks null; the callbacks are null-checked before each
	 * use.
	 */
	public AppVersionUtils(Context context) {
		this.context = context;
	}

	/**
	 * Does nothing, so lifecycle components handed to this container are not kept.
	 */
	@Override
	public void addComponent(LifeCycleComponent component) {
		
	}

	/**
	 * 本地版本号与服务器进行比对
	 */
	public void compareVersions() {
		Log.d("==DataMODEL=","开始版本号比较");
		eventCompareVersions = new RequestJsonDataEvent<AppVersionInfo>();
		RequestHandler<AppVersionInfo> requestHandler = new RequestHandler<AppVersionInfo>() {

			@Override
			public void onRequestFinish(AppVersionInfo dataModel) {
                appVersionInfo = dataModel;
                if (eventCompareVersions.success) {
                    final String serverVersion = dataModel.getVersion();
                    final String localVersion = getVersionInfo().versionName;
                    Log.d("版本比较",serverVersion+"-----"+localVersion);
                    // The check is plain string inequality, not an ordering, so any mismatch
                    // counts as an update, even a server version older than the local one.
                    if (!serverVersion.equals(localVersion)) {
                        appVersionInfo.setResust(true);
                    } else {
                        appVersionInfo.setResust(false);
                    }


					if (appVersionInfo.getResust()) {
						if (!isFinish) {
							// compel 1 changes only the left button's label; a tap on that button
							// still goes to handCommonDoubleCancel.
							String leftButton = appVersionInfo.getCompel() == 1 ? "退出应用" : "稍后更新";
							commonDoubleDialog = new UpdateDialog(
									context,"请升级APP至" + appVersionInfo.getVersion() + "版本",
									appVersionInfo.getMemo(), leftButton, "现在更新",
									AppVersionUtils.this);
							commonDoubleDialog.show();
						}

					}

                    // The B callback gets the result even when isFinish kept the dialog hidden.
                    if (compareVersionsBFace != null) {
                        compareVersionsBFace.handCompareVersionsBFace(appVersionInfo.getResust());
                    }

                } else {
                    // On a reply with success false, the event goes to EventCenter so a subscriber
                    // can show its message.
                    EventCenter.getInstance().post(eventCompareVersions);
                }
			}

			@Override
			public AppVersionInfo processOriginData(JsonData jsonData) {
				LogUtils.d("版本号比较中",jsonData.toString());
				AppVersionInfo dataInfo = new AppVersionInfo();
				final Gson gson = new Gson();
				// Parses the reply as a LoadResult wrapper. When it is unsuccessful or its data is
				// null, an empty AppVersionInfo is returned instead.
				LoadResult<AppVersionInfo> resultJson = gson.fromJson(jsonData.toString(),new TypeToken<LoadResult<AppVersionInfo>>() {}.getType());
				if (resultJson != null && resultJson.isSuccess()) {
					if (resultJson != null && resultJson.getData() != null) {
						dataInfo = resultJson.getData();
					}
				}
				// The event is filled only when the reply parsed to a non-null wrapper.
				if (resultJson != null) {
					eventCompareVersions.data = dataInfo;
					eventCompareVersions.success = resultJson.isSuccess();
					eventCompareVersions.message = resultJson.getMessage();
				}
				return dataInfo;
			}

			@Override
			public void onRequestFail(FailData failData) {
				new RequestExceptionHandler(context).handlerException(failData);
			}

		};
		SimpleRequest<AppVersionInfo> request = new SimpleRequest<AppVersionInfo>(requestHandler);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl(HttpUrls.COMPARE_VERSIONS());
		requestData.addQueryData("appType", "android");
		request.send();
	}

	/**
	 * 获取本地版本信息
	 * 
	 * @return 返回版本信息
	 */
	public PackageInfo getVersionInfo() {
		// Returns null when the package lookup throws.
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 显示版本更新对话框
	 * 
	 * @param appVersionInfo
	 */
	public void compareVersions(final AppVersionInfo appVersionInfo) {
		this.appVersionInfo = appVersionInfo;
        boolean isforceUpdate = false ;
        if(this.appVersionInfo!=null){
            isforceUpdate = this.appVersionInfo.getCompel()==1?true:false;
        }
		commonDoubleDialog = new UpdateDialog(context,"发现新版本\nv" + appVersionInfo.getVersion(), appVersionInfo.getMemo(), "退出应用","立即更新", AppVersionUtils.this,isforceUpdate);
		commonDoubleDialog.show();
	}

    /**
     * Runs on the worker thread started by handCommonDoubleOk; Android forbids network calls on
     * the main thread. The saved file's name is the URL's last path segment, so a URL ending in
     * /app.apk is saved as app.apk in external storage.
     */
    private void updateApk(String url) {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        File file = null;
        HttpResponse response;
        String path = new File(url).getName();
        Log.d("文件名", path + "****************");
        try {
            response = client.execute(get);
            HttpEntity entity = response.getEntity();
            int length = (int) entity.getContentLength();
            fileLength = length;
            // Message 1 sets the bar's maximum before any bytes arrive, so message 2 updates
            // always have a range.
            handler.sendEmptyMessage(1);
            InputStream is = entity.getContent();
            FileOutputStream fileOutputStream = null;
            if (is != null) {
                file = new File(Environment.getExternalStorageDirectory(), path);
                fileOutputStream = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int ch = -1;
                // Reads 1 KB at a time and posts one message 2 per chunk. A 2,048,000-byte file
                // thus sends about 2,000 progress messages.
                while ((ch = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, ch);
                    writeLength += ch;
                    handler.sendEmptyMessage(2);
                }
            }
            fileOutputStream.flush();
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            // The installer is started straight from this thread once the file is written and
            // closed.
            installApk(context, file);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether network, storage or install, posts message 3 and returns before
            // compareVersionsFace is called.
            handler.sendEmptyMessage(3);
            return;
        }
		// Reached only after the install intent has been started.
		if (compareVersionsFace != null) {
			compareVersionsFace.handCompareVersionsFace();
		}
    }

	/**
	 * A Handler made with no Looper binds to the constructing thread's Looper, so this object must
	 * be built on the main thread for the dialog updates to run there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				loadApkDialog.setMaxProgress((int) fileLength);
				loadApkDialog.setPercent(0);
				loadApkDialog.setLoadRatio("(" + FileSizeUtil.FormetFileSize(0, 3) + "MB/" + FileSizeUtil.FormetFileSize(fileLength, 3) + "MB" + ")");
			}
			if (msg.what == 2) {
				loadApkDialog.setProgressBar((int) writeLength);
				// The multiply comes before the divide, in long arithmetic, so 512,000 of
				// 2,048,000 bytes gives 100*512000/2048000 = 25 rather than 0.
				loadApkDialog.setPercent((int) (100*writeLength/fileLength));
				loadApkDialog.setLoadRatio("(" + FileSizeUtil.FormetFileSize(writeLength, 3) + "MB/" + FileSizeUtil.FormetFileSize(fileLength, 3) + "MB" + ")");
			}
			if (msg.what == 3) {
				if (loadApkDialog != null && loadApkDialog.isShowing()) {
					loadApkDialog.dismiss();
				}
				Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 安装APK
	 * 
	 * @param context
	 * @param file
	 */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".myFileprovider", file);
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			// setFlags replaces all flags, so on this path only read permission on the content URI
			// is granted.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		// Resets the shared counter in PlatFormRequestProxy to 0 once the installer is launched.
		PlatFormRequestProxy.versionCount = 0;
	}

	@Override
	public void handCommonDoubleOk() {
		if (!isFinish) {
			// A new LoadApkDialog is made on every confirm, and the handler draws progress only
			// into the latest one.
			loadApkDialog = new LoadApkDialog(context);
			if (!loadApkDialog.isShowing()) {
				loadApkDialog.show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					updateApk(appVersionInfo.getUrl());
				}
			}).start();
		}

	}

	@Override
	public void handCommonDoubleCancel() {
        // Resets the same counter as installApk, then restarts IndexActivity with exit=true in a
        // cleared task, finishing the current activity first when the context is one.
        PlatFormRequestProxy.versionCount = 0;
        Intent intent = new Intent(context,
                IndexActivity.class);
        intent.putExtra("exit", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        context.startActivity(intent);
	}

}
