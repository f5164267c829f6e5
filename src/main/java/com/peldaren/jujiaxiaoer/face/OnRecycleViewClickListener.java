/*
 * Item click callback reporting the clicked View and its integer position.
 */
package com.peldaren.jujiaxiaoer.face;

import android.view.View;

public interface OnRecycleViewClickListener {
    void onItemClick(View view,int position);
}
