/*
 * Connects a PerfectUserInfoActivity to its layout. The back text and the close icon are bound and
 * given click listeners that forward to onViewClicked, and the pager is bound without a listener.
 * unbind clears the three activity fields and then detaches both listeners; a second call throws.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;

public class PerfectUserInfoActivity_ViewBinding implements Unbinder {
    private PerfectUserInfoActivity target;
    private View tvBackView, ivChooseView;

    @UiThread
    public PerfectUserInfoActivity_ViewBinding(PerfectUserInfoActivity target) {
        // The decor view is the search root, covering every id in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectUserInfoActivity_ViewBinding(final PerfectUserInfoActivity target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted description if the id is missing, so both
        // clickable views must exist in the layout.
        View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
        target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        ivChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectUserInfoActivity target = this.target;
        // The target is nulled before anything else, which is how a repeated unbind is detected.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tvBack = null;
        target.ivChoose = null;
        target.viewPager = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
        ivChooseView.setOnClickListener(null);
        ivChooseView = null;
    }
}
