/*
 * Connects NewsSearchActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks each view up by id under the source view, assigns it to the activity's field,
 * and gives the clear icon and the right-hand text a debounced listener that calls onViewClicked;
 * unbind reverses this.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
    private NewsSearchActivity target;

    private View tvRightView;
    private View ivSearchClearView;

    @UiThread
    public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
        // With no source given, the views are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The quoted text names the field and method in the error raised when a required view is
        // missing.
        View view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onViewClicked'");
        target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
        // The clear icon view is kept so unbind can remove its listener.
        ivSearchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
        target.mRecyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'mRecyclerViewRecommend'", RecyclerView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsSearchActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivSearchClear = null;
        target.mRecyclerView = null;
        target.mRecyclerViewRecommend = null;
        target.layEmpty = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        ivSearchClearView.setOnClickListener(null);
        ivSearchClearView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
