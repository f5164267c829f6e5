package com.peldaren.jujiaxiaoer.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups what is typed into an EditText with spaces, e.g. a mobile number as "138 0013 8000" or an
 * ID card number as "110101 1990 0101 123X". It registers itself on the field and caps the field at
 * maxLength characters, spaces included. Callers strip the spaces again with
 * FormatUtils.getStrCutSpace.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    /**
     * How the characters are grouped: bank card style groups of 4, a mobile number 3-4-4, an ID
     * card number 6-4-4-4.
     */
    public enum SpaceType {
        defaultType(4, 4, 4, 4, 4),
        mobilePhoneNumberType(3, 4, 4),
        IDCardNumberType(6, 4, 4, 4);

        final int[] groups;

        SpaceType(int... groups) {
            this.groups = groups;
        }
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.defaultType;
    private boolean formatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        // setFilters replaces every filter set on the field before, including any from XML.
        // maxLength counts the spaces too, so a mobile number needs 13 (11 digits and 2 spaces).
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        // text already in the field is regrouped at once
        afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.replace in regroup fires afterTextChanged again on this same watcher. The flag makes
        // that nested call return at once instead of recursing.
        if (formatting) {
            return;
        }
        formatting = true;
        regroup(editText, s, spaceType.groups);
        formatting = false;
    }

    /**
     * Rewrites s with a space after each group; characters past the last group stay in the last
     * group. The cursor keeps the same number of non-space characters before it.
     */
    static void regroup(EditText editText, Editable s, int[] groups) {
        String text = s.toString();
        String raw = text.replace(" ", "");
        StringBuilder out = new StringBuilder();
        int group = 0;
        int inGroup = 0;
        for (int i = 0; i < raw.length(); i++) {
            // There is no space after the last group, so extra characters join it. For example,
            // 3-4-4 with 12 digits gives "138 0013 80001".
            if (group < groups.length - 1 && inGroup == groups[group]) {
                out.append(' ');
                group++;
                inGroup = 0;
            }
            out.append(raw.charAt(i));
            inGroup++;
        }
        String formatted = out.toString();
        // When the text is already grouped, it is left alone so the cursor does not move.
        if (formatted.equals(text)) {
            return;
        }
        // The cursor is counted as the number of non-space characters before it. For example, "138
        // 0013" with the cursor at 8 gives before = 7.
        int cursor = editText.getSelectionEnd();
        int before = 0;
        for (int i = 0; i < cursor && i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                before++;
            }
        }
        s.replace(0, s.length(), formatted);
        // getSelectionEnd is -1 when the field has no selection. The text is still rewritten, but
        // no cursor is set.
        if (cursor < 0) {
            return;
        }
        int position = 0;
        // Walks past `before` non-space characters and stops right after the last one. For
        // example, typing "1384" becomes "138 4" with before = 4, and the cursor lands at 5.
        while (before > 0 && position < s.length()) {
            if (s.charAt(position) != ' ') {
                before--;
            }
            position++;
        }
        editText.setSelection(Math.min(position, s.length()));
    }
}
