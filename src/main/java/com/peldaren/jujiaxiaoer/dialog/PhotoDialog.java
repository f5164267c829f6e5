package com.peldaren.jujiaxiaoer.dialog;

import android.content.Context;
import android.view.View;

import com.peldaren.jujiaxiaoer.face.PhotoFace;

/**
 * Bottom sheet offering camera or album; the choice closes the sheet and goes to face.
 */
public class PhotoDialog extends MyPhotoDialog {

    /**
     * face is used only when a button is clicked, so a null face fails then, not here.
     */
    public PhotoDialog(Context context, final PhotoFace face) {
        super(context);
        setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before face is called, so the sheet closes whatever the callback does
                // or throws.
                dismiss();
                face.takePhoto();
            }
        });
        setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                face.cellPhoto();
            }
        });
    }
}
