/* Stand-in for com.yanzhenjie:loading's LoadingDialog (not served; Album 2.0.2's tasks show it while reading media). */
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog with a spinning progress indicator.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
