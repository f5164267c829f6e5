/*
 * Shows a full-width sheet at the bottom of the screen where the user picks a photo source, camera
 * or album. The sheet can also show an example image for one of three ID-card shots above the
 * choices. The constructor builds the whole view and fills the example area from the type.
 * onViewClicked then routes each tap, passing the source and the caller's position to the
 * registered callback before dismissing. The position is never read or changed here; it is only
 * handed back so the caller can tell which slot asked.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;

public class ChoosePhotoDialog extends Dialog {
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.lay_mode)
    FrameLayout layMode;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Keeps the type passed to the constructor; only the constructor's switch decides what the
     * example area shows.
     */
    private int showType = 0;
    private int position = 0;
    private Context mContext;

    public ChoosePhotoDialog(Context context, int type, int position) {
        super(context);
        this.mContext = context;
        this.showType = type;
        this.position = position;
        // The title feature must be requested before setContentView, and binding must come after
        // it so the layout's views exist when they are looked up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_choose_photo_dialog);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);
        // Clearing the decor padding and using MATCH_PARENT width lets the sheet run edge to edge
        // along the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        // Type 0 hides the example area; 1, 2 and 3 set its caption and image and show it; any
        // other value leaves the area as the layout defines it.
        switch (type) {
            case 0:
                layMode.setVisibility(View.GONE);
                break;
            case 1:
                //身份证正面示例
                tvMode.setText("身份证上传正面示例");
                ivMode.setImageResource(R.mipmap.bg_id_card_example_1);
                layMode.setVisibility(View.VISIBLE);
                break;
            case 2:
                //身份证反面示例
                tvMode.setText("身份证上传反面示例");
                ivMode.setImageResource(R.mipmap.bg_id_card_example_2);
                layMode.setVisibility(View.VISIBLE);
                break;
            case 3:
                //手持身份证示例
                tvMode.setText("手持身份证示例");
                ivMode.setImageResource(R.mipmap.bg_id_card_example_3);
                layMode.setVisibility(View.VISIBLE);
                break;
        }
    }

    private ChoosePhotoCallBack callBack;

    /**
     * Only one callback is held; a later call replaces the earlier one, and null means taps on the
     * choices just close the dialog.
     */
    public void setChoosePhotoCallBackListener(ChoosePhotoCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The callback runs before dismiss, so a listener still sees the dialog showing. Cancel and a
     * tap on the example area only close the dialog and report nothing.
     */
    @OnClick({R.id.tv_cancel, R.id.lay_mode, R.id.tv_picture, R.id.tv_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_picture:
                if (callBack != null) {
                    callBack.onChoseCallBack(0, position);
                }
                dismiss();
                break;
            case R.id.tv_album:
                if (callBack != null) {
                    callBack.onChoseCallBack(1, position);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.lay_mode:
                dismiss();
                break;
        }
    }

    public interface ChoosePhotoCallBack {
        // type  0 相机
        //       1 相册
        void onChoseCallBack(int type, int position);
    }
}
