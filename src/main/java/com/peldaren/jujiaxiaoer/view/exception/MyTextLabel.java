/*
 * Shows one exception item as a fixed label: the subject, then the default value with a separator
 * only when that value is non-empty. The item's child questions are built into ll_content through
 * LunchExceptionViewManager when the label is created. commit counts them and reports the label to
 * CommitExceptionFace.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.LunchExceptionDetailActivity;
import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.DrawImageGroupView;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;
import com.peldaren.jujiaxiaoer.utils.LunchExceptionViewManager;

public class MyTextLabel extends LinearLayout {
    private TextView tv_subject, tv_defaultValue, tv_center;
    private String subject;
    private String defaultValue;
    private Context context;
    private CommitExceptionFace face;
    private ExceptionModel data;
    private LinearLayout ll_content;
    private DrawImageGroupView drawImageGroupViewFace;
    /**
     * Manager for the last child built; commit calls commit(true) on it.
     */
    private LunchExceptionViewManager build;

    public MyTextLabel(Context context, ExceptionModel data, CommitExceptionFace face, DrawImageGroupView drawImageGroupViewFace) {
        super(context);
        this.context = context;
        subject = data.getSubject();
        defaultValue = data.getDefaultValue();
        this.data = data;
        this.face = face;
        this.drawImageGroupViewFace = drawImageGroupViewFace;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.text_label, this);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_defaultValue = (TextView) findViewById(R.id.tv_defaultValue);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_subject.setText(subject);

        if (TextUtils.isEmpty(defaultValue)) {
            tv_center.setVisibility(GONE);
            tv_defaultValue.setVisibility(GONE);
        } else {
            tv_defaultValue.setText(defaultValue);
            tv_center.setVisibility(VISIBLE);
        }
        // Without children the label is complete and no manager is built, leaving build null.
        if (data.getChildren() == null || data.getChildren().size() == 0) {
            return;
        } else {
            for (int i = 0; i < data.getChildren().size(); i++) {
                build = new LunchExceptionViewManager.Builder()
                        .context(context)
                        .parentView(ll_content)
                        .commitExceptionFace(face)
                        .exceptionModel(data.getChildren().get(i))
                        .drawImageGroupViewFace(drawImageGroupViewFace)
                        .build();
                build.addView();
            }
        }
    }

    /**
     * Does nothing when face is null. With children, their count is added to the shared viewCount
     * first, e.g. two children raise it by 2. Then the last child manager is committed before
     * textLabel is reported.
     */
    public void commit() {
        if (face != null) {
            if (data.getChildren() != null && data.getChildren().size() != 0) {
                //因为有添加图层，所以模型个数也就要相应增加
                LunchExceptionDetailActivity.viewCount += data.getChildren().size();
                build.commit(true);
            }
            face.textLabel();
        }
    }
}
