/*
 * A progress dialog whose layout shows a tip text and an image loaded with Glide. Its views exist
 * only after onCreate, which runs when the dialog is first shown.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldaren.jujiaxiaoer.R;

/**
 * 转菊花
 *
 */
public class CustomProgressDialog extends ProgressDialog {
    private TextView mLoadingTv;
    private ImageView mImageView;
    private String mLoadingTip;
    private int mResid;
    private AnimationDrawable mAnimation;
    private int count = 0;
    private Context mContext;
    private String oldLoadingTip;

    public CustomProgressDialog(Context context, String content, int id) {
        super(context);
        this.mContext = context;
        this.mLoadingTip = content;
        this.mResid = id;
        // Touching outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no context there is nothing to load the layout or Glide into, so the views stay
        // unset.
        if (mContext == null) {
            return;
        }
        initView();
        initData();
    }

    private void initData() {
        Glide.with(mContext).load(R.drawable.loading).into(mImageView);

    }

    /**
     * 设置提示信息，并且刷新界面
     *
     * @param content
     */
    public void setContent(String content) {
        // Precondition: call only after the dialog has been shown once, because mLoadingTv is
        // still null before onCreate runs.
        mLoadingTv.setText(content);
    }

    private void initView() {
        setContentView(R.layout.progress_dialog);
        mLoadingTv = (TextView) findViewById(R.id.loadingTv);
        mImageView = (ImageView) findViewById(R.id.loadingIv);
        // The tip passed to the constructor is applied here, once the layout exists.
        mLoadingTv.setText(mLoadingTip);

    }


}
