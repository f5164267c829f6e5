/*
 * Fills TeamManagerMessageDetailActivity's title, headline, logo and submit-button fields from
 * views found in the layout. It routes taps on both the submit button and the back button to the
 * same onViewClicked method, which tells them apart by view id. The submit view is looked up once
 * and serves both as the tvSubmitJoin field and as a click source. unbind clears every field and
 * detaches both listeners, and it can run only once.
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

public class TeamManagerMessageDetailActivity_ViewBinding implements Unbinder {
    private TeamManagerMessageDetailActivity target;

    /**
     * Holds the submit button so unbind can detach its listener.
     */
    private View view2131755328;

    /**
     * Holds the back button for the same reason.
     */
    private View view2131755730;

    @UiThread
    public TeamManagerMessageDetailActivity_ViewBinding(TeamManagerMessageDetailActivity target) {
        // Resolves ids against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamManagerMessageDetailActivity_ViewBinding(final TeamManagerMessageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_join, "field 'tvSubmitJoin' and method 'onViewClicked'");
        // Casts the view that was already found rather than looking it up again, failing if it is
        // not a TextView.
        target.tvSubmitJoin = Utils.castView(view, R.id.tv_submit_join, "field 'tvSubmitJoin'", TextView.class);
        view2131755328 = view;
        // A repeated tap in quick succession is filtered out, which also keeps a double tap from
        // sending two join requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131755730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamManagerMessageDetailActivity target = this.target;
        // The target is cleared first, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDetailTitle = null;
        target.ivLogo = null;
        target.tvSubmitJoin = null;

        // Detaching the listeners drops their references to the activity along with the cleared
        // fields.
        view2131755328.setOnClickListener(null);
        view2131755328 = null;
        view2131755730.setOnClickListener(null);
        view2131755730 = null;
    }
}
