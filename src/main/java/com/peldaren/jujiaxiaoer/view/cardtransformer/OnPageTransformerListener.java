/*
 * Callback interface that receives a page view and its float position.
 */
package com.peldaren.jujiaxiaoer.view.cardtransformer;

import android.view.View;

public interface OnPageTransformerListener {
    void onPageTransformerListener(View page, float position);
}
