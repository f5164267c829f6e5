package com.peldaren.jujiaxiaoer.dialog;

import android.content.Context;
import android.view.View;

import com.peldaren.jujiaxiaoer.face.DelFace;

/**
 * Asks before deleting; OK closes the dialog and calls face.del(), Cancel only closes it.
 */
public class DelDialog extends ConfirmDialog {

    public DelDialog(Context context, final DelFace face) {
        // Only the wording differs from CancleCollectionDialog; OK handling is the same.
        super(context, "提示", "确定要删除吗？");
        setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so a failing face.del() still leaves the dialog dismissed.
                dismiss();
                face.del();
            }
        });
    }
}
