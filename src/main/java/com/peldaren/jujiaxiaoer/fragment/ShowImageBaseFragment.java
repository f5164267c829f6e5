/*
 * Base fragment that places a subclass's view in a shared container with a full-screen image
 * preview overlay, and controls that overlay from the title bar of the hosting TitleBaseActivity.
 * onCreateView inflates the container and adds the view returned by the subclass's createView.
 * onViewCreated then points both title bar buttons at onClick, creates the delete dialog with this
 * fragment as its DelFace, and looks up the overlay views. photoPreview shows the overlay and the
 * delete icon, while the back button and del hide them again.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.DelDialog;
import com.peldaren.jujiaxiaoer.face.DelFace;
import com.peldaren.jujiaxiaoer.utils.LogUtils;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.mints.base.TitleBaseActivity;

/**
 * 显示图片的基类
 */
public abstract class ShowImageBaseFragment extends CubeFragment implements View.OnClickListener,DelFace {

    public RelativeLayout showPicLayout_preview;
    public ImageView imgShow_preview;
    private DelDialog delDialog;
    private ImageView rightImg;
    private TitleBaseActivity context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a TitleBaseActivity; any other activity throws
        // ClassCastException here.
        context= (TitleBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.image_base_container, container, false);
        LinearLayout mContainer = (LinearLayout) parent.findViewById(R.id.container);
        mContainer.addView(createView(inflater, mContainer, savedInstanceState));
        return parent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delete icon stays hidden until a photo is shown, and because this fragment replaces
        // both title bar listeners, the activity's back handling is reached only through onClick.
        rightImg = context.mTitleHeaderBar.getRightImageView();
        rightImg.setImageResource(R.mipmap.delete_img);
        context.mTitleHeaderBar.setRightOnClickListener(this);
        rightImg.setVisibility(View.GONE);
        context.mTitleHeaderBar.setLeftOnClickListener(this);
        delDialog=new DelDialog(context,this);
        init(view);
    }
    private void init(View view) {
        showPicLayout_preview = (RelativeLayout) findView(view, R.id.showPicLayout_showImageBaseFragment);
        imgShow_preview = (ImageView) findView(view, R.id.imgShow_showImageBaseFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_title_bar_left:
                // Back first closes an open preview, and leaves the screen through doReturnBack
                // only when no preview is visible.
                if (showPicLayout_preview.getVisibility()==View.VISIBLE){
                    rightImg.setVisibility(View.GONE);
                    showPicLayout_preview.setVisibility(View.GONE);
                }else {
                    context.doReturnBack();
                }
                break;
            case R.id.ly_title_bar_right:
                // The right icon is visible only while a preview shows, so in practice the dialog
                // opens only over a previewed photo.
                delDialog.show();
                break;
        }
    }

    /**
     * 图片预览
     * @param bitmap
     */
    public void photoPreview(Bitmap bitmap){
        LogUtils.d("相片预览bitmap",bitmap + "*********" );
        // A null bitmap is only logged, and the overlay keeps whatever state it had.
        if (bitmap!=null){
            rightImg.setVisibility(View.VISIBLE);
            showPicLayout_preview.setVisibility(View.VISIBLE);
            imgShow_preview.setImageBitmap(bitmap);
        }
    }

    /**
     * 删除照片
     */
    @Override
    public void del() {
        // Only the overlay and icon are hidden; the bitmap stays on imgShow_preview until the next
        // preview replaces it.
        showPicLayout_preview.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
    }
}
