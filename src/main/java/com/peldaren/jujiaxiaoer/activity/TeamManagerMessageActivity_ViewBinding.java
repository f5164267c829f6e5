/*
 * Fills TeamManagerMessageActivity's title and list fields from views found in the layout, and
 * routes taps on the back button to onViewClicked. The single-argument constructor uses the
 * activity window's decor view as the root for the lookups. unbind clears the fields and detaches
 * the click listener, and it can run only once per binding.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

public class TeamManagerMessageActivity_ViewBinding implements Unbinder {
    private TeamManagerMessageActivity target;

    /**
     * Kept so that unbind can remove the click listener from the back button.
     */
    private View view2131755730;

    @UiThread
    public TeamManagerMessageActivity_ViewBinding(TeamManagerMessageActivity target) {
        // Searches the whole window's view tree for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamManagerMessageActivity_ViewBinding(final TeamManagerMessageActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
        // The lookup fails if the layout lacks iv_back, naming the method it was needed for.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131755730 = view;
        // The debouncing listener filters out a repeated tap that arrives in quick succession
        // before forwarding to onViewClicked.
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
        TeamManagerMessageActivity target = this.target;
        // The target is cleared first, so a second unbind call fails here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mRecyclerView = null;

        view2131755730.setOnClickListener(null);
        view2131755730 = null;
    }
}
