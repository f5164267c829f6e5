package com.peldaren.jujiaxiaoer.dialog;

import android.content.Context;
import android.view.View;

import com.peldaren.jujiaxiaoer.face.DelFace;

/**
 * Asks before adding or removing a favourite; action is the wording ("收藏" or "取消收藏"). OK
 * closes the dialog and calls face.del(), Cancel only closes it.
 */
public class CancleCollectionDialog extends ConfirmDialog {

    public CancleCollectionDialog(Context context, String action, final DelFace face) {
        // action goes into the question as given; a null action would show as "null".
        super(context, "提示", "确定要" + action + "吗？");
        setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before face.del() runs, so it is closed even if the
                // callback throws.
                dismiss();
                face.del();
            }
        });
    }
}
