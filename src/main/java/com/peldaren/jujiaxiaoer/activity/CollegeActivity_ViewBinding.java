/*
 * Binds CollegeActivity's annotated views and clicks through Butter Knife. The constructor finds
 * each required id under the source view, casts it and stores it in the activity's fields. It
 * attaches debounced click listeners to the three @OnClick ids, and each one forwards to
 * onViewClicked. unbind then nulls the fields and removes the listeners, and it may run only once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

@SuppressWarnings("ALL")
public class CollegeActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live, and unbind sets it to null.
   */
  private CollegeActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivBackView;

  private View collegeSearchView;

  private View laySearchView;

  @UiThread
  public CollegeActivity_ViewBinding(CollegeActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeActivity_ViewBinding(final CollegeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchBackContent = Utils.findRequiredViewAsType(source, R.id.tv_search_back_content, "field 'tvSearchBackContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.college_search, "field 'collegeSearch' and method 'onViewClicked'");
    target.collegeSearch = Utils.castView(view, R.id.college_search, "field 'collegeSearch'", ImageView.class);
    collegeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_search, "field 'laySearch' and method 'onViewClicked'");
    target.laySearch = Utils.castView(view, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    laySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.layRight = Utils.findRequiredViewAsType(source, R.id.lay_right, "field 'layRight'", LinearLayout.class);
    // line is bound as a plain View, so no type cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    target.mExcellentCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.excellent_course_recycler_view, "field 'mExcellentCourseRecyclerView'", XRecyclerView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'recyclerViewGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeActivity target = this.target;
    // A second call to unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.ivBack = null;
    target.tvSearchBackContent = null;
    target.collegeSearch = null;
    target.laySearch = null;
    target.etSearch = null;
    target.ivRightImg = null;
    target.layRight = null;
    target.line = null;
    target.layTitle = null;
    target.mExcellentCourseRecyclerView = null;
    target.recyclerViewGoods = null;

    // Removing the listeners stops them from calling into the old target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    collegeSearchView.setOnClickListener(null);
    collegeSearchView = null;
    laySearchView.setOnClickListener(null);
    laySearchView = null;
  }
}
