/*
 * Connects CollegeSearchActivity's view fields to the views in its layout, looking each one up by
 * id. Clicks on the back button go through a debouncing listener to the activity's onViewClicked.
 * The constructor fails if any required view is missing. unbind must then be called once to clear
 * every field and detach the listener; a second call throws.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

public class CollegeSearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, and that is how a repeated
     * unbind is detected.
     */
    private CollegeSearchActivity target;

    /**
     * Keeps the back-button view so unbind can remove the click listener it was given.
     */
    private View view2131755730;

    @UiThread
    public CollegeSearchActivity_ViewBinding(CollegeSearchActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegeSearchActivity_ViewBinding(final CollegeSearchActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back button is looked up once, stored on the activity and given the click listener.
        // The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131755730 = view;
        // The debouncing listener drops clicks that come in quick succession, so a rapid double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
        target.layRight = Utils.findRequiredViewAsType(source, R.id.lay_right, "field 'layRight'", LinearLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollegeSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.ivRightImg = null;
        target.layRight = null;
        target.line = null;
        target.layTitle = null;
        target.recyclerView = null;
        target.layEmpty = null;

        // Detaching the listener drops the anonymous class's reference to the target activity.
        view2131755730.setOnClickListener(null);
        view2131755730 = null;
    }
}
