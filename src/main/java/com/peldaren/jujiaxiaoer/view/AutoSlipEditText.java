/*
 * Edit text that, when configured through XML attributes, inserts a separator string after each
 * fixed-size group of characters as the user types or deletes, and nudges the caret past
 * separators. init reads the attributes and registers the view as its own TextWatcher.
 * afterTextChanged strips separators, regroups the text, calls setText, places the caret and
 * records in slipts the offsets just after separators. onSelectionChanged uses slipts to move
 * selections off those offsets.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.peldaren.jujiaxiaoer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText
 * <p>
 * 描述: 自动切割字符串增强型EditText .
 *
 * @package com.peldaren.jujiaxiaoer.view
 */
public class AutoSlipEditText extends EditText implements TextWatcher {

    private int lastlen = 0;//上一次的长度
    private String lastString = "";//上一次的文本
    private int myend = 0;//赋值当前光标所在位置

    /**
     * Working buffer for the padded, regrouped text before the padding is cut off.
     */
    private StringBuilder sb = null;
    /**
     * Set before setText so that the afterTextChanged call triggered by setText only refreshes
     * lastlen and clears the flag, instead of reformatting again.
     */
    private boolean pendingReformat = false;//标记位
    private int limit = 0;
    /**
     * Number of zeros prepended before grouping, so the first group is shorter. With limit 4 and
     * first_limit 1, 12345 becomes 0123 45 and shows as 123 45.
     */
    private int first_limit = 0;
    /**
     * replaceAll treats this as a regular expression, so characters with regex meaning act as
     * patterns.
     */
    private String slipt = "";
    /**
     * Null when no watcher was registered, which makes onSelectionChanged return early.
     */
    private List<Integer> slipts;

    public AutoSlipEditText(Context context) {
        super(context);
        init(context, null);
    }

    public AutoSlipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoSlipEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSlipEditText);

            // Read by position in the styleable: index 0 is the group size, 1 is the padding, 2 is
            // the separator.
            limit = typedArray.getInt(0, 0);
            slipt = typedArray.getString(2);
            first_limit = typedArray.getInt(1, 0);

            typedArray.recycle();
        }

        // && binds tighter than ||, so formatting turns on for a group size with a non-empty
        // separator, or for padding alone.
        if (limit != 0 && !"".equals(slipt) || first_limit != 0) {
            slipts = new ArrayList<>();
            this.addTextChangedListener(this);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        boolean iscursor = false;
        if (selStart == selEnd) {
            iscursor = true;
        }
        if (slipts == null || slipts.isEmpty()) {
            return;
        }
        // A collapsed caret on a recorded offset moves one step right; that setSelection call
        // re-enters this method.
        if (iscursor && slipts.contains(selStart)) {
            int off = selStart > getText().length() ? getText().length() : (selStart + 1);
            setSelection(off, off);
        } else {
            // For a range, an endpoint on a recorded offset widens the selection by one character
            // on that side.
            if (slipts.contains(selStart)) {
                setSelection(selStart - 1, selEnd);
            }
            if (slipts.contains(selEnd)) {
                setSelection(selStart, selEnd + 1);
            }
        }
    }

    public String getNativeText() {
        return getText().toString().replaceAll(slipt, "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {//判断lastlen和当前的长度，来设置空格!
        int len = 0;
        if (pendingReformat) {
            lastlen = getText().toString().replaceAll(slipt, "").length();
            pendingReformat = false;
        } else {
            myend = this.getSelectionEnd();
            String t = getText().toString();
            for (int i = 0; i < first_limit; i++) {
                t = "0" + t;
            }
            sb = new StringBuilder();
            String alls = t.replaceAll(slipt, "");
            sb.append(alls);
            len = alls.length();
            // len includes the padding, so growth is judged against lastlen plus first_limit;
            // anything else is handled as a deletion.
            if (len >= lastlen + first_limit) { //增加操作
                lastString = getText().toString();
                lastlen = len;

                int cusor = 0;
                slipts.clear();
                // Stopping at len - 1 leaves no separator after a final full group. So 1234 stays
                // as it is, while 12345 becomes 1234 5 with offset 5 recorded.
                for (int i = 0; i < len - 1; i++) { //减去第一个补位的0
                    if (limit != 0 && ((i + 1) % limit) == 0) {
                        int idx = i + cusor;

                        sb.insert(idx + 1, slipt);
                        cusor += slipt.length();
                        int toleft = idx + 2;
                        int toright = toleft + slipt.length();
                        for (int p = toleft; p < toright; p++) {
                            slipts.add(p - first_limit);
                        }
                        pendingReformat = true;
                    }

                }
                if (pendingReformat) {
                    setText(sb.toString().substring(first_limit, sb.length()));
                    if (myend != 0) {
                        // Typing 5 into 1234 gives myend 5 and sb 1234 5, which has a space at
                        // index 4, so the caret jumps to 6, past the separator.
                        if (sb.length() > myend && sb.substring(myend - 1, myend + slipt.length() - 1).equals(slipt)) {
                            setSelection(myend + slipt.length());
                        } else {
                            setSelection(myend);
                        }
                    }
                }
            } else { //删除操作
                lastString = getText().toString();
                lastlen = len;
                // Deleting 5 from 1234 5 leaves len 4, which equals limit, so the plain 1234 is
                // shown with the caret at 4.
                if (len == limit) {
                    pendingReformat = true;
                    myend = limit - first_limit;
                } else {
                    slipts.clear();
                    int cusor = 0;
                    for (int i = 0; i < len - 1; i++) { //减去第一个补位的0
                        if (limit != 0 && ((i + 1) % limit) == 0) {
                            int idx = i + cusor;
                            sb.insert(idx + 1, slipt);
                            cusor += slipt.length();
                            int toleft = idx + 2;
                            int toright = toleft + slipt.length();
                            for (int p = toleft; p < toright; p++) {
                                slipts.add(p - first_limit);
                            }
                            pendingReformat = true;
                        }
                    }
                }


                if (pendingReformat) {
                    setText(sb.toString().substring(first_limit, sb.length()));
                    // If the character before the caret in the previous text was a separator, the
                    // caret steps back over it.
                    if (myend > 0 && lastString.substring(myend - slipt.length(), myend).equals(slipt)) {
                        setSelection(myend - slipt.length());
                    } else {
                        setSelection(myend);
                    }
                }
            }
        }
    }
}
