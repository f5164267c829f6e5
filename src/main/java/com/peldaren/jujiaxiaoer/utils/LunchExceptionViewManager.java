/*
 * Builds one form field for an exception report and later collects its value. A Builder gathers
 * the context, the parent layout, the commit callback, the field model and the image-group drawer.
 * addView picks a custom view from the model's type string, tags it with a type name and appends
 * it to the parent. commit walks every child of the parent, including any added by other code, and
 * asks each tagged view to commit. addView must run first, since commit only sees views already in
 * the parent.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.DrawImageGroupView;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;
import com.peldaren.jujiaxiaoer.view.exception.FixSelector;
import com.peldaren.jujiaxiaoer.view.exception.MyRadioGroup;
import com.peldaren.jujiaxiaoer.view.exception.MyTextLabel;
import com.peldaren.jujiaxiaoer.view.exception.SectionDateView;
import com.peldaren.jujiaxiaoer.view.exception.Select;
import com.peldaren.jujiaxiaoer.view.exception.TextInputView;

public class LunchExceptionViewManager{
    private Context context;
    private ViewGroup parentView;
    private CommitExceptionFace face;
    private ExceptionModel exceptionModel;
    private DrawImageGroupView drawImageGroupViewFace;

    private LunchExceptionViewManager(Builder builder){
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.face = builder.commitExceptionFace;
        this.exceptionModel = builder.exceptionModel;
        this.drawImageGroupViewFace = builder.drawImageGroupViewFace;
    }

    /**
     * A null or empty type adds nothing, and a type that matches no case adds nothing either.
     */
    public void addView(){
        if(TextUtils.isEmpty(exceptionModel.getType())){
            return;
        }

        switch (exceptionModel.getType()){
            case "Radio":
                // Radio and Label fields are the only views that also receive the image-group
                // drawer.
                MyRadioGroup myRadioGroup = new MyRadioGroup(context,exceptionModel,face,drawImageGroupViewFace);
                myRadioGroup.setTag("Radio");
                parentView.addView(myRadioGroup);

                break;
            case "TextField":
            case "TextNumber":
            case "TextArea":
                TextInputView textInputView = new TextInputView(context,exceptionModel,face);
                // All three text kinds share one view class and the same "TextArea" tag, so commit
                // reaches them through that tag.
                textInputView.setTag("TextArea");
                parentView.addView(textInputView);
                break;
            case "Label":
                MyTextLabel myTextLabel = new MyTextLabel(context,exceptionModel,face,drawImageGroupViewFace);
                myTextLabel.setTag("Label");
                parentView.addView(myTextLabel);

                break;
            case "FixSelector":
                FixSelector selector = new FixSelector(context,exceptionModel,face);
                selector.setTag("FixSelector");
                parentView.addView(selector);
                break;
            case "ImageGroup":
                // The image group is not built here: the drawer adds its own views to the parent,
                // so the tags they carry are set by the drawer.
                drawImageGroupViewFace.drawImageGroupView(exceptionModel,parentView);

                break;
            case "SectionDate":
                SectionDateView sectionDateView = new SectionDateView(context,exceptionModel,face);
                sectionDateView.setTag("SectionDate");
                parentView.addView(sectionDateView);
                break;
            case "Select":
                Select s = new Select(context,exceptionModel,face);
                s.setTag("Select");
                parentView.addView(s);

                break;
        }
    }

    /**
     * Returns false at once when yanZhen is false, without touching any view. Otherwise it commits
     * each tagged child in child order and returns true.
     */
    public boolean commit(boolean yanZhen){
        if(!yanZhen){
            return false;
        }
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View v = parentView.getChildAt(i);
            // The cast expects each child's tag to be a String, matching the names set in addView.
            String tag = (String) v.getTag();
            switch (tag) {
                case "Radio":
                    ((MyRadioGroup) v).commit();
                    break;
                // Image groups commit through the drawer with the whole model rather than through
                // the child view, once for each child carrying this tag.
                case "ImageGroup":
                    drawImageGroupViewFace.imageGroupCommit(exceptionModel);
                    break;
                case "Label":
                    ((MyTextLabel) v).commit();
                    break;
                case "TextField":
                case "TextNumber":
                case "TextArea":
                    ((TextInputView) v).commit();
                    break;
                case "SectionDate":
                    ((SectionDateView) v).commit();
                    break;
                case "Select":
                    ((Select) v).commit();
                    break;
                case "FixSelector":
                    ((FixSelector) v).commit();
                    break;
            }
        }
        return true;
    }




    /*
      构建器 Builder 用于创建 LunchExceptionViewManager
     */
    public static class Builder {
        private Context context;
        private ViewGroup parentView;
        private CommitExceptionFace commitExceptionFace;
        private ExceptionModel exceptionModel;
        private DrawImageGroupView drawImageGroupViewFace;

        public Builder context(Context context) {
            this.context = context;

            return this;
        }

        public Builder drawImageGroupViewFace(DrawImageGroupView drawImageGroupViewFace) {
            this.drawImageGroupViewFace = drawImageGroupViewFace;

            return this;
        }

        /**
         * addView and commit call into the parent directly, so it must be set before the built
         * manager is used.
         */
        public Builder parentView(@NonNull ViewGroup parentView) {
            this.parentView = parentView;

            return this;
        }

        /**
         * Passed to every field view created in addView, which report their values through it.
         */
        public Builder commitExceptionFace(CommitExceptionFace face) {
            this.commitExceptionFace = face;

            return this;
        }

        /**
         * addView reads the model's type first, so the model must be set.
         */
        public Builder exceptionModel(@NonNull ExceptionModel model) {
            this.exceptionModel = model;

            return this;
        }

        /**
         * Copies the builder's current fields without checks, so anything left unset stays null.
         */
        public LunchExceptionViewManager build() {
            return new LunchExceptionViewManager(this);
        }
    }


}
