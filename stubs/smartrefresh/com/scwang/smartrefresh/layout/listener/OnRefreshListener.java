/* Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh:SmartRefreshLayout is not served). */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user has pulled the layout down far enough and let go.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
