/*
 * Wires a MergeAppointInfoView to the views of its inflated layout: the constructor looks up four
 * required views by id, stores them in the target's fields, and routes clicks on the modification
 * text view to the target's onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listener, and it may run only once per binding.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class MergeAppointInfoView_ViewBinding implements Unbinder {
  private MergeAppointInfoView target;

  private View viewTvModification;

  @UiThread
  public MergeAppointInfoView_ViewBinding(MergeAppointInfoView target) {
    // Uses the target itself as the root to search, which suits a view that inflated its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public MergeAppointInfoView_ViewBinding(final MergeAppointInfoView target, View source) {
    this.target = target;

    target.tvAppointmentTiem = Utils.findRequiredViewAsType(source, R.id.tv_appointment_tiem, "field 'tvAppointmentTiem'", TextView.class);
    View view;
    // Looked up as a plain View first so the same reference can be cast for the field and kept in
    // viewTvModification, which unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_modification, "field 'tvModification' and method 'onViewClicked'");
    target.tvModification = Utils.castView(view, R.id.tv_modification, "field 'tvModification'", TextView.class);
    viewTvModification = view;
    // The debouncing listener drops rapid repeated clicks, so one tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvModificationTime = Utils.findRequiredViewAsType(source, R.id.tv_modification_time, "field 'tvModificationTime'", TextView.class);
    target.layTopInfo = Utils.findRequiredViewAsType(source, R.id.lay_top_info, "field 'layTopInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeAppointInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppointmentTiem = null;
    target.tvModification = null;
    target.tvModificationTime = null;
    target.layTopInfo = null;

    viewTvModification.setOnClickListener(null);
    viewTvModification = null;
  }
}
