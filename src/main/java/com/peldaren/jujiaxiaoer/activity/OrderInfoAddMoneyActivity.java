/*
 * Lets the user add an extra charge to an order by entering an amount, choosing a cost category on
 * another screen, attaching up to four photos and writing a memo. Each photo is first compressed
 * and then uploaded. Each successful upload marks its item complete, and isCanSubmit enables the
 * submit button only when every listed photo is complete. Submitting validates the amount and
 * category, then posts a CommitBean built from the order id, category code, amount, memo and photo
 * ids. On success a state dialog is shown and the screen closes two seconds later. The progress
 * dialog is shown while submitting, and its dismiss listener turns the submit button back on.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.HintStateDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.OrderDictionaryInfoBean;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.peldaren.jujiaxiaoer.view.MyScrollView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen for one order's extra charge; the title, right-hand text and root layout come from
 * annotation binding, and the other views are looked up in initView.
 */
public class OrderInfoAddMoneyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lay_all)
    LinearLayout layAll;

    //图片适配器
    private NewPictureSelectionAdapter mAdapter;
    /**
     * Shown when submit is pressed and closed when the request ends or an upload fails. It cannot
     * be cancelled by the user, so only code dismisses it.
     */
    private CustomProgressDialog progressDialog;
    //图片
    private ArrayList<PictureSelectionBean> mDatas;
    /**
     * Fixed four-column grid that shows mDatas; every change to mDatas in this class is followed
     * by notifyDataSetChanged on mAdapter.
     */
    private RecyclerView mRecyclerView;

    /**
     * Read from the "orderId" intent extra. It is used as the upload "group" query value and as
     * chOrderId in the submission.
     */
    private String orderId;
    private MyScrollView scrollView;
    /**
     * Stays empty until submit, when it is rebuilt from mDatas by FormatUtils and joined into
     * voucherNo.
     */
    private List<String> ids = new ArrayList<>();
    private TextView tvSubmit;
    private LinearLayout layCategory;
    private EditText etInputAmount, etMemo;
    private TextView tvCategory, tvAmount;
    /**
     * Chosen cost category; it stays null until the category screen returns one and is required to
     * submit. Its code is sent as costNo.
     */
    private OrderDictionaryInfoBean.CurrencyBean currencyBean;

    /**
     * Request code that ties startActivityForResult for the category screen to its branch in
     * onActivityResult.
     */
    private int OrderDictionaryInfoCode = 1000;
    /**
     * Photo cap given to the adapter and used to limit album picks to the free slots, e.g. 4 - 1
     * already chosen = 3.
     */
    private int maxPictureNumber = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info_add_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the category screen's result is handled. RESULT_OK replaces currencyBean with the
        // "currencyBean" extra, and the label changes only when that extra is non-null.
        if (requestCode == OrderDictionaryInfoCode) {
            if (resultCode == RESULT_OK) {
                currencyBean = (OrderDictionaryInfoBean.CurrencyBean) data.getSerializableExtra("currencyBean");
                if (currencyBean != null) {
                    tvCategory.setText(currencyBean.getName());
                }
            }
        }
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        tvTitle.setText("追加费用");
        tvRight.setText("取消");
        tvRight.setVisibility(View.VISIBLE);
        // Non-cancelable both by outside touch and by back, so the user cannot leave it open while
        // a request runs.
        progressDialog = new CustomProgressDialog(OrderInfoAddMoneyActivity.this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Four columns with scrolling disabled, so the grid does not scroll inside the outer
        // MyScrollView.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 4);
        //设置禁止滑动
        gridLayoutManager.setScrollEnabled(false);
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mDatas = new ArrayList<>();
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        layCategory = (LinearLayout) findViewById(R.id.lay_category);
        etInputAmount = (EditText) findViewById(R.id.et_input_amount);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        etMemo = (EditText) findViewById(R.id.et_memo);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        // When the memo gains focus, the outer scroll view jumps to its bottom so the memo field
        // is in view.
        etMemo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        // Any touch on the scroll view takes focus from the memo; returning false leaves the touch
        // for normal scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etMemo.clearFocus();
                return false;
            }
        });
        etInputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Copies the typed amount to tvAmount exactly as entered (e.g. "12.5" shows "12.5"),
            // and shows "0.00" when the field is empty.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    tvAmount.setText(s);
                } else {
                    tvAmount.setText("0.00");
                }
            }
        });

        // Every dismissal re-enables submit, whether it comes from an upload failure or from the
        // end of commit.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSubmit.setEnabled(true);
            }
        });
    }

    /**
     * Single click handler for the right text, back icon, category row and submit button,
     * dispatched by view id.
     */
    @OnClick({R.id.tv_submit, R.id.tv_right, R.id.iv_back, R.id.lay_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                finish();
                break;
            case R.id.iv_back:
                // Leaves at once only when amount, category, ids and memo are all empty; otherwise
                // a confirm dialog must be accepted first.
                if (TextUtils.isEmpty(etInputAmount.getText().toString())
                        && currencyBean == null
                        && ids.size() <= 0
                        && TextUtils.isEmpty(etMemo.getText().toString())) {
                    finish();
                } else {
                    final HintConfirmDialog dialog = new HintConfirmDialog(OrderInfoAddMoneyActivity.this, "是否退出追加费用？");
                    dialog.show();
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
                break;
            case R.id.lay_category:
                // Passes the current choice (possibly null) to the category screen; the pick comes
                // back through onActivityResult.
                startActivityForResult(new Intent(OrderInfoAddMoneyActivity.this, OrderDictionaryInfoActivity.class).putExtra("currencyBean", currencyBean), OrderDictionaryInfoCode);
                break;
            case R.id.tv_submit:
                // Checks run in order: first the amount, then the category. Photos are optional.
                if (TextUtils.isEmpty(etInputAmount.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入追加金额");
                    return;
                }
                if (currencyBean == null) {
                    ToastUtils.toast(mContext, "请选择费用类目");
                    return;
                }
                // Submit is disabled before the request so a second tap cannot send it again; the
                // progress dialog's dismiss re-enables it.
                tvSubmit.setEnabled(false);
                progressDialog.show();
                // Both branches call commit; ids is only rebuilt when there is at least one photo.
                if (mDatas != null && mDatas.size() > 0) {
                    ids = FormatUtils.newFileTurnList(mDatas);
                    commit();
                } else {
                    commit();
                }
                break;
        }
    }

    /*******************************图片上传操作******************************************************/
    //选择的时候压缩图片
    public void compress(final PictureSelectionBean item) {
        // Files under 100 KB are skipped by ignoreBy. A compression error removes that item and
        // checks the submit state again.
        Luban.with(OrderInfoAddMoneyActivity.this)
                .load(item.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Keeps the compressed file on the item and uploads it; the item is not
                        // marked complete until the upload succeeds.
                        item.setFile(file);
                        upload(file, item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Removes the failed item from the list and re-checks submit, so the rest
                        // of the list stays usable.
                        ToastUtils.toast(OrderInfoAddMoneyActivity.this, "图片压缩失败，请重试！");
                        mDatas.remove(item);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    }
                }).launch();
    }

    /*
   * 上传图片
   */
    private void upload(final File file, final PictureSelectionBean item) {
        // Handles the result of one photo upload; each call to upload gets its own handler bound
        // to that item.
        RequestHandler<LoadResult<UploadPhotoModel>> handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(final LoadResult<UploadPhotoModel> response) {
                try {
                    // On success, the server fileId becomes the item's imgUrl and the item is
                    // marked complete. isCanSubmit can then enable submit.
                    if (response.isSuccess()) {
                        String url = response.getData().getFileId();
                        item.setImgUrl(url);
                        item.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(OrderInfoAddMoneyActivity.this, "图片上传失败，请重试！");
                        // Dismissing the progress dialog also re-enables submit through its
                        // listener. The item is then dropped and the state is re-checked.
                        progressDialog.dismiss();
                        mDatas.remove(item);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData originData) {
                Log.d("上传图片...", originData.toString());
                Gson gson = new Gson();
                return gson.fromJson(originData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(OrderInfoAddMoneyActivity.this).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        // Uses the order id as the group query value and sends the compressed file as the "photo"
        // part.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + orderId);
        requestData.addFile("photo", file);
        simpleRequest.send();
    }

    //图片点击监听
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // A position equal to mDatas.size() is treated as the add slot; e.g. with 2 photos,
            // position 2 opens the picker.
            if (position == mDatas.size()) {
                showPickerDialog();
            } else {
                // Any other position opens a read-only gallery of all local paths, starting at the
                // tapped photo.
                ArrayList<String> strings = new ArrayList<>();
                for (PictureSelectionBean bean : mDatas) {
                    strings.add(bean.getImgPath());
                }
                Album.gallery(OrderInfoAddMoneyActivity.this)
                        .checkedList(strings)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(OrderInfoAddMoneyActivity.this)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build())
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            // Deletion happens only after the confirm dialog's OK button is pressed.
            final ConfirmDialog dialog = new ConfirmDialog(OrderInfoAddMoneyActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the photo by the position captured when delete was tapped.
                    // isCanSubmit is called again here.
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    isCanSubmit();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    /**
     * Offers two sources, camera or album, and each path ends by compressing and adding the new
     * items.
     */
    public void showPickerDialog() {
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(OrderInfoAddMoneyActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                // Each item gets the current time in milliseconds, as a string,
                                // for its id.
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean item = new PictureSelectionBean();
                                item.setImgPath(result);
                                item.setId(id);
                                // Compression starts before the item is added. isCanSubmit then
                                // sees the new item, which this code has not yet marked complete.
                                compress(item);
                                //添加到数据源中
                                mDatas.add(item);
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
                // Album multi-select without a camera tile, limited to the slots left below
                // maxPictureNumber.
                Album.image(OrderInfoAddMoneyActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(OrderInfoAddMoneyActivity.this).toolBarColor(Color.DKGRAY).build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // Each picked file becomes its own item and starts its own
                                // compress-and-upload chain; the list is redrawn once after the
                                // loop.
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    String id = System.currentTimeMillis() + "";
                                    PictureSelectionBean item = new PictureSelectionBean();
                                    item.setImgPath(result.get(i).getPath());
                                    item.setId(id);
                                    compress(item);
                                    mDatas.add(item);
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

    /*******************************图片上传操作******************************************************/

    private void commit() {
        // Sends the extra charge; it is called only from the submit branch, after the amount and
        // category were checked.
        Log.d("获取追加服务类型", "********");
        RequestHandler<LoadResult<String>> requestHandler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> result) {
                // Skips UI work when the activity is already finishing.
                if (OrderInfoAddMoneyActivity.this.isFinishing()) {
                    return;
                }
                // Both results turn submit back on and close the progress dialog before the
                // outcome is shown.
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // On success, a state dialog is shown for 2000 ms, then it is dismissed and
                    // the screen closes.
                    final HintStateDialog hintStateDialog = new HintStateDialog(mContext, 1);
                    hintStateDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (hintStateDialog != null) {
                                hintStateDialog.dismiss();
                                finish();
                            }
                        }
                    }, 2000);
                } else {
                    // On a server-side rejection, the server's error message is shown and the form
                    // stays filled for another try.
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData originData) {
                Log.d("获取追加服务类型...", originData.toString());
                Gson gson = new Gson();
                return gson.fromJson(originData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A network or request failure also re-enables submit and passes the failure to
                // RequestExceptionHandler.
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.ADD_MONEY());
        // The amount and memo are sent as raw text, and voucherNo is the ids list joined by
        // FormatUtils. The bean goes out as the "byteData" post field.
        CommitBean bean = new CommitBean();
        bean.chOrderId = orderId;
        // currencyBean is non-null here because the submit branch returns early when it is null.
        bean.costNo = currencyBean.getCode();
        bean.money = etInputAmount.getText().toString();
        bean.memo = etMemo.getText().toString();
        bean.voucherNo = FormatUtils.listToString(ids);
        requestData.addPostData("byteData", bean);
        simpleRequest.send();
    }

    //判断是否可以提交
    public void isCanSubmit() {
        // Starts as true, so an empty list enables submit; e.g. [complete, incomplete] stops at
        // the second item and greys the button.
        boolean isCanSubmit = true;
        // Photos are optional, as at the start, but every photo in the list must be uploaded.
        for (PictureSelectionBean item : mDatas) {
            if (!item.isComplete()) {
                isCanSubmit = false;
                break;
            }
        }
        // Sets both the enabled state and the matching orange or gray background, so the two
        // always agree.
        if (isCanSubmit) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    /**
     * Holder for the submission fields, filled in commit and passed whole to addPostData.
     */
    class CommitBean {
        String chOrderId;
        String costNo;
        String money;
        String memo;
        String voucherNo;
    }
}
