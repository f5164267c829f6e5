/*
 * A bottom-anchored list dialog: a RecyclerView of ChooseDialogBean rows under a title and a
 * cancel text. A row tap looks up the bean by position in dataList and passes it to the
 * ChooseCallBack if one is set, and the dialog stays open after a pick. Cancel dismisses the
 * dialog unless setTvCancelListener replaces its listener.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ChooseDialogAdapter;
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择性对话框,用于展示列表.
 */

public class ChooseDialog extends Dialog implements View.OnClickListener {
  private RecyclerView recyclerView;
  private TextView tvTitle;
  private TextView tvCancel;
  private ChooseDialogAdapter adapter;
  private ChooseCallBack callBack;
  private List<ChooseDialogBean> dataList = new ArrayList<>();
  /**
   * Looks the bean up in this class's dataList, not in the adapter, which is why setItemData
   * updates both.
   */
  OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {

    @Override
    public void onItemClick(View view, int position) {
      ChooseDialogBean bean = dataList.get(position);
      if (callBack != null) {
        callBack.onChoseCallBack(bean);
      }
    }
  };

  public ChooseDialog(@NonNull Context context) {
    super(context);
    // Window setup and view lookup happen in the constructor, so the setters below work before
    // show() is called; requestWindowFeature comes before setContentView, as Android requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.layout_choose_dialog);
    Window window = getWindow();
    window.setBackgroundDrawableResource(R.color.window_color);//设置窗口背景
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);
    window.setGravity(Gravity.BOTTOM);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new ChooseDialogAdapter(context, dataList);
    adapter.setOnRecycleViewClickListener(listener);
    recyclerView.setAdapter(adapter);
    tvTitle = (TextView) findViewById(R.id.tv_title);
    tvCancel = (TextView) findViewById(R.id.tv_cancel);
    // The title is also routed to onClick, but onClick acts only on tv_cancel, so a title tap does
    // nothing.
    tvTitle.setOnClickListener(this);
    tvCancel.setOnClickListener(this);
  }

  public void setButtonText(String text) {
    if (tvCancel != null) {
      tvCancel.setText(text);
    }
  }

  public void setTitelText(String text) {
    if (tvTitle != null) {
      tvTitle.setText(text);
    }
  }

  /**
   * Keeps dataList in step with the adapter's data, so a tapped position maps to the bean the
   * adapter shows.
   */
  public void setItemData(List<ChooseDialogBean> dataList) {
    this.dataList = dataList;
    adapter.setDatas(this.dataList);
  }

  /**
   * The new listener replaces the default one that dismisses, so it has to close the dialog itself
   * if that is wanted.
   */
  public void setTvCancelListener(View.OnClickListener listener) {
    if (tvCancel != null) {
      tvCancel.setOnClickListener(listener);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_cancel:  // 取消按钮,直接退出.
        dismiss();
        break;
    }
  }

  /**
   * Without a callback a row tap does nothing, and the dialog stays open either way.
   */
  public void setChooseCallBackListener(ChooseCallBack callBack) {
    this.callBack = callBack;
  }

  public interface ChooseCallBack {
    void onChoseCallBack(ChooseDialogBean bean);
  }
}
