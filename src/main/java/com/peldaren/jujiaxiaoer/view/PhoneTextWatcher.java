package com.peldaren.jujiaxiaoer.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a mobile number in the form "138 0013 8000" while it is typed. The caller adds it with
 * addTextChangedListener and strips the spaces with FormatUtils.getStrCutSpace before sending.
 */
public class PhoneTextWatcher implements TextWatcher {

    /**
     * The digits are split into groups of 3, 4 and 4, which is 11 digits: "138 0013 8000".
     */
    private static final int[] GROUPS = {3, 4, 4};

    private final EditText editText;
    private boolean formatting;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // If regroup changes the text, this watcher is called again from inside it. The flag makes
        // that nested call return at once instead of regrouping again.
        if (formatting) {
            return;
        }
        formatting = true;
        AddSpaceTextWatcher.regroup(editText, s, GROUPS);
        formatting = false;
    }
}
